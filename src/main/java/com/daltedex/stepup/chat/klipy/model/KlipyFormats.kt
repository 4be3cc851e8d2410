/*
 * Holds optional renditions per image format for one size tier; KlipyMedia reads the gif one.
 */
package com.daltedex.stepup.chat.klipy.model

data class KlipyFormats(
    val gif: KlipyRendition?,
    val webp: KlipyRendition?,
    val jpg: KlipyRendition?
)
