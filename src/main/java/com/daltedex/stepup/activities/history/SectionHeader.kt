/*
 * Draws one fixed-height list header row, with a title on the left and a muted subtitle on the
 * right, both at 16 sp.
 */
package com.daltedex.stepup.activities.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

@Composable
internal fun SectionHeader(title: String, subtitle: String) {
    // The 28 dp height less 8 dp of vertical padding leaves 20 dp for text. SpaceBetween pushes
    // the two texts to opposite ends, and Bottom lines up their lower edges when their heights
    // differ.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(28.dp)
            .padding(start = 16.dp, top = 4.dp, end = 14.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom
    ) {
        Text(
            text = title,
            color = colorResource(R.color.label_primary),
            fontSize = 16.sp
        )
        Text(
            text = subtitle,
            color = colorResource(R.color.text_muted),
            fontSize = 16.sp
        )
    }
}
