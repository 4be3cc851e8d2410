/*
 * Groups formats by size tier; KlipyMedia.findPlayableRendition tries sm, then xs, then md.
 */
package com.daltedex.stepup.chat.klipy.model

data class KlipyFileSet(
    val hd: KlipyFormats?,
    val md: KlipyFormats?,
    val sm: KlipyFormats?,
    val xs: KlipyFormats?
)
