package com.daltedex.stepup.chat.klipy.model

import com.daltedex.stepup.chat.klipy.KlipyConfig
import java.net.URI
import java.net.URISyntaxException
import kotlin.math.roundToInt

/**
 * One rendition of a media asset: URL, dimensions and optional file size.
 */
data class KlipyRendition(
    val url: String,
    val width: Double,
    val height: Double,
    val size: Int?
) {
    /**
     * Parsed URI when scheme is https and host present (broader than allowlist).
     * Returns null for missing, blank, or non-https URLs.
     */
    fun toUri(): URI? {
        return try {
            val u = URI(url)
            // Rejects http, relative and opaque URLs. host is null when the authority does not
            // parse as a server name.
            if (u.scheme == "https" && u.host != null) u else null
        } catch (_: URISyntaxException) {
            null
        }
    }

    /**
     * Returns [url] when [toUri] accepts it; no host allowlist.
     */
    fun safeUrl(): String? = toUri()?.let { url }

    /**
     * Strict check: https URL on an allowlisted host, default port, no user info,
     * at most 512 characters, and dimensions that round to 1..4096.
     */
    fun isValid(): Boolean {
        val u = toUri() ?: return false
        val host = u.host?.lowercase() ?: return false
        if (host !in KlipyConfig.allowedHosts) return false
        // -1 means no explicit port, so even ":443" fails.
        if (u.port != -1) return false
        if (u.userInfo != null) return false
        if (url.length > 512) return false
        // NaN must be excluded first because roundToInt throws on it. Rounding means 0.4 fails and
        // 4096.4 passes.
        fun inRange(v: Double) = !v.isNaN() && !v.isInfinite() && v.roundToInt() in 1..4096
        return inRange(width) && inRange(height)
    }
}
