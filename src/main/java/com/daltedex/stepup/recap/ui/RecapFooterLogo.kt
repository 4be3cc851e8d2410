/*
 * Draws a centred, single-row brand mark: a flame icon followed by the brand name in italic bold.
 * Both are translucent white and sized from RecapTheme.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

/**
 * The caller's modifier is applied only to the outer Row, so it controls where the whole logo sits
 * and how large it is. The children use their own fresh modifiers.
 */
@Composable
fun RecapFooterLogo(modifier: Modifier) {
    // The content is centred on both axes, so extra width or height from the caller's modifier
    // becomes equal margins around the icon and text.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is a square of RecapTheme.iconSize on each side, and FillBounds stretches the
        // drawable to fit it. The tint replaces the drawable's own colours. It has no content
        // description because the text beside it carries the name.
        Image(
            painter = painterResource(R.drawable.flame),
            contentDescription = null,
            modifier = Modifier
                .width(RecapTheme.iconSize)
                .height(RecapTheme.iconSize),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color.White.copy(alpha = 0.8f)),
        )
        // This fixed 4 dp gap keeps the icon and text from touching.
        Spacer(Modifier.width(4.dp))
        // The text uses the same 0.8 alpha white as the icon tint so both read as one mark; change
        // the two together.
        Text(
            text = stringResource(R.string.recap_brand),
            color = Color.White.copy(alpha = 0.8f),
            fontSize = RecapTheme.titleSize,
            fontStyle = FontStyle.Italic,
            fontWeight = RecapTheme.boldWeight,
        )
    }
}
