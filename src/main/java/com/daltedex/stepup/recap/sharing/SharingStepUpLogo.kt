/*
 * Draws the brand badge: the app's logo and name in one padded, rounded pill, both tinted with the
 * style's content colour over its background colour.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R

/**
 * Logo row (icon + app name). Uses widget style colors.
 */
@Composable
fun StepUpLogo(style: WidgetStyle, modifier: Modifier, withShadow: Boolean) {
    val contentColor = style.contentColor
    val backgroundColor = style.backgroundColor
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters: the shadow comes before clip so it is not cut off, clip comes before
    // background so the fill is rounded, and padding comes last so it spaces the content inside
    // the fill.
    Row(
        modifier = modifier
            .then(
                if (withShadow) {
                    // clip = false leaves clipping to the later clip call, and both shadow colours
                    // are black at 10 % alpha, which keeps the shadow faint.
                    Modifier.shadow(
                        4.dp,
                        shape,
                        clip = false,
                        ambientColor = Color.Black.copy(alpha = 0.1f),
                        spotColor = Color.Black.copy(alpha = 0.1f)
                    )
                } else {
                    // The bare Modifier adds nothing, so without a shadow the chain goes straight
                    // on to clip.
                    Modifier
                }
            )
            .clip(shape)
            .background(backgroundColor)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint recolours the logo with the content colour, so it matches the text on any style
        // background.
        Image(
            painter = painterResource(R.drawable.stepup_logo),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(contentColor),
            contentScale = ContentScale.Fit
        )
        Text(
            text = stringResource(R.string.app_name),
            modifier = Modifier.padding(start = 4.dp),
            color = contentColor,
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Italic,
                letterSpacing = 1.sp
            )
        )
    }
}
