/*
 * Draws the personality recap card: a rounded gradient box holding a title and a description. A
 * custom measure policy reserves the description's height first, fits the title into what remains,
 * centers the title vertically as far as the description still fits below it, and centers the
 * description in the leftover space; both are centered horizontally. The title stays on one line
 * and auto-sizes between RecapTheme.ringSize and 30% of it.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.ShrinkToFitAutoSize
import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun PersonalityEmojiWithLabel(
    primary: String, secondary: String,
    modifier: Modifier
) {
    // Centers the primary label vertically and places the secondary label centered in the space below it.
    val measurePolicy = remember {
        // Created once without keys; it expects exactly two children, primary then secondary, in
        // the order the Layout content emits them.
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Measured first so its height can be taken off what the primary may use; minimums
                // are cleared so neither child is forced to the box's size.
                val secondaryPlaceable =
                    measurables[1].measure(constraints.copy(minWidth = 0, minHeight = 0))
                // If the secondary is taller than the box, the primary's max height floors at 0
                // instead of going negative.
                val primaryPlaceable =
                    measurables[0].measure(
                        constraints.copy(
                            minWidth = 0,
                            minHeight = 0,
                            maxHeight = max(
                                constraints.maxHeight - secondaryPlaceable.height,
                                0
                            )
                        )
                    )


                // The layout always claims the full maximum width and height, so it needs bounded
                // constraints.
                val width = constraints.maxWidth
                val height = constraints.maxHeight

                // Example with height 400, primary 100 and secondary 60: ySpacing is 150 and the
                // cap is 400-100-60 = 240, so the primary sits at 150; remaining space is 90 and
                // the secondary sits at 100+150+45 = 295. With height 200 and primary 140 the cap
                // is 0, so the primary starts at the top and the secondary directly below it at
                // 140.
                val ySpacing = (height - primaryPlaceable.height) / 2f
                val primaryYPosition = ySpacing.roundToInt()
                    .coerceAtMost(constraints.maxHeight - primaryPlaceable.height - secondaryPlaceable.height)
                    .coerceAtLeast(0)
                val remainingSpace =
                    height - primaryPlaceable.height - primaryYPosition - secondaryPlaceable.height
                val secondaryYPosition =
                    primaryPlaceable.height + primaryYPosition + (remainingSpace / 2f).roundToInt()

                // placeRelative mirrors x positions in right-to-left layouts; the centering
                // offsets are the same either way.
                return layout(width, height) {
                    primaryPlaceable.placeRelative(
                        (constraints.maxWidth - primaryPlaceable.width) / 2,
                        primaryYPosition
                    )
                    secondaryPlaceable.placeRelative(
                        (constraints.maxWidth - secondaryPlaceable.width) / 2,
                        secondaryYPosition
                    )
                }
            }
        }
    }
    Layout(
        content = {
            val mediumTitleSize = RecapTheme.ringSize
            val minTitleSize = mediumTitleSize * 0.3f
            Text(
                text = primary,
                autoSize = ShrinkToFitAutoSize(
                    maxFontSize = mediumTitleSize,
                    minFontSize = minTitleSize,
                    keepWordsWhole = false
                ),
                fontWeight = RecapTheme.mediumWeight,
                maxLines = 1
            )
            Text(
                text = secondary,
                color = Color.White,
                fontSize = RecapTheme.headerSize,
                modifier = Modifier.padding(horizontal = 16.dp),
                textAlign = TextAlign.Center
            )
        },
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}


@Composable
fun PersonalityCard(
    summary: RecapSummary,
    modifier: Modifier
) {
    val gradient = RecapTheme.createGradient()
    BoxWithConstraints(
        modifier = modifier
            .background(
                gradient,
                RoundedCornerShape(16.dp)
            )
    ) {
        PersonalityEmojiWithLabel(
            summary.personalityTitle, summary.personalityDescription,
            modifier = Modifier.fillMaxSize(),
        )
    }
}
