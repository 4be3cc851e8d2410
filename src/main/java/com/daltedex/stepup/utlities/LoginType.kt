package com.daltedex.stepup.utlities

/**
 * How the user signed in: the id is the value stored under "userlogintype" and sent as "usertype".
 */
enum class LoginType(val id: String) {
    GOOGLE("google"),
    FACEBOOK("fb"),
    EMAIL("email"),
    APPLE("apple"),
    GUEST("guest"),
    APPLE_GUEST("apple_guest");

    companion object {
        /** Null for a missing or unknown value. */
        @JvmStatic
        fun fromString(value: String?): LoginType? = entries.firstOrNull { it.id == value }
    }
}
