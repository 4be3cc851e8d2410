/*
 * Builds the settings "follow us" list from a fixed table of four social rows, drawn in table
 * order as clickable icon-and-label rows with thin gray dividers between them. FollowUsSection
 * hands the tapped row's spec to onItemClick; the rows themselves open nothing, so the caller
 * decides what the tap does.
 */
package com.daltedex.stepup.activities

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

/**
 * Table order is display order; FollowUsSection puts a divider only between neighbours, so these
 * four rows get three dividers.
 */
private val FOLLOW_US_ROWS = listOf(
    FollowUsRowSpec("Instagram", R.string.followUsInstagram, "https://www.instagram.com/example_app/", R.drawable.button_instagram, 12),
    FollowUsRowSpec("Tiktok", R.string.followUsTiktok, "https://www.tiktok.com/@exampleapp", R.drawable.button_tiktok, 12),
    FollowUsRowSpec("Facebook", R.string.followUsFacebook, "https://www.facebook.com/exampleapp", R.drawable.button_facebook, 12),
    FollowUsRowSpec("LinkedIn", R.string.followUsLinkedIn, "https://www.linkedin.com/company/example-app/", R.drawable.button_linkedin, 8),
)

@Composable
private fun Divider() {
    val dividerColor = colorResource(R.color.dark_gray)
    val density = LocalDensity.current
    // One dp converted to pixels for the current density, used as the drawn stroke height.
    val strokeWidth = with(density) { 1.0.dp.toPx() }
    Canvas(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(1.0.dp)
    ) {
        // Fills the full width left after the 20dp side padding, at the 1dp stroke height, inside
        // the 1dp-tall canvas.
        drawRect(
            color = dividerColor,
            size = Size(width = size.width, height = strokeWidth),
        )
    }
}

@Composable
private fun FollowUsRow(
    spec: FollowUsRowSpec,
    onClick: () -> Unit,
) {
    // The clickable comes before the padding, so the tap area covers the whole 44dp-tall row
    // including the 32dp side insets.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 32.dp),
    ) {
        // The label string doubles as the content description, so screen readers announce the same
        // text that is shown.
        Image(
            painter = painterResource(spec.iconDrawable),
            contentDescription = stringResource(spec.labelRes),
            modifier = Modifier.size(spec.iconWidthDp.dp, 28.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = stringResource(spec.labelRes),
            color = colorResource(R.color.off_white),
            fontSize = 16.sp,
        )
    }
}

@Composable
fun FollowUsSection(onItemClick: (FollowUsRowSpec) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        FOLLOW_US_ROWS.forEachIndexed { index, spec ->
            FollowUsRow(spec = spec, onClick = { onItemClick(spec) })
            // On the last row index equals lastIndex (3 for four rows), so no divider follows it.
            if (index < FOLLOW_US_ROWS.lastIndex) {
                Divider()
            }
        }
    }
}
