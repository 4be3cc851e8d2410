/*
 * Pixel layout of the spotlight tip bubble and its caret.
 */
package com.daltedex.stepup.activities

internal data class SpotlightBubble(
    val textWidth: Int,
    val caretTop: Float,
    val bubbleX: Float,
    val bubbleTop: Float,
    val bubbleWidth: Int
)
