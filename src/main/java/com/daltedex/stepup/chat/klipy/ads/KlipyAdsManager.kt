package com.daltedex.stepup.chat.klipy.ads

import android.webkit.WebSettings
import com.daltedex.stepup.AppModule
import kotlin.math.roundToInt

/** Ad parameters and the user agent sent with KLIPY feed requests. */
object KlipyAdsManager {
    /** Width the picker grid measured for an ad cell, in dp. */
    @Volatile
    var maxWidthOverride: Float? = null

    @Volatile
    var userAgent: String = System.getProperty("http.agent") ?: "StepUp"
        private set

    val adParams: Map<String, String>
        get() = buildMap {
            maxWidthOverride?.let { put("ad-max-width", it.roundToInt().toString()) }
        }

    /** The WebView's user agent, which the ads are served for; kept for later requests. */
    fun loadUserAgent(): String {
        userAgent = WebSettings.getDefaultUserAgent(AppModule.getApplicationContext())
        return userAgent
    }
}
