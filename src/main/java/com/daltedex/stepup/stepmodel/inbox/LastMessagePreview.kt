/*
 * Display form of a last message: required text plus an optional prefix and GIF flag.
 */
package com.daltedex.stepup.stepmodel.inbox

data class LastMessagePreview(
    val prefix: String = "",
    val mediaIsGif: Boolean? = null,
    val text: String
)
