/*
 * Converts Gson response models into the chat model types, dropping entries that lack the fields
 * those models require.
 */
package com.daltedex.stepup.chat.klipy.network

import com.daltedex.stepup.chat.klipy.model.KlipyCategory
import com.daltedex.stepup.chat.klipy.model.KlipyFormats
import com.daltedex.stepup.chat.klipy.model.KlipyRendition

internal fun KlipyFormatsResponse.toKlipyFormats(): KlipyFormats {
    return KlipyFormats(
        gif = gif?.toKlipyRendition(),
        webp = webp?.toKlipyRendition(),
        jpg = jpg?.toKlipyRendition(),
    )
}

/**
 * Returns null when url is missing, so toKlipyFormats leaves that slot empty; a missing width or
 * height becomes 0.0, and size stays nullable.
 */
internal fun KlipyRenditionResponse.toKlipyRendition(): KlipyRendition? {
    val nonNullUrl = url ?: return null
    return KlipyRendition(
        url = nonNullUrl,
        width = width ?: 0.0,
        height = height ?: 0.0,
        size = size,
    )
}

/**
 * Categories with both a label and a query; entries missing either are dropped.
 */
internal fun KlipyCategoriesResponse.toCategories(): List<KlipyCategory> =
    data?.categories.orEmpty().mapNotNull { entry ->
        val category = entry.category ?: return@mapNotNull null
        // For example, {category: "sad", query: null} is skipped and does not appear in the
        // result.
        val query = entry.query ?: return@mapNotNull null
        KlipyCategory(category, query)
    }
