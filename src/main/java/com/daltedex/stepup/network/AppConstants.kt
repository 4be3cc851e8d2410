package com.daltedex.stepup.network

/**
 * Base URLs of the servers the app calls. Each can be set by a system property; the values below
 * are used when it is not set.
 */
object AppConstants {

    @JvmStatic
    val SERVER_STEP_UP_BASE_URL: String
        get() = System.getProperty("stepup.server.url", "https://api.backend.example/")

    /** The GIF search API's base, that ThirdPartyEndPoints is built on. */
    @JvmStatic
    val FITBIT_DOMAIN_BASE_URL: String
        get() = System.getProperty("stepup.klipy.url", "https://api.klipy.com/api/v1/")

    /** Where the Garmin connection page is served (the tracker screen opens it). */
    @JvmStatic
    val GARMIN_AUTH_BASE_URL: String
        get() = System.getProperty("stepup.garmin.url", "https://api.fitness-tracker.example/")

    @JvmStatic
    val FITBIT_WEB_API_BASE_URL: String
        get() = System.getProperty("stepup.fitbit.url", "https://api.fitbit.com/")
}
