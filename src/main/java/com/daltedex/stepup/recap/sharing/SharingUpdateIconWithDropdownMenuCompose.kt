/*
 * Draws a round icon button showing the current update type, and a dropdown menu listing every
 * SharingUpdateType in the same Box. The button only calls onShare. Whether the menu shows depends
 * entirely on the expanded flag the caller passes, and picks or dismissals go back through
 * onSelect and onDismiss, so the caller owns both the open state and the selection. Month names
 * for two of the labels are formatted once per last-update date and locale, then cached.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenu
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuButtonVo
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuVo
import com.daltedex.stepup.shared.Colors
import com.daltedex.stepup.utlities.getAppLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@Composable
fun SharingUpdateIconWithDropdownMenu(
    expanded: Boolean,
    updateType: SharingUpdateType,
    lastUpdated: Date?,
    onShare: () -> Unit,
    onDismiss: () -> Unit,
    onSelect: (SharingUpdateType) -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp,
    backgroundColor: Color,

) {
    // The outer Box takes iconSize, the button fills it, and the circular background takes that
    // size too.
    Box(modifier = modifier.size(iconSize)) {
        IconButton(
            onClick = onShare,
            modifier = Modifier.fillMaxSize().background(backgroundColor, CircleShape)
        ) {
            // This is the same icon each menu entry uses, so the button mirrors the selected type.
            UpdateTypeMenuIcon(updateType)
        }
        SharingUpdateDropdownMenu(
            expanded = expanded,
            updateType = updateType,
            lastUpdated = lastUpdated,
            onDismiss = onDismiss,
            onSelect = onSelect,
        )
    }
}

/**
 * Builds one entry per SharingUpdateType in enum order and marks the one equal to updateType as
 * selected. The menu's enabled flag comes straight from expanded.
 */
@Composable
fun SharingUpdateDropdownMenu(
    expanded: Boolean,
    updateType: SharingUpdateType,
    lastUpdated: Date?,
    onDismiss: () -> Unit,
    onSelect: (SharingUpdateType) -> Unit
) {
    val locale = getAppLocale()
    // Keyed on lastUpdated and locale, so the names are reformatted only when either changes.
    // Today's month and the month before are read at that moment, not on every recomposition.
    val months = remember(lastUpdated, locale) {
        // A null lastUpdated falls back to now, so dateMonth then equals currentMonth.
        val date = lastUpdated ?: Date()
        // LLL gives the stand-alone short month name in the app locale, for example Mar.
        val sdf = SimpleDateFormat("LLL", locale)
        // Subtracting one month from March 31 gives a day in February because Calendar clamps the
        // day, and only the month name Feb is kept.
        val cal = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        SharingUpdateTypeShortMonths(
            sdf.format(date),
            sdf.format(Date()),
            sdf.format(cal.time)
        )
    }

    // Each entry's click lambda is remembered with onSelect and type as keys, so recompositions
    // reuse it while the callback is unchanged.
    StepUpDropdownMenu(
        enabled = expanded,
        menuVo = StepUpDropdownMenuVo(
            buttons = SharingUpdateType.entries.map { type ->
                val onClick = remember(onSelect, type) { { onSelect(type) } }
                StepUpDropdownMenuButtonVo(
                    text = when (type) {
                        // This when is exhaustive over the enum, so a new SharingUpdateType will
                        // not compile until it gets a label here.
                        SharingUpdateType.TODAY -> stringResource(R.string.sharing_menu_label_today)
                        SharingUpdateType.YESTERDAY -> stringResource(R.string.widget_title_steps_yesterday)
                        SharingUpdateType.LAST_7_DAYS -> stringResource(R.string.widget_title_avg_week)
                        SharingUpdateType.MONTH_AVG -> stringResource(R.string.sharing_menu_label_month_average)
                        // Filled with the current month name, so in March the label is built with
                        // Mar.
                        SharingUpdateType.LAST_15_DAYS -> stringResource(R.string.sharing_menu_label_against_day_of_month, months.currentMonth)
                        // Filled with the month before today, not the month of lastUpdated.
                        SharingUpdateType.LAST_MONTH -> stringResource(R.string.sharing_menu_label_against_day_of_last_month, months.previousMonth)
                    },
                    onClick = onClick,
                    isSelected = type == updateType,
                    icon = {
                        UpdateTypeMenuIcon(type)
                    },
                )
            },
            showSelectedTick = true
        ),
        onDismissRequest = onDismiss,
        shape = SharingMenuDefaults.cornerShape,
        containerColor = Colors.darkGray,
        contentColor = Color.Unspecified,
        border = BorderStroke(1.dp, Colors.scrim)
    )
}

/** Short month names for the menu labels: of the last update, of today and of a month ago. */
private data class SharingUpdateTypeShortMonths(val dateMonth: String, val currentMonth: String, val previousMonth: String)
