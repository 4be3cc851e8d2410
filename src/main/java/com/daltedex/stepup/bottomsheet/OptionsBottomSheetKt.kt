/*
 * Renders the scrollable body of the options sheet: an optional title, an optional message, then
 * one clickable row per option with dividers between rows. A tap reports the option's zero-based
 * position in options together with the option itself, and the title and message rows never shift
 * that index. Nested scroll interop lets drags in the list cooperate with a view-based host such
 * as the BottomSheetDialog.
 */
package com.daltedex.stepup.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R
import com.daltedex.stepup.base.compose.AppDivider

@Composable
fun OptionsBottomSheetContent(
    title: String?,
    message: String?,
    options: List<OptionVo>,
    onOptionSelected: (Int, OptionVo) -> Unit
) {
    // True only in Compose previews and tooling, where the rounded background below stands in for
    // the dialog's own.
    val isInPreview = LocalInspectionMode.current
    val backgroundColor = colorResource(id = R.color.surface_primary)
    // The background comes before the padding so the rounded fill also covers the 12dp vertical
    // padding.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .navigationBarsPadding()
            .then(
                // The rounded background is only drawn in previews; the dialog supplies it at runtime
                if (isInPreview) Modifier.background(
                    backgroundColor,
                    RoundedCornerShape(
                        topStart = 24.dp,
                        topEnd = 24.dp
                    )
                ) else Modifier
            )
            .padding(vertical = 12.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        horizontalAlignment = Alignment.Start
    ) {
        // Title and message
        title?.let {
            // Emitted only when title is non-null; an empty string still produces a padded blank
            // row.
            item {
                Text(
                    text = it,
                    color = colorResource(id = R.color.header_secondary),
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
        }
        // Same rule as the title: added only when message is non-null, placed after the title and
        // before the options.
        message?.let {
            item {
                Text(
                    text = it,
                    color = colorResource(id = R.color.header_secondary),
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }
        }
        // Options
        itemsIndexed(options) { index, vo ->
            Column(modifier = Modifier
                .fillMaxWidth()
                .clickable { onOptionSelected(index, vo) }
                .padding(vertical = 12.dp)) {
                // The clickable area is the whole padded Column, so taps anywhere across the row
                // select the option, not just on the text.
                Text(
                    text = vo.title,
                    color = colorResource(id = R.color.header_secondary),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            // Dividers go only between rows: with three options, indexes 0 and 1 get one and index
            // 2 does not; an empty list draws none.
            if (index < options.size - 1) AppDivider(Modifier, R.color.divider)
        }
    }
}
