package com.daltedex.stepup.utlities

/**
 * How the user signed in. value is what the app stores under "userlogintype" and passes in the
 * "user_login_type" extra; apiValue is the name shown to the user for that login method.
 */
enum class LoginType(val value: String, val apiValue: String) {
    GOOGLE(Constants.GOOGLE, "Google"),
    FACEBOOK(Constants.FACEBOOK, "Facebook"),
    APPLE("apple", "Apple"),
    APPLE_GUEST("apple_guest", ""),
    GUEST("guest", ""),
    EMAIL("email", "Email");

    companion object {
        /** Null or an unknown value maps to GUEST. */
        @JvmStatic
        fun fromString(value: String?): LoginType = entries.firstOrNull { it.value == value } ?: GUEST

        @JvmStatic
        fun fromValue(value: String): LoginType = fromString(value)
    }
}
