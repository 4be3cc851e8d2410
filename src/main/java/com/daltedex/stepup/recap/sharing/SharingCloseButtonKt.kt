/*
 * Shows a white close icon that fills an icon button. The caller's modifier sets the button's size
 * and position, and each click goes straight to onClick.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable internal fun CloseButton(onClick: () -> Unit, modifier: Modifier) = IconButton(onClick = onClick, modifier = modifier) { androidx.compose.material3.Icon(imageVector = androidx.compose.material.icons.Icons.Filled.Close, contentDescription = null, tint = Color.White, modifier = Modifier.fillMaxSize()) }
