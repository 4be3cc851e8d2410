/*
 * Renders one recap story: a header, a row of progress bars, the current page with tap zones and a
 * swipe gesture, and a button row for sharing or moving on. The first RecapScreen keeps no page
 * state of its own and gets the data and every action as parameters. The overload below collects
 * RecapViewModel's uiState and wires page taps to previousPage and nextPage and the share actions
 * to viewModel.share. It also copies the page area's root bounds into the activity's crop fields
 * and logs a RecapCardView event each time a page is shown. Arguments are passed by position, so
 * their order must match the parameter list.
 */
package com.daltedex.stepup.recap.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.theme.AppTheme
import com.daltedex.stepup.activities.ui.theme.ThemedContent
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialog
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.viewmodel.RecapShareDestinationType
import com.daltedex.stepup.recap.viewmodel.RecapViewModel
import kotlinx.coroutines.flow.update
import com.daltedex.stepup.recap.models.RecapPageType
import com.daltedex.stepup.recap.models.RecapSummary

@Composable
internal fun RecapScreen(
    summary: RecapSummary?,
    pages: List<RecapPageType>,
    index: Int,
    onTapLeft: () -> Unit,
    onTapRight: () -> Unit,
    onDrag:() -> Unit,
    onShare: () -> Unit,
    onNext: () -> Unit,
    onFinish: () -> Unit,
    onPageBounds: ((Float, Float, Float, Float) -> Unit)?,
    onPageShown: ((RecapPageType, RecapSummary) -> Unit)?,
    isLoggedIn: Boolean
) {
    // With an empty pages list lastIndex is -1, so isLast is false for any real index; getOrNull
    // gives null for an out-of-range index, which hides the page content but still draws the tap
    // zones.
    val isLast = index == pages.lastIndex
    val currentPage = pages.getOrNull(index)

    // Keyed on index, summary and page, so the callback runs once per page shown and again when
    // the summary arrives or changes; nothing is reported while either value is null.
    LaunchedEffect(index, summary, currentPage) {
        if (currentPage != null && summary != null) {
            onPageShown?.invoke(currentPage, summary)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(colorResource(R.color.darkBackground), RectangleShape)
    ) {
        // The close action is onDrag, the same callback the long downward swipe triggers.
        RecapHeader(onClose=onDrag)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .padding(horizontal = 16.dp)
                .height(4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Bars up to and including the current index are filled: with five pages at index 2,
            // bars 0 to 2 use the full highlight colour and bars 3 and 4 the 10% alpha version.
            pages.forEachIndexed { i, _ ->
                progressBar(
                    isFilled = i <= index,
                    filledColor = colorResource(R.color.darkHighlight),
                    staticColor = colorResource(R.color.darkHighlight).copy(alpha = 0.1f),
                    modifier = Modifier.weight(1f)
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        // Total vertical drag in pixels for the current gesture; it is remembered so it survives
        // recomposition while the finger moves.
        var dragAmount by remember { mutableFloatStateOf(0f) }
        Box(
            Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
                .onGloballyPositioned { coordinates ->
                    val bounds = coordinates.boundsInRoot()
                    // Reported on every layout pass in root coordinates, so the receiver always
                    // holds the page area's latest position and size.
                    onPageBounds?.invoke(bounds.left, bounds.top, bounds.width, bounds.height)
                }
                .pointerInput(Unit) {
                    // Compose's y axis grows downward, so a downward move adds positive deltas:
                    // 40, 35 and 30 px sum to 105, which passes the 100 threshold at drag end,
                    // while an upward swipe only goes negative and never triggers.
                    detectVerticalDragGestures(
                        onVerticalDrag = { _, delta ->
                            dragAmount += delta
                        },
                        // A long enough downward swipe over the page triggers onDrag
                        onDragEnd = {
                            if (dragAmount > 100f) {
                                onDrag()
                                // Reset in both branches so each new gesture starts counting from
                                // zero.
                                dragAmount = 0f
                            } else {
                                dragAmount = 0f
                            }
                        }
                    )
                }
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (summary != null && currentPage != null) {
                    RecapPageFactory.showPage(
                        pageType       = currentPage,
                        summary        = summary,
                        modifier       = Modifier.fillMaxSize(),
                        isLoggedIn     = isLoggedIn
                    )
                }
                // Drawn after the page, so it sits on top and receives taps first.
                TapZones(onLeftClick = onTapLeft, onRightClick = onTapRight)
            }
        }

        // Wiring as given: shareCount receives the page index, enabled is true only on the last
        // page, onNextClick goes to onDrag and onFallbackClick repeats the right-tap action.
        ShareNextButton(
            shareCount = index,
            onFirstClick = onShare,
            onSecondClick = onNext,
            onShareClick = onFinish,
            enabled = isLast,
            onNextClick = onDrag,
            onFallbackClick = onTapRight
        )
    }
}

/**
 * The recap screen of [activity]: summary, pages and index come from the view model's state, the
 * page bounds become the activity's crop area, and the alert dialog shows while the state holds one.
 */
@Composable
internal fun RecapScreen(viewModel: RecapViewModel, isSharing: State<Boolean>, activity: RecapActivity) {
    AppTheme(false) {
        ThemedContent {
            val state by viewModel.uiState.collectAsState()
            RecapScreen(
                state.summary,
                state.pages,
                state.currentPageIndex,
                viewModel::previousPage,
                viewModel::nextPage,
                activity::finish,
                { viewModel.share(RecapShareDestinationType.INSTAGRAM) },
                { viewModel.share(RecapShareDestinationType.SAVE_TO_GALLERY) },
                { viewModel.share(RecapShareDestinationType.MORE) },
                { left, top, width, height ->
                    activity.cropLeft = left
                    activity.cropTop = top
                    // The crop area is stored as edges, so right and bottom are derived: bounds at
                    // left 16, top 120, width 328 and height 560 give right 344 and bottom 680.
                    activity.cropRight = left + width
                    activity.cropBottom = top + height
                },
                { pageType, summary ->
                    val bundle = Bundle()
                    bundle.putString("Source", pageType.analyticsName())
                    // Any period other than RecapPeriod.Monthly is logged as Year.
                    bundle.putString("Type", if (summary.period is RecapPeriod.Monthly) "Month" else "Year")
                    if (pageType == RecapPageType.PERSONALITY) {
                        // Only the personality page adds Metadata; toBadgeKey is called with
                        // RecapViewModel's companion as receiver.
                        bundle.putString("Metadata", with(RecapViewModel) { summary.personalityTitle.toBadgeKey() })
                    }
                    FirebaseAnalyticsHelper.getAppEventsLogger(activity).logAnalyticsEvent("RecapCardView", bundle)
                },
                isSharing.value
            )
            state.composeAlertDialogVo?.let { vo ->
                ComposeAlertDialog(vo, null, activity) {
                    // The identity check clears the dialog only if the state still holds this
                    // exact dialog, so a newer dialog set in the meantime is kept.
                    viewModel.uiState.update { if (it.composeAlertDialogVo === vo) it.copy(composeAlertDialogVo = null) else it }
                }
            }
        }
    }
}
