/*
 * Builds the circular photo-source button for the sharing screen: an icon button anchoring a
 * four-option dropdown, with an optional spinning white arc and a tooltip popup in the same
 * square. PhotoSourceMenuButton stacks the spinner, the button with its menu, and
 * SharingGalleryTooltipPopup in one Box sized by the caller. The caller owns the expanded flag and
 * changes it through onClick and onDismissRequest. Each item callback reaches the menu through
 * createMenuItem, which pairs a label, an icon resource and the callback.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenu
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuButtonVo
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuVo
import com.daltedex.stepup.shared.Colors

@Composable
fun SpinningIndicator(modifier: Modifier, size: Dp = 2.5.dp) {
    // The remembered transition keeps the angle running across recompositions; it goes linearly
    // from 0 to 360 every 2000 ms and then restarts, so 500 ms in the angle is 90.
    val transition = rememberInfiniteTransition()
    val angle by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 2000, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    // A stroke is centred on the arc's path, so with the default 2.5 dp width half of it (1.25 dp)
    // lies outside the oval; the 1.5 dp padding keeps that half inside the given bounds. The 270°
    // sweep leaves a 90° gap that makes the turning visible.
    Canvas(
        modifier = modifier
            .padding(1.5.dp)
            .rotate(angle)
    ) {
        // Arc stroked with the given width; the rotation makes it spin.
        drawArc(
            color = Color.White,
            startAngle = 0f,
            sweepAngle = 270f,
            useCenter = false,
            style = Stroke(width = size.toPx())
        )
    }
}

@Composable
fun PhotoSourceDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onItem1: () -> Unit,
    onItem2: () -> Unit,
    onItem3: () -> Unit,
    onItem4: () -> Unit
) {
    // The list order ties onItem1 to taking a photo, onItem2 to the gallery, onItem3 to composites
    // and onItem4 to the sample download; the gallery and sample items share one icon.
    val menu = StepUpDropdownMenuVo(
        listOf(
            createMenuItem(stringResource(R.string.sharing_take_photo_option), R.drawable.ic_camera, onItem1),
            createMenuItem(stringResource(R.string.sharing_choose_from_gallery_option), R.drawable.ic_download, onItem2),
            createMenuItem(stringResource(R.string.sharing_choose_from_composites_option), R.drawable.ic_photo_library, onItem3),
            createMenuItem(stringResource(R.string.sharing_download_sample_photo_option), R.drawable.ic_download, onItem4)
        ),
        false
    )
    StepUpDropdownMenu(
        expanded,
        menu,
        onDismissRequest,
        SharingMenuDefaults.cornerShape,
        Colors.darkGray,
        Color.Unspecified,
        BorderStroke(1.dp, Colors.scrim)
    )
}

@Composable
fun PhotoSourceMenuButton(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onClick: () -> Unit,
    onItem1: () -> Unit,
    onItem2: () -> Unit,
    onItem3: () -> Unit,
    onItem4: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp,
    backgroundColor: Color,
    showSpinner: Boolean
) {
    // Children of a Box are drawn in order, so the spinner is beneath the button and the tooltip
    // popup is composed last.
    Box(modifier = modifier.size(size)) {
        if (showSpinner) {
            SpinningIndicator(Modifier.fillMaxSize())
        }
        // The inner Box gives the icon button and its dropdown a shared parent of their own, apart
        // from the spinner and the tooltip.
        Box {
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor, CircleShape)
            ) {
                // Color.Unspecified turns off the default tint so the drawable keeps its own
                // colours, and the null description gives the icon no spoken label.
                Icon(painter = painterResource(R.drawable.ic_download), contentDescription = null, tint = Color.Unspecified)
            }
            PhotoSourceDropdownMenu(expanded, onDismissRequest, onItem1, onItem2, onItem3, onItem4)
        }
        SharingGalleryTooltipPopup(showSpinner, size)
    }
}

/**
 * This function is not composable itself; painterResource is only called inside the icon lambda,
 * which runs later when the menu composes the item.
 */
fun createMenuItem(text: String, iconRes: Int, onClick: () -> Unit): StepUpDropdownMenuButtonVo {
    return StepUpDropdownMenuButtonVo(
        text,
        onClick,
        false,
        { Icon(painter = painterResource(iconRes), contentDescription = null) }
    )
}
