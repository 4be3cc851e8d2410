package com.daltedex.stepup.chat.klipy

/** Settings of the KLIPY GIF search: the app's key in the API paths and the session flags. */
object KlipyConfig {
    /** The app's KLIPY key, set by the build through the system property "stepup.klipy.key". */
    @JvmField
    val apiKey: String = System.getProperty("stepup.klipy.key") ?: "stepup"

    val APP_KEY: String get() = apiKey

    /** Hosts whose media URLs a selection may carry. */
    val allowedHosts: Set<String> = setOf("static.klipy.com", "klipy.com")

    /** GIFs are hidden from the attachment menu while this is set. */
    @JvmField
    var disabled: Boolean = false

    /** Set when the server answers that GIFs are not configured. */
    @JvmField
    var gifsNotConfigured: Boolean = false

    /** Whether the picker was opened during this UI session. */
    @JvmField
    var activeInSession: Boolean = false
}
