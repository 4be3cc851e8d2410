/*
 * Draws a small preview of a widget style and wraps it in a tappable button. StyleButton always
 * passes white text on a black fill with no shadow to StyleIcon. StyleIcon turns the style's enum
 * position into one of three StyleIconKind shapes, then stacks the letter "A" over that shape in a
 * centred Box.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A tappable button showing a preview of [style]; calls [onClick] when pressed.
 */
@Composable
fun StyleButton(
    onClick: () -> Unit,
    style: WidgetStyle,
    modifier: Modifier,
) {
    // The caller's modifier sizes and places the IconButton, while the inner StyleIcon gets a bare
    // Modifier, so its bounds come from the button's content area.
    IconButton(onClick = onClick, modifier = modifier) {
        StyleIcon(
            style = style,
            textColor = Color.White,
            fillColor = Color.Black,
            withShadow = false,
            modifier = Modifier,
        )
    }
}

/**
 * Small preview of a widget style: a filled or outlined rounded square (or nothing)
 * behind the letter "A", optionally with a drop shadow.
 */
@Composable
fun StyleIcon(
    style: WidgetStyle,
    textColor: Color,
    fillColor: Color,
    withShadow: Boolean,
    modifier: Modifier,
) {
    // Styles come in pairs: the first two are outlined, the next two filled, the last two text only.
    val kind = when (style.ordinal) {
        // The mapping keys on declaration order, so reordering or inserting WidgetStyle entries
        // changes which preview each style gets; any ordinal above 5 throws.
        0, 1 -> StyleIconKind.OUTLINE_SQUARE
        2, 3 -> StyleIconKind.FILLED_SQUARE
        4, 5 -> StyleIconKind.CHARACTER
        else -> throw NoWhenBranchMatchedException()
    }
    val shape = RoundedCornerShape(4.dp)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when (kind) {
            StyleIconKind.FILLED_SQUARE -> {
                // The shadow comes ahead of background in the chain, so it is drawn underneath the
                // filled square.
                val shadowModifier = if (withShadow) {
                    Modifier.shadow(
                        elevation = 6.dp,
                        shape = shape,
                        clip = false,
                        ambientColor = Color.Black.copy(alpha = 0.9f),
                        spotColor = Color.Black.copy(alpha = 0.9f),
                    )
                } else {
                    Modifier
                }
                Box(Modifier.fillMaxSize().then(shadowModifier).background(fillColor, shape))
            }
            StyleIconKind.OUTLINE_SQUARE -> {
                val shadowModifier = if (withShadow) {
                    Modifier.shadow(
                        elevation = 6.dp,
                        shape = shape,
                        clip = false,
                        ambientColor = Color.Black.copy(alpha = 0.9f),
                        spotColor = Color.Black.copy(alpha = 0.9f),
                    )
                } else {
                    Modifier
                }
                // The outline variant draws a 2 dp border in the text colour, so fillColor has no
                // effect on this branch.
                Box(Modifier.fillMaxSize().then(shadowModifier).border(2.dp, textColor, shape))
            }
            // Text-only styles draw no square, so only the letter below appears.
            StyleIconKind.CHARACTER -> {}
        }
        // Drawn last in the Box, so the letter sits on top of any square; when withShadow is set
        // it also gets a text shadow.
        Text(
            text = "A",
            color = textColor,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
                shadow = if (withShadow) Shadow(color = Color.Black.copy(alpha = 0.9f)) else null,
            ),
        )
    }
}

/**
 * Private to this file and used only to pick the branch in StyleIcon.
 */
private enum class StyleIconKind { OUTLINE_SQUARE, FILLED_SQUARE, CHARACTER }
