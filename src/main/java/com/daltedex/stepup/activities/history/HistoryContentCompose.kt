/*
 * Draws the history screen body: a stats header, a four-tab row (Day, Week, Month, Calendar) and a
 * horizontal pager with one page per tab, plus a centred progress spinner while state.isLoading is
 * true. The tab list order sets the page indices, so tab index and page number are the same thing.
 * Tab and pager stay in step two ways: tapping a tab scrolls the pager and reports the tab through
 * onTabSelected, and a change of state.selectedTab animates the pager to its page. The header mode
 * and the tab highlight follow pagerState.currentPage, so they also follow swipes, which do not
 * call onTabSelected. The Day, Week and Month pages list HistorySection entries through
 * CursorContentCompose, and the fourth page shows the calendar.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.stepmodel.HistoryTab
import com.daltedex.stepup.utlities.formatDateWithPatterns
import com.daltedex.stepup.utlities.getAppLocale
import java.time.format.TextStyle

import kotlinx.coroutines.launch

/**
 * Complete History content composable.
 * Includes stats header, tabs (D/W/M/C), and a pager with one page per tab.
 *
 * @param state The current UI state
 * @param modifier Modifier for the root container
 * @param onTabSelected Called when a tab is selected
 * @param onStatsClick Called when the stats header is clicked
 */
@Composable
fun HistoryContentCompose(
    state: HistoryUiState,
    modifier: Modifier = Modifier,
    onTabSelected: (HistoryTab) -> Unit,
    onStatsClick: () -> Unit,
) {
    // The position of each tab in this list is its page number, and the when over pages below
    // depends on it: 0 Day, 1 Week, 2 Month, anything else Calendar.
    val tabs = listOf(HistoryTab.Day, HistoryTab.Week, HistoryTab.Month, HistoryTab.Calendar)
    // indexOf returns -1 when selectedTab is not in the list, and coerceAtLeast(0) then falls back
    // to the Day page.
    val selectedIndex = tabs.indexOf(state.selectedTab).coerceAtLeast(0)
    // initialPage is only read when the state is first remembered, so later tab changes reach the
    // pager through the LaunchedEffect below.
    val pagerState = rememberPagerState(
        initialPage = selectedIndex,
        pageCount = { tabs.size }
    )
    // This scope is tied to this composition and lets the non-suspending tab click call the
    // suspending scrollToPage.
    val coroutineScope = rememberCoroutineScope()

    // Sync pager with state
    LaunchedEffect(selectedIndex) {
        // The effect restarts whenever selectedIndex changes. The check skips the animation when
        // the pager is already on that page, for example after a tab click has already jumped
        // there.
        if (pagerState.currentPage != selectedIndex) {
            pagerState.animateScrollToPage(selectedIndex)
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Stats header
            StatsHeader(
                stats = state.stats,
                mode = pagerState.currentPage,
                onEdit = onStatsClick
            )

            // Tab row - 4 tabs: Day, Week, Month, Calendar
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = colorResource(R.color.teal),
                contentColor = Color.Unspecified,
                indicator = { tabPositions ->
                    if (pagerState.currentPage < HistoryTab.entries.size) {
                        // The indicator is a 2dp yellow line placed under the tab at currentPage,
                        // using that tab's entry in tabPositions.
                        TabRowDefaults.SecondaryIndicator(
                            Modifier
                                .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                                .height(2.dp),
                            color = Color.Yellow
                        )
                    }
                },
                divider = {},
                tabs = {
                    val normalTextStyle = MaterialTheme.typography.labelLarge

                    tabs.forEachIndexed { index, tab ->
                        val selected = pagerState.currentPage == index
                        Tab(
                            selected = selected,
                            onClick = {
                                coroutineScope.launch {
                                    // This jumps to the page without animation. onTabSelected runs
                                    // right after the coroutine is launched and does not wait for
                                    // the scroll to finish.
                                    pagerState.scrollToPage(index)
                                }
                                onTabSelected(tab)
                            },
                            text = {
                                BasicText(
                                    text = tab.label,
                                    style = normalTextStyle.copy(
                                        fontWeight = FontWeight.Bold,
                                        color = if (selected) Color.Yellow else Color.White
                                    ),
                                    autoSize = TextAutoSize.StepBased(
                                        minFontSize = 8.sp,
                                        maxFontSize = 14.sp,
                                        stepSize = 1.sp
                                    ),
                                    maxLines = 1
                                )
                            }
                        )
                    }
                }
            )

            // Content pager
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .background(colorResource(R.color.background_grey), RectangleShape),
                verticalAlignment = Alignment.Top,
            ) { page ->
                when (page) {
                    // Each list page passes its own list from the state plus an empty-list message
                    // to the shared CursorContentCompose.
                    0 -> { // Day
                        val cursorContentState = state.dayViewData
                        CursorContentCompose(
                            state = cursorContentState,
                            emptyMessage = "No daily history yet",
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    1 -> { // Week
                        val cursorContentState = state.weekViewData
                        CursorContentCompose(
                            state = cursorContentState,
                            emptyMessage = "No weekly history yet",
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    2 -> { // Month
                        val cursorContentState = state.monthViewData
                        CursorContentCompose(
                            state = cursorContentState,
                            emptyMessage = "No monthly history yet",
                            modifier = Modifier.fillMaxSize()
                        )
                    }

                    else -> {
                        // This branch covers page 3 (Calendar). When calendarUiState is null the
                        // page stays blank.
                        state.calendarUiState?.let { StepUpCalendarViewCompose(it) }
                    }
                }
            }
        }

        // Loading overlay
        if (state.isLoading) {
            // The spinner is drawn after the Column inside the Box, so it sits on top of the
            // header, tabs and pager.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = colorResource(R.color.teal)
            )
        }
    }
}

/** The tab's title: its first letter (D, W, M, C). */
private val HistoryTab.label: String get() = name.take(1)

/**
 * One page of history sections: each section's header (its period and total steps) above its
 * bars, or emptyMessage when there is no section.
 */
@Composable
private fun CursorContentCompose(state: List<HistorySection>, emptyMessage: String, modifier: Modifier) {
    // An empty section list shows only the centred message, and the early return skips the
    // LazyColumn.
    if (state.isEmpty()) {
        Box(modifier, contentAlignment = Alignment.Center) { Text(emptyMessage) }
        return
    }
    // Each section adds one header item followed by its bar rows. LazyColumn requires every key to
    // be unique across all of these items.
    LazyColumn(modifier) {
        state.forEach { section ->
            item(key = "header_" + section.headerKey.hashCode()) {
                SectionHeader(
                    sectionTitle(section.headerKey),
                    stringResource(R.string.history_section_total_steps, formatIntegerCountDefault(section.totalSteps))
                )
            }
            // Only BarItem entries from the untyped items list are shown, and any other type is
            // dropped. Each row is keyed by its id.
            items(section.items.filterIsInstance<BarItem>(), key = { it.id }) { BarItemRow(it) }
        }
    }
}

/** This week, a week's last day, a month as "Jan 24", or a year. */
@Composable
private fun sectionTitle(key: HeaderKey): String = when (key) {
    // Month keys show the short month name in the app locale and a two-digit year; for example,
    // 2024 gives "24" and 2005 gives "05", as in "Jan 24". Year keys show the full year.
    HeaderKey.ThisWeek -> stringResource(R.string.history_header_this_week)
    is HeaderKey.DateKey -> formatDateWithPatterns(key.date, "d/M/yy", "M/d/yy")
    is HeaderKey.MonthKey -> key.yearMonth.month.getDisplayName(TextStyle.SHORT, getAppLocale()) +
        " " + (key.yearMonth.year % 100).toString().padStart(2, '0')
    is HeaderKey.YearKey -> key.year.toString()
}
