/*
 * Builds one recap page for floors climbed as a gradient card. The floor total is compared either
 * with a 100-floor building or, from 2900 floors up, with a 2900-floor mountain, and each case has
 * its own footer string and emoji. A ConstraintLayout stacks the title, the emoji, a label, the
 * large number, a second label, the footer and a logo against three top guidelines.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFooterLogo
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeader
import com.daltedex.stepup.utlities.getAppLocale

import java.text.NumberFormat

@Composable
fun RecapFloorsView(
    summary: RecapSummary,
    modifier: Modifier
) {
    // The same value picks the landmark branch and the emoji below, and it is also shown as the
    // large number.
    val floors = summary.totalFloors
    
    // Format floors with 1 decimal place (auto-hide .0) using the app locale
    val numberFormat = NumberFormat.getNumberInstance(getAppLocale()).apply {
        // With these limits, 1.5 formats as "1.5", 10.0 as "10" and 1.234 as "1.2". Decimal
        // separators follow the app locale.
        maximumFractionDigits = 1
        minimumFractionDigits = 0
    }
    
    // Get footer text with landmark info (just the description, no emojis)
    val footerText = if (floors < 2900) {
        // Compared against a building of 100 floors
        val buildings = floors / 100.0
        // The inclusive band 0.9–1.1 covers 90 to 110 floors and uses the argument-free singular
        // string. For example, 95 floors gives 0.95, so the singular is used. 150 floors gives
        // 1.5, so "1.5" is passed on, and 0 floors passes "0".
        if (buildings >= 0.9 && buildings <= 1.1) {
            stringResource(R.string.recap_floors_landmark_building_one_singular)
        } else {
            stringResource(R.string.recap_floors_landmark_building_one, numberFormat.format(buildings))
        }
    } else {
        // Compared against a mountain of 2900 floors
        val everests = floors / 2900.0
        // This branch only runs from 2900 floors up, so in practice the singular band is 2900 to
        // 3190. For example, 3000 floors gives about 1.03 and takes the singular. 5800 floors
        // gives 2.0, which is formatted as "2".
        if (everests >= 0.9 && everests <= 1.1) {
            stringResource(R.string.recap_floors_landmark_everest_one_singular)
        } else {
            stringResource(R.string.recap_floors_landmark_everest_one, numberFormat.format(everests))
        }
    }
    // This uses the same 2900 cutoff as the footer so that the picture matches the text, and
    // changing one threshold means changing the other.
    val emoji = if (floors < 2900) "\uD83D\uDDFC" else "\u26F0\uFE0F"
    
    ConstraintLayout(
        modifier = modifier
            .background(RecapTheme.createGradient(), RoundedCornerShape(16.dp))
            .fillMaxSize()
    ) {
        // Each of the seven children that follows gets one of these references.
        val (titleHeader, emojiText, floorsLabelText, numberText, unitsText, footerTextRef, footerLogo) = createRefs()
        // The half-height line divides the card into two parts. The emoji is centred between the
        // title and this line, and the label, number and second label stack down from it.
        val topGuideline = createGuidelineFromTop(0.5f)
        val titleGuideline = createGuidelineFromTop(0.04f)
        // The logo's bottom edge sits at 96% of the card height, which leaves a small margin
        // matching the 4% title line.
        val logoGuideline = createGuidelineFromTop(0.96f)

        // Title at top
        RecapTitleHeader(
            title = summary.title,
            modifier = Modifier.constrainAs(titleHeader) {
                top.linkTo(titleGuideline)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        
        // Large emoji
        Text(
            text = emoji,
            fontSize = RecapTheme.ringSize,
            fontWeight = RecapTheme.mediumWeight,
            modifier = Modifier.constrainAs(emojiText) {
                top.linkTo(titleHeader.bottom)
                bottom.linkTo(topGuideline)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        
        val floorsClimbed = stringResource(R.string.recap_floors_climbed)
        
        // Label above the number
        Text(
            text = floorsClimbed,
            color = Color.White,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .constrainAs(floorsLabelText) {
                    top.linkTo(topGuideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp)
        )
        
        // Huge number (maxLines 2 for this key statistic)
        Text(
            text = formatIntegerCountDefault(floors),
            color = Color.White,
            fontSize = RecapTheme.heroSize,
            textAlign = TextAlign.Center,
            maxLines = 2,
            modifier = Modifier.constrainAs(numberText) {
                // Fixed 3dp gaps chain the number and the second label under the first label, so a
                // number that wraps to two lines pushes everything below it down.
                top.linkTo(floorsLabelText.bottom, margin = 3.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        // The backticks are needed because `in` is a Kotlin keyword.
        val `in` = stringResource(R.string.recap_in)
        
        // Label below the number
        Text(
            text = `in`,
            color = Color.White,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .constrainAs(unitsText) {
                    top.linkTo(numberText.bottom, margin = 3.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp)
        )
        
        // Footer with landmark context
        Text(
            text = footerText,
            color = Color.White,
            fontSize = RecapTheme.headerSize,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .constrainAs(footerTextRef) {
                    // Linking both top and bottom centres the footer vertically in the gap between
                    // the second label and the logo.
                    top.linkTo(unitsText.bottom)
                    bottom.linkTo(footerLogo.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp)
        )
        RecapFooterLogo(
            modifier = Modifier.constrainAs(footerLogo) {
                // The padding comes after constrainAs, so it insets the logo inside its
                // constrained box.
                bottom.linkTo(logoGuideline)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.padding(horizontal = 12.dp)
        )
    }
}
