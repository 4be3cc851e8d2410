/*
 * Immutable input for MessagingContainer; the button shows only when both button fields are
 * non-null.
 */
package com.daltedex.stepup.base.compose

import androidx.annotation.DrawableRes

data class MessagingState(
    @DrawableRes val icon: Int,
    val iconSize: Int = 120,
    val message: String,
    val buttonTitle: String? = null,
    val buttonAction: (() -> Unit)? = null,
)
