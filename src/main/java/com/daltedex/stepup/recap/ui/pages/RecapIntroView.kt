/*
 * Draws the opening page of a recap as a rounded gradient card, laid out with ConstraintLayout.
 * Three horizontal guidelines divide the card: the title hangs from the top one, the avatar area
 * sits between the title and the midline, the text block starts at the midline, and the footer
 * logo rests on the bottom one. A signed-in user gets their profile avatar, and anyone else gets a
 * white person icon in a faint circle. From the summary it reads only the title, the sign-in flag,
 * two profile fields and the period label.
 */
package com.daltedex.stepup.recap.ui.pages

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.ProfileAvatar
import com.daltedex.stepup.recap.models.RecapSummary
import com.daltedex.stepup.recap.ui.RecapFooterLogo
import com.daltedex.stepup.recap.ui.RecapTheme
import com.daltedex.stepup.recap.ui.RecapTitleHeader

@Composable
fun RecapIntroView(
    summary: RecapSummary,
    modifier: Modifier,
) {
    // The background comes before fillMaxSize in the chain, so the 16dp rounded gradient covers
    // the full size that fillMaxSize gives within the caller's modifier.
    ConstraintLayout(
        modifier = modifier
            .background(
                brush = RecapTheme.createGradient(),
                shape = RoundedCornerShape(16.dp)
            )
            .fillMaxSize()
    ) {
        // There is one reference per child. Both avatar branches reuse avatarRef, which is fine
        // because only one of them is composed.
        val (
            titleRef,
            avatarRef,
            heroRef,
            subRef,
            statRef,
            weekRef,
            footerRef
        ) = createRefs()
        // Guidelines are fractions of the layout height. On an 800-pixel-tall card they fall at 32
        // (top), 400 (middle) and 768 (bottom).
        val midGuideline = createGuidelineFromTop(0.50f)
        val topGuideline = createGuidelineFromTop(.04f)
        val bottomGuideline = createGuidelineFromTop(.96f)

        RecapTitleHeader(
            title = summary.title,
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(topGuideline)
                    // Linking both start and end to the parent centres each child horizontally,
                    // and every child below does the same.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        )

        // Only one avatar branch is composed, based on the sign-in flag.
        if (summary.isLoggedIn) {
            ProfileAvatar(
                name = summary.userProfilePicUrl,
                initials = summary.userName,
                modifier = Modifier
                    .constrainAs(avatarRef) {
                        top.linkTo(titleRef.bottom)
                        // With the top bound to the title and the bottom to the midline, the
                        // avatar is centred vertically in the gap between them.
                        bottom.linkTo(midGuideline)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                size = 150f,
                colorIndex = 2
            )
        } else {
            // The placeholder copies the avatar constraints and the 150 size, so the text below
            // sits in the same place whether or not the user is signed in.
            Box(
                modifier = Modifier
                    .constrainAs(avatarRef) {
                        top.linkTo(titleRef.bottom)
                        bottom.linkTo(midGuideline)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .size(150.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = .1f), shape = RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                // A null contentDescription marks the icon as decorative for accessibility
                // services.
                Image(
                    painter = painterResource(R.drawable.baseline_person_24),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(color = Color.White),
                    modifier = Modifier.size(100.dp)
                )
            }
        }

        Text(
            text = stringResource(R.string.recap_intro_hero_text),
            fontSize = RecapTheme.headerSize,
            modifier = Modifier
                .constrainAs(heroRef) {
                    // The hero text hangs from the midline, so the text block always starts
                    // halfway down, whatever the avatar branch.
                    top.linkTo(midGuideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            color = Color.White
        )
        Text(
            text = summary.recapIntroVo.forPeriod,
            fontSize = RecapTheme.heroSize,
            modifier = Modifier.constrainAs(subRef) {
                // The period label carries no horizontal padding and sits 3dp under the hero line.
                top.linkTo(heroRef.bottom, margin = 3.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = Color.White,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.recap_intro_stat_show_text),
            fontSize = RecapTheme.headerSize,
            modifier = Modifier
                .constrainAs(statRef) {
                    top.linkTo(subRef.bottom, margin = 4.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            color = Color.White,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.recap_intro_week_text),
            fontSize = RecapTheme.headerSize,
            modifier = Modifier
                .constrainAs(weekRef) {
                    top.linkTo(statRef.bottom)
                    // Because it is bound to both the stat text and the footer, this line is
                    // centred vertically in whatever space remains between them.
                    bottom.linkTo(footerRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 24.dp),
            color = Color.White,
            textAlign = TextAlign.Center
        )
        RecapFooterLogo(
            modifier = Modifier
                .constrainAs(footerRef) {
                    // The footer is anchored only at its bottom, so its height extends upward from
                    // the 96% line.
                    bottom.linkTo(bottomGuideline)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .padding(horizontal = 12.dp)
        )
    }
}
