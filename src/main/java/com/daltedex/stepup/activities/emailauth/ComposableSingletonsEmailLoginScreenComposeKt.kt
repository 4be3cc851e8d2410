package com.daltedex.stepup.activities.emailauth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * Each lambda is built once in a top-level val, and that same instance is reused on every
 * composition.
 */
// Renders nothing.
val `lambda$1700219204`: @Composable () -> Unit = {}
// The arrow and the close icon take their tint from the same colour resource.
val `lambda$1362890337`: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = colorResource(2131100802))
}
// The null content description marks this icon as decorative, so accessibility services do not
// announce it.
val `lambda$520437775`: @Composable () -> Unit = {
    Icon(Icons.Filled.Close, null, tint = colorResource(2131100802))
}
