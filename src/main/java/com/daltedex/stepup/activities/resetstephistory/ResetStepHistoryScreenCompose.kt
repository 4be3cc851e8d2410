/*
 * Renders a screen that lists per-day step counts from the server and from local storage, with
 * Cancel and Reset buttons below. ResetStepHistoryAppScreen wraps the content in AppScaffold,
 * which receives onBack as its onClick. ResetStepHistoryScreen stacks a weighted body above a
 * fixed button row. Data flows one way: everything shown is read from ResetStepHistoryUiState
 * (rows, isLoading, isUpdating, needsServerSync()). User actions leave only through the onReset
 * and onBack callbacks. The header and each row use the same column sizing, so the columns line
 * up.
 */
package com.daltedex.stepup.activities.resetstephistory

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.AppScaffold
import com.daltedex.stepup.base.formatIntegerCountDefault
import com.daltedex.stepup.utlities.formatDateWithPatterns

@Composable
fun ResetStepHistoryAppScreen(
    state: ResetStepHistoryUiState,
    onReset: () -> Unit,
    onBack: () -> Unit,
) {
    AppScaffold(
        title = stringResource(R.string.reset_step_history_title),
        onClick = onBack,
        content = {
            ResetStepHistoryScreen(state, onReset, onBack)
        },
    )
}

@Composable
fun ResetStepHistoryScreen(
    state: ResetStepHistoryUiState,
    onReset: () -> Unit,
    onBack: () -> Unit,
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.backgroundPrimary)),
    ) {
        // The weight gives the body all the height the button row does not use. This keeps the
        // buttons at the bottom and gives the inner weighted Box a bounded height to fill.
        ResetStepHistoryBody(state, Modifier.weight(1f))
        ResetStepHistoryButtons(state, onReset, onBack)
    }
}

@Composable
private fun ResetStepHistoryBody(state: ResetStepHistoryUiState, modifier: Modifier) {
    // The 20dp horizontal padding matches the button row's start and end padding, so the table and
    // buttons share edges.
    androidx.compose.foundation.layout.Column(
        modifier = modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = stringResource(R.string.reset_step_history_description),
            modifier = Modifier.padding(top = 20.dp, bottom = 32.dp),
            color = colorResource(R.color.textSecondary),
            fontSize = 16.sp,
        )
        ResetStepHistoryHeader()
        // This Box takes the height left under the description and header. Only the row list
        // inside it scrolls, so the header stays in place.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            androidx.compose.foundation.layout.Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 16.dp),
            ) {
                // All rows are composed at once inside verticalScroll rather than lazily.
                state.rows.forEach { row ->
                    ResetStepHistoryRowItem(row)
                }
            }
            when {
                // Loading is checked first, so with isLoading true and zero rows only the spinner
                // shows, not the empty text. Either overlay is centred in the Box on top of the
                // scroll column, and neither hides rows that are present.
                state.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(R.color.textPrimary),
                    )
                }
                state.rows.isEmpty() -> {
                    Text(
                        text = stringResource(R.string.reset_step_history_empty),
                        modifier = Modifier.align(Alignment.Center),
                        color = colorResource(R.color.textTertiary),
                        fontSize = 15.sp,
                    )
                }
            }
        }
    }
}

@Composable
private fun ResetStepHistoryHeader() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .drawDivider()
            .padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The colour is read once here and shared by all three header cells.
        val color = colorResource(R.color.textTertiary)
        // The header widths mirror ResetStepHistoryRowItem: a date cell capped at 88dp and two
        // equal weighted columns. Changing one without the other misaligns the table.
        ResetStepHistoryText(
            label = stringResource(R.string.reset_step_history_col_date),
            color = color,
            modifier = Modifier.widthIn(max = 88.dp),
            fontWeight = FontWeight.SemiBold,
            align = TextAlign.Start,
        )
        ResetStepHistoryText(
            label = stringResource(R.string.reset_step_history_col_server),
            color = color,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold,
        )
        ResetStepHistoryText(
            label = stringResource(R.string.reset_step_history_col_local),
            color = color,
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.SemiBold,
        )
    }
}

@Composable
private fun ResetStepHistoryRowItem(row: ResetStepHistoryRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .drawDivider()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val color = colorResource(R.color.textSecondary)
        // formatDateWithPatterns receives a day-first and a month-first pattern and decides which
        // one applies.
        ResetStepHistoryText(
            label = formatDateWithPatterns(row.date, "d/M/yy", "M/d/yy"),
            color = color,
            modifier = Modifier.widthIn(max = 88.dp),
            align = TextAlign.Start,
        )
        // A null serverStep shows an em dash instead of a number. For example, null server and
        // 1234 local steps gives "—" beside the formatted 1234.
        ResetStepHistoryText(
            label = row.serverStep?.let { formatIntegerCountDefault(it) } ?: "—",
            color = color,
            modifier = Modifier.weight(1f),
        )
        ResetStepHistoryText(
            label = formatIntegerCountDefault(row.localStep),
            color = color,
            modifier = Modifier.weight(1f),
        )
    }
}

@Composable
private fun ResetStepHistoryButtons(
    state: ResetStepHistoryUiState,
    onReset: () -> Unit,
    onBack: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.backgroundPrimary))
            .padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Cancel stops taking clicks while isUpdating is true.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colorResource(R.color.backgroundPrimary))
                .border(1.dp, colorResource(R.color.accent), RoundedCornerShape(12.dp))
                .clickable(enabled = !state.isUpdating, onClick = onBack),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.cancel),
                color = colorResource(R.color.textPrimary),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
        // Reset is clickable and fully opaque only when needsServerSync() is true; otherwise it is
        // drawn at 0.4 alpha and ignores clicks. isUpdating does not disable it by itself. Because
        // alpha comes before background in the chain, the dimming covers both the fill and the
        // label.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(50.dp)
                .clip(RoundedCornerShape(12.dp))
                .alpha(if (state.needsServerSync()) 1f else 0.4f)
                .background(colorResource(R.color.textPrimary))
                .clickable(enabled = state.needsServerSync(), onClick = onReset),
            contentAlignment = Alignment.Center,
        ) {
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While isUpdating is true, an 18dp spinner sits 8dp to the left of the label
                // inside the same button.
                if (state.isUpdating) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colorResource(R.color.snackbar_text),
                        strokeWidth = 2.dp,
                    )
                }
                Text(
                    text = stringResource(R.string.reset),
                    color = colorResource(R.color.snackbar_text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

// Draws a thin divider line along the bottom edge of the element.
@Composable
private fun Modifier.drawDivider(): Modifier {
    // The colour and pixel width are resolved here, in composition. The drawBehind lambda runs in
    // the draw phase, where colorResource and LocalDensity cannot be read. At a density of 2.75,
    // the 1dp stroke becomes 2.75px.
    val color = colorResource(R.color.divider)
    val height = with(LocalDensity.current) { 1.dp.toPx() }
    return drawBehind {
        // The line runs at y = size.height, so it sits on the bottom edge and half its stroke
        // falls outside the bounds. drawDivider comes before padding in each caller's chain, so
        // size includes that padding and the line lies below the padded content.
        drawLine(
            color = color,
            start = Offset(0f, size.height),
            end = Offset(size.width, size.height),
            strokeWidth = height,
        )
    }
}

/**
 * The shared table cell applies fillMaxWidth after the caller's width modifier. This makes
 * textAlign act across the whole cell, and maxLines = 2 limits how tall a row can grow. It
 * defaults to Medium weight and centred text; header cells pass SemiBold, and date cells pass
 * Start.
 */
@Composable
private fun ResetStepHistoryText(
    label: String,
    color: Color,
    modifier: Modifier,
    fontWeight: FontWeight = FontWeight.Medium,
    align: TextAlign = TextAlign.Center,
) {
    Text(
        text = label,
        modifier = modifier.fillMaxWidth(),
        color = color,
        fontSize = 15.sp,
        fontWeight = fontWeight,
        textAlign = align,
        maxLines = 2,
    )
}
