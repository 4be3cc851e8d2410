package com.daltedex.stepup.activities

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

val SPOTLIGHT_TEXT_STYLE = TextStyle(
    color = Color.White,
    fontSize = 15.sp,
    fontWeight = FontWeight.SemiBold,
    lineBreak = LineBreak.Simple
)

@Composable
fun SpotlightOverlay(
    type: SharingSpotlightType,
    isVisible: Boolean,
    pointerOffset: Offset?,
    onTap: (Offset) -> Unit
) {
    // When hidden, the target becomes NONE with no transition, so the overlay vanishes at once.
    // Becoming visible, or changing type while visible, crossfades.
    AnimatedContent(
        targetState = if (isVisible) type else SharingSpotlightType.NONE,
        transitionSpec = {
            if (isVisible) fadeIn() togetherWith fadeOut()
            else EnterTransition.None togetherWith ExitTransition.None
        },
        label = "SharingSpotlight"
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(pointerOffset) {
                    // Every tap is forwarded with no distance check, unlike SpotlightTapHandler.
                    detectTapGestures { tapOffset -> onTap(tapOffset) }
                }
        )
    }
}

@Composable
fun SpotlightBubbleLayer(pointerOffset: Offset, spotlightDialogText: String?, onTap: (Offset) -> Unit) {
    val view = LocalView.current
    // getLocationInWindow fills this array with the view's x and y in the window. It is re-read on
    // every recomposition.
    val viewLocation = IntArray(2)
    view.getLocationInWindow(viewLocation)

    val scrimColor = colorResource(R.color.light_slate_800)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current

    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        SpotlightBubbleContent(
            pointerOffset = pointerOffset,
            viewLocation = viewLocation, density = density, text = spotlightDialogText, onTap = onTap, scrimColor = scrimColor, textMeasurer = textMeasurer,
        )
    }
}
