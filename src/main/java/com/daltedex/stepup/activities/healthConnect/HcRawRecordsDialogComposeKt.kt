/*
 * Shows a dialog listing Health Connect step records for the seven days ending today, with one
 * pager page per day. HcRawRecordsDialogContent groups the incoming records by the date parsed
 * from each start time. Its pager's current page drives the selected tab, the title date and which
 * day's group is shown. That group is filtered by the view mode chosen in the dropdown and sorted,
 * then passed to recordsList for display. rawRecordsDialog wraps that content in a Dialog and
 * gives the same dismiss callback to the dialog and to the Close button.
 */
@file:JvmName("HcRawRecordsDialogComposeKt")

package com.daltedex.stepup.activities.healthConnect

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.AppDivider
import com.daltedex.stepup.repositories.HealthConnectRepository
import com.daltedex.stepup.stepmodel.HCRawRecord
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Both tints share the same RGB; the dark variant's higher alpha byte makes it more opaque.
 */
private val highlightColorLight = Color(0x33FF4E50)
private val highlightColorDark = Color(0x4DFF4E50)
/**
 * Locale.ENGLISH keeps month abbreviations and digits the same whatever the device locale is; this
 * pattern formats the dialog title.
 */
private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH)
/**
 * Formats the short day-and-month label on each tab.
 */
private val dayMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)

/**
 * Renders one day's records: a summary of origins and total steps, then one block per record. The
 * caller filters and orders the list; this function shows records in the order it receives them.
 */
@Composable
fun recordsList(records: List<HCRawRecord>) {
    val textColor = colorResource(R.color.teal_700)
    val scrollState = rememberScrollState()
    // Maps each origin to its display name, drops duplicates and sorts them, so display names "B",
    // "A", "A" become "- A\n- B".
    val origins = records
        .map { HealthConnectRepository.toDisplayName(it.origin) }
        .distinct()
        .sorted()
        .joinToString(separator = "\n") { "- $it" }
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(top = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        if (records.isEmpty()) {
            Text("No records for this day", color = textColor)
            // Column's content lambda is inline, so this return exits recordsList itself, and no
            // summary or dividers are drawn for an empty day.
            return
        }
        Text("All Origins\n$origins", color = textColor, modifier = Modifier.padding(bottom = 8.dp))
        // Adds stepCount across every record passed in, including highlighted ones.
        val totalSteps = records.sumOf { it.stepCount }
        Text("Total steps - $totalSteps", color = textColor, modifier = Modifier.padding(bottom = 8.dp))
        AppDivider(Modifier.padding(vertical = 8.dp))
        records.forEach { record ->
            // Records with recording method 3 get a tinted background, stronger in dark theme.
            val highlightColor = if (isSystemInDarkTheme()) highlightColorDark else highlightColorLight
            val highlighted = record.method == 3
            val blockModifier = Modifier
                .fillMaxWidth()
                .then(
                    if (highlighted) {
                        // Only highlighted blocks get the inner 8dp padding, so their text sits
                        // inset from the tinted edge while plain blocks stay flush.
                        Modifier
                            .background(
                                color = highlightColor,
                                shape = RectangleShape
                            )
                            .padding(8.dp)
                    } else {
                        Modifier
                    }
                )
            Column(modifier = blockModifier) {
                Text("${record.startTime} - ${record.endTime}", color = textColor)
                Text("${record.stepCount} Steps", color = textColor)
                // Shows both the raw origin string and its display name, so records from the same
                // app can be matched to the names in the summary.
                Text("Origin - ${record.origin} (${HealthConnectRepository.toDisplayName(record.origin)})", color = textColor)
                Text("Recording method - ${record.recordingMethodLabel()}", color = textColor, modifier = Modifier.padding(bottom = 8.dp))
            }
            AppDivider(Modifier.padding(bottom = 8.dp))
        }
    }
}

/**
 * Opens the content as a modal Dialog with default properties; dismissal by the platform and the
 * Close button both call onDismissRequest.
 */
@Composable
fun rawRecordsDialog(
    records: List<HCRawRecord>,
    loading: Boolean,
    onDismissRequest: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties()
    ) {
        HcRawRecordsDialogContent(records = records, loading = loading, onDismissRequest = onDismissRequest)
    }
}

@Composable
fun HcRawRecordsDialogContent(
    records: List<HCRawRecord>,
    loading: Boolean = false,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    val textColor = colorResource(R.color.teal_700)
    // Uses 85% of the screen height in dp, so an 800dp screen gives 680dp; the outer Box caps its
    // height at this value and the inner Column is set to exactly this height.
    val halfHeight = (LocalConfiguration.current.screenHeightDp.dp) * .85f

    // Remembered without keys, so the list is built once when this composable first enters
    // composition: index 0 is today, index 6 is six days earlier.
    val dates = remember {
        val today = LocalDate.now()
        (0 until 7).map { offset -> today.minusDays(offset.toLong()) }
    }

    // Records whose start time can't be parsed end up under a null key.
    val recordsByDate = remember(records) {
        // Rebuilt only when records changes. Only the seven entries in dates are ever looked up,
        // so the null group and records outside that window are never shown.
        records.groupBy { record ->
            runCatching {
                LocalDateTime.parse(
                    record.startTime,
                    AppModule.dateTimeFormatter
                ).toLocalDate()
            }.getOrNull()
        }
    }

    // Page count follows dates, so there are seven pages and page index equals the index into
    // dates.
    val pagerState = rememberPagerState(initialPage = 0, pageCount = { dates.size })
    val coroutineScope = rememberCoroutineScope()
    var viewMode by remember { mutableStateOf(HcRawRecordsViewMode.Stepup) }
    val showViewModeMenu = remember { mutableStateOf(false) }
    // Read on every recomposition, so the title follows swipes as well as tab clicks.
    val selectedDate = dates[pagerState.currentPage]
    val title = selectedDate.format(dateFormatter)

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = halfHeight)
            .padding(horizontal = 16.dp)
            .background(colorResource(R.color.white), shape = RectangleShape)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().height(halfHeight).padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, modifier = Modifier.weight(1f), color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Button(onClick = onDismissRequest) { Text("Close", color = textColor) }
            }
            Box {
                // The button label shows the current mode; tapping it only opens the menu below.
                Button(onClick = { showViewModeMenu.value = true }) { Text(viewMode.label + " \u2b07\ufe0f", color = textColor) }
                DropdownMenu(
                    expanded = showViewModeMenu.value,
                    onDismissRequest = { showViewModeMenu.value = false }
                ) {
                    // Offers every mode the enum declares; picking one updates viewMode, which
                    // recomposes the pager pages with the new filter.
                    HcRawRecordsViewMode.values().forEach { mode ->
                        DropdownMenuItem(
                            text = { Text(mode.label) },
                            onClick = {
                                viewMode = mode
                                showViewModeMenu.value = false
                            }
                        )
                    }
                }
            }
            // While loading, the header and mode button still show, but return@Column skips the
            // tabs and pager.
            if (loading) {
                Text("Loading...", color = textColor)
                return@Column
            }
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = colorResource(R.color.white),
                contentColor = textColor,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        color = textColor
                    )
                },
                divider = {}
            ) {
                // Tab index matches pager page index, so a click calls scrollToPage, which jumps
                // straight to that day without animation.
                dates.forEachIndexed { index, date ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { coroutineScope.launch { pagerState.scrollToPage(index) } },
                        text = { Text(date.format(dayMonthFormatter)) }
                    )
                }
            }
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalAlignment = Alignment.Top
            ) { page ->
                // The Stepup view leaves out manually entered records (method 3); All keeps them.
                val dayRecords = recordsByDate[dates[page]].orEmpty()
                    .filter { viewMode == HcRawRecordsViewMode.All || it.method != 3 }
                    .sortedByDescending { it.startTime }

                recordsList((dayRecords))
            }
        }
    }
}
