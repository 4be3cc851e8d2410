package com.daltedex.stepup.chat.klipy.ads

/** An ad cell of the KLIPY feed: its HTML and size in dp. */
class KlipyAd private constructor(
    val html: String,
    val width: Double,
    val height: Double,
) {
    companion object {
        /** Null when the HTML is missing or blank or the size is not positive. */
        fun create(html: String?, width: Double?, height: Double?): KlipyAd? {
            if (html.isNullOrBlank() || width == null || height == null) return null
            if (!(width > 0) || !(height > 0)) return null
            return KlipyAd(html, width, height)
        }
    }
}
