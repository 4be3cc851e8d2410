/*
 * Rewrites an image URL to request a square image of the given size for three known image hosts,
 * replacing any existing size parameters; other URLs, and URIs without a host, are returned
 * unchanged.
 */
package com.daltedex.stepup.utlities

import android.net.Uri

fun Uri.resizeImageUrl(size: Int): String {
    val host = this.host ?: return this.toString()

    // --- Handle Facebook CDN ---
    if (host.contains("graph.facebook.com")) {
        // The remaining parameters are re-encoded with only their first value, since
        // getQueryParameter returns one value per name.
        val existingParams = queryParameterNames
            .filter { it != "width" && it != "height" }
            .joinToString("&") { key ->
                getQueryParameter(key)?.let { "${Uri.encode(key)}=${Uri.encode(it)}" } ?: ""
            }

        val resizeParams = "width=$size&height=$size"
        val newQuery = buildString {
            append(resizeParams)
            if (existingParams.isNotEmpty()) append("&$existingParams")
        }

        return "$scheme://$encodedAuthority$encodedPath?$newQuery"
    }

    // --- Handle Google CDN ---
    if (host.contains("googleusercontent.com")) {
        // A trailing size suffix is stripped before the new one is added, so ".../abc=s96-c" with
        // size 200 becomes ".../abc=s200-c".
        return this.toString().replace(Regex("=s\\d+-c$"), "") + "=s${size}-c"
    }

    if (host.contains("imagekit.io")) {
        val existingParams = queryParameterNames
            .filter { it != "tr" }
            .joinToString("&") { key ->
                getQueryParameter(key)?.let { "${Uri.encode(key)}=${Uri.encode(it)}" } ?: ""
            }

        // Add resize parameters using ImageKit's format
        val resizeParams = "tr=w-$size,h-$size"
        val newQuery = buildString {
            append(resizeParams)
            if (existingParams.isNotEmpty()) append("&$existingParams")
        }

        return "$scheme://$encodedAuthority$encodedPath?$newQuery"
    }

    // --- Fallback ---
    return this.toString()
}
