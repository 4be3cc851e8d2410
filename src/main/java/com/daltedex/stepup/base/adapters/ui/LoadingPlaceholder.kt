package com.daltedex.stepup.base.adapters.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import com.daltedex.stepup.R

/** Fills the area with the chat background tint while an image loads over it. */
fun Modifier.loadingPlaceholder(): Modifier = composed {
    background(colorResource(R.color.chatBackground))
}
