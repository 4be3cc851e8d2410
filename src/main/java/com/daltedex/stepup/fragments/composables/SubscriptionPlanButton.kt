/*
 * Draws one subscription plan as a full-width, 56 dp tall rounded row.
 * SubscriptionMenuOrButtonContent lays out the text and progress inside it. A tap reports the
 * row's own type back to the caller, so one handler can serve several plan buttons.
 */
package com.daltedex.stepup.fragments.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.subscription.SubscriptionTypes

@Composable
fun SubscriptionPlanButton(
    type: SubscriptionTypes,
    progress: Int = 0,
    primary: String,
    subtitle: String? = null,
    onClick: (SubscriptionTypes) -> Unit
) {
    // This colour is looked up by raw resource id and passed to the inner content as its content
    // colour.
    val contentColor = colorResource(2131099714)
    // Because clip comes before clickable, the press ripple is drawn inside the 14 dp rounded
    // corners.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(14.dp))
            .clickable(onClick = { onClick(type) }),
        color = colorResource(R.color.no_alpha),
    ) {
        SubscriptionMenuOrButtonContent(type, progress, primary, subtitle, contentColor)
    }
}
