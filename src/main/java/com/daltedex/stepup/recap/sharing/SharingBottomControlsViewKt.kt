/*
 * Lays out a row of five round buttons whose sizes all follow the window width. The width is read
 * in pixels from the window container, converted to dp and turned into one scale factor. That
 * factor multiplies every button, icon and spacing size. Each button only passes a fixed integer,
 * 8 through 12, to onAction, and the caller decides what that code does.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R
import unnamed.SocialIconContent

import kotlin.math.min

@Composable
internal fun BottomControls(modifier: Modifier, height: Float, onAction: (Int) -> Unit) {
    val config = LocalWindowInfo.current.containerSize
    val density = LocalDensity.current
    // containerSize is in pixels, so it goes through the current density to get a dp value that
    // can be compared with the 340 dp reference.
    val widthDp = with(density) { config.width.toDp().value }
    // Shrink the controls on screens narrower than the reference width
    val scale = if (config.width == 0) 1f else min(1f, (widthDp - 32f) / 340f)

    val buttonSize = 60f * scale; val iconSize = 36f * scale
    val spc = 10f * scale
    val cameraIconSize = 30f * scale; val frameIconSize = 38f * scale

    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spc.dp),
        verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { onAction(8) }, modifier = Modifier.size(buttonSize.dp).background(Color.Transparent, CircleShape)) { androidx.compose.material3.Icon(painter = androidx.compose.ui.res.painterResource(R.drawable.ic_instagram_nav), contentDescription = "Instagram", modifier = Modifier.size(iconSize.dp), tint = Color.Unspecified) }
        IconButton(onClick = { onAction(9) }, modifier = Modifier.size(buttonSize.dp).background(Color.Transparent, CircleShape)) { SocialIconContent(size = iconSize, cornerRadius = spc, iconSize = cameraIconSize) }
        IconButton(onClick = { onAction(10) }, modifier = Modifier.size(buttonSize.dp).background(Color.Transparent, CircleShape)) { androidx.compose.material3.Icon(painter = androidx.compose.ui.res.painterResource(R.drawable.ic_facebook_nav), contentDescription = "Facebook", modifier = Modifier.size(frameIconSize.dp), tint = Color.Unspecified) }
        // The text and sticker icons get no size modifier, so unlike the other icons their size is
        // not multiplied by scale.
        IconButton(onClick = { onAction(11) }, modifier = Modifier.size(buttonSize.dp).background(Color.Transparent, CircleShape)) { androidx.compose.material3.Icon(painter = androidx.compose.ui.res.painterResource(R.drawable.text), contentDescription = null, tint = Color.Unspecified) }
        IconButton(onClick = { onAction(12) }, modifier = Modifier.size(buttonSize.dp).background(Color.Transparent, CircleShape)) { androidx.compose.material3.Icon(painter = androidx.compose.ui.res.painterResource(R.drawable.sticker), contentDescription = null, tint = Color.Unspecified) }
    }
}
