/*
 * Carries the first and last visible item indexes of a scrolled list.
 */
package com.daltedex.stepup.base.compose.model

data class ScrollEvent(
    val firstVisibleItemIndex: Int,
    val lastVisibleItemIndex: Int,
)
