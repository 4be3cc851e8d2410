/*
 * Lays out a recap stat card inside a BoxWithConstraints, with the title header and a centered
 * description in the top half and the value, unit, label and detail texts above a footer logo
 * below. Before composing, it measures the title string to get the header height. It then asks
 * fitsWithinBounds whether the stat texts fit the width and remaining height, picking one shared
 * font scale between 0.6 and 1.0. The scale is remembered and recomputed only when the texts,
 * measurers, style, density or bounds change.
 */
package unnamed

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.recap.ui.RecapFooterLogo
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeader
import com.daltedex.stepup.recap.ui.pages.fitsWithinBounds

/**
 * Holds the card's texts and spacing, and acts as a composable function of a
 * BoxWithConstraintsScope whose max size drives every size below.
 */
class RecapStatCardContent(
    private val value: String,
    private val unit: String,
    private val label: String,
    private val detail: String,
    private val title: String,
    private val spacing: Dp,
    private val description: String,
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(it: BoxWithConstraintsScope) {
        // With a max height of 800.dp, top padding is 32.dp and the header is 400.dp, leaving
        // 368.dp for the stat section whose fit is checked.
        val topPadding = it.maxHeight * 0.04f
        val headerHeight = it.maxHeight * 0.5f
        val maxTextWidth = it.maxWidth
        val remainingHeight = it.maxHeight - headerHeight - topPadding
        val textMeasurer = rememberTextMeasurer()
        val textStyle = LocalTextStyle.current
        val density = LocalDensity.current
        val titleMeasurer = rememberTextMeasurer()
        val titleStyle = LocalTextStyle.current
        val titleDensity = LocalDensity.current
        val titleText = stringResource(2131886170)
        // Height of the title line, but never less than the theme's minimum
        val titleHeight = remember(titleMeasurer, titleStyle, titleDensity, titleText) {
            val textHeight = titleMeasurer.measure(
                titleText,
                titleStyle.copy(
                    fontSize = RecapTheme.headerSize,
                    fontWeight = RecapTheme.mediumWeight,
                    fontStyle = FontStyle.Italic
                )
            ).size.height
            // The measured height is in pixels, so it is converted to dp before comparing with the
            // theme's icon size.
            maxOf(RecapTheme.iconSize, with(titleDensity) { textHeight.toDp() })
        }
        val fontScale = remember(
            textMeasurer, textStyle, density, titleHeight,
            value, unit, label, detail, maxTextWidth, remainingHeight
        ) {
            // With an infinite width or height there is nothing to fit against, so the scale stays
            // at 1.0.
            if (maxTextWidth != Dp.Infinity && remainingHeight != Dp.Infinity) {
                // The full width is paired with unit in the check below, matching the unit text,
                // which is the one stat text laid out without horizontal padding.
                val widthPx = with(density) { maxTextWidth.roundToPx() }.coerceAtLeast(0)
                // Leaves room for the 24.dp horizontal padding on each side
                val paddedWidthPx = with(density) { (maxTextWidth - 48.dp).roundToPx() }.coerceAtLeast(0)
                // The title and remaining heights are passed as raw dp values, not pixels.
                if (!fitsWithinBounds(value, paddedWidthPx, unit, widthPx, label, detail, density, titleHeight.value, remainingHeight.value, textMeasurer, textStyle, 1.0f)) {
                    // Shrink the stat text in 5% steps, down to 60%, until it fits
                    var scale = 0.95f
                    // The loop stops at the first scale that fits or once the scale reaches 0.6.
                    // If the texts first fit at 0.85, it tests about 0.95, 0.90 and 0.85 and keeps
                    // about 0.85.
                    while (scale > 0.6f && !fitsWithinBounds(value, paddedWidthPx, unit, widthPx, label, detail, density, titleHeight.value, remainingHeight.value, textMeasurer, textStyle, scale)) {
                        scale -= 0.05f
                    }
                    // Repeated float subtraction of 0.05 can land slightly below 0.6, so the
                    // result is clamped back to that floor.
                    if (scale < 0.6f) {
                        scale = 0.6f
                    }
                    scale
                } else {
                    1.0f
                }
            } else {
                1.0f
            }
        }
        Column(Modifier.fillMaxSize()) {
            // The header column takes exactly half the height, and its top padding is counted
            // inside that half.
            Column(
                Modifier.fillMaxWidth().height(headerHeight).padding(top = topPadding)
            ) {
                RecapTitleHeader(this@RecapStatCardContent.title)
                // The description fills the header space left under the title, kept apart from the
                // stat section by the spacing padding.
                Box(
                    Modifier.weight(1f).fillMaxWidth().padding(bottom = this@RecapStatCardContent.spacing),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = this@RecapStatCardContent.description,
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = RecapTheme.bodySize,
                        fontWeight = RecapTheme.mediumWeight,
                        textAlign = TextAlign.Center
                    )
                }
            }
            // The stat section takes the rest of the height, with bottom padding equal to the top
            // padding.
            Column(
                Modifier.weight(1f).fillMaxWidth().padding(bottom = topPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Value, label and detail scale from the header size and unit from the hero size,
                // all by the same fontScale, so their proportions hold when shrunk.
                Text(
                    text = this@RecapStatCardContent.value,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    color = Color.White,
                    fontSize = RecapTheme.headerSize * fontScale,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = this@RecapStatCardContent.unit,
                    modifier = Modifier.padding(top = 3.dp),
                    color = Color.White,
                    fontSize = RecapTheme.heroSize * fontScale,
                    textAlign = TextAlign.Center,
                    maxLines = 2
                )
                Text(
                    text = this@RecapStatCardContent.label,
                    modifier = Modifier.padding(top = 3.dp).padding(horizontal = 24.dp),
                    color = Color.White,
                    fontSize = RecapTheme.headerSize * fontScale,
                    textAlign = TextAlign.Center
                )
                // The detail box absorbs the leftover height, which pushes the footer logo to the
                // bottom of the card.
                Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        text = this@RecapStatCardContent.detail,
                        modifier = Modifier.padding(horizontal = 24.dp),
                        color = Color.White,
                        fontSize = RecapTheme.headerSize * fontScale,
                        textAlign = TextAlign.Center
                    )
                }
                RecapFooterLogo(Modifier.padding(horizontal = 12.dp))
            }
        }
    }

}
