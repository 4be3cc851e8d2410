/*
 * Picks a small glyph for each sharing update type in the menu. Today and yesterday show a
 * calendar drawable with the day of month printed over it. Two types show a white letter inside a
 * white rounded outline, and the other two show a vector drawable in its own colours. The day
 * numbers are read from the device calendar during composition, so they follow the current date
 * whenever the menu recomposes.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

import java.util.Calendar

/**
 * Calendar-like glyph for each sharing update type in the type menu.
 */
@Composable
internal fun UpdateTypeMenuIcon(type: SharingUpdateType) {
    when (type) {
        SharingUpdateType.TODAY -> DayNumberIcon(
            day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH),
        )
        // Calendar.add rolls the month and year over. On the 1st of March the glyph therefore
        // shows 28 or 29, never 0.
        SharingUpdateType.YESTERDAY -> Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }.let {
            DayNumberIcon(day = it.get(Calendar.DAY_OF_MONTH))
        }
        SharingUpdateType.LAST_7_DAYS -> BorderedLabel(text = "W")
        SharingUpdateType.MONTH_AVG -> BorderedLabel(text = "M")
        SharingUpdateType.LAST_15_DAYS -> ResourceIcon(R.drawable.ic_shoes)
        SharingUpdateType.LAST_MONTH -> ResourceIcon(R.drawable.ic_shared_steps)
    }
}

/** A calendar glyph with the given day of month drawn on top of it. */
@Composable
private fun DayNumberIcon(day: Int) {
    // Vertical shift of the number, in pixels
    val offsetPx = with(LocalDensity.current) { 3.dp.roundToPx() }
    // The number is centred in a fixed 24dp box over the full-size drawable, and then moved down
    // by offsetPx.
    Box(
        modifier = Modifier.size(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // An unspecified tint keeps the drawable's own colours instead of painting it in the
        // content colour.
        Icon(
            imageVector = ImageVector.vectorResource(id = 2131230967),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = Color.Unspecified,
        )
        // A weight of Black at 8sp keeps a two-digit day such as 31 legible inside the small
        // glyph.
        Text(
            text = day.toString(),
            modifier = Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // The reported size stays the measured size, so the Box still centres the text as
                // before. Only the drawing moves down, for example by 9px at density 3.0.
                layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, offsetPx)
                }
            },
            color = Color.Black,
            fontSize = 8.sp,
            fontWeight = FontWeight.Black,
        )
    }
}

/** An icon loaded from a vector drawable resource, in its own colours. */
@Composable
private fun ResourceIcon(id: Int) {
    Icon(
        imageVector = ImageVector.vectorResource(id = id),
        contentDescription = null,
        tint = Color.Unspecified,
    )
}

/** A bordered box with a small bold label — WEEKLY ("W") / MONTHLY ("M"). */
@Composable
private fun BorderedLabel(text: String, modifier: Modifier = Modifier) {
    // 11dp expressed in sp, used for both font size and line height
    val textSize = with(LocalDensity.current) { 11.dp.toSp() }
    // The 18dp square has a 1.5dp white outline with 3dp rounded corners, and the letter is
    // centred inside it.
    Box(
        modifier = modifier
            .size(18.dp)
            .border(1.5.dp, Color.White, RoundedCornerShape(3.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // dp.toSp divides by the font scale, so the letter renders at 11dp whatever the user's
        // font size. At scale 1.3 it becomes about 8.46sp. Matching the line height to the font
        // size and trimming both ends keeps a single letter optically centred in the box.
        Text(
            text = text,
            color = Color.White,
            style = TextStyle(
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                lineHeight = textSize,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.Both,
                ),
            ),
        )
    }
}
