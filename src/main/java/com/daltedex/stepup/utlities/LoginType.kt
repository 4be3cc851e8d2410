package com.daltedex.stepup.utlities

/**
 * How the user signed in. [value] is what is stored under "userlogintype" and passed back in
 * "user_login_type"; [apiValue] is the name the server gives the account type (blank for guests).
 */
enum class LoginType(val value: String, val apiValue: String) {
    GOOGLE(Constants.GOOGLE, "Google"),
    FACEBOOK(Constants.FACEBOOK, "Facebook"),
    APPLE("apple", "Apple"),
    APPLE_GUEST("apple_guest", ""),
    GUEST("guest", ""),
    EMAIL("email", "Email");

    companion object {
        /** Matches either form, ignoring case; null when nothing matches. */
        @JvmStatic
        fun fromString(type: String?): LoginType? =
            entries.firstOrNull { it.value.equals(type, true) || (it.apiValue.isNotEmpty() && it.apiValue.equals(type, true)) }
    }
}
