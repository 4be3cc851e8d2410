/*
 * Draws one line of small, extra-bold text, centred across the full width of its parent with 16 dp
 * of space above and below.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

/**
 * The caller's modifier comes first in the chain, so anything it adds sits outside the full-width
 * sizing and vertical padding.
 */
@Composable
fun DateHeaderItem(text: String, modifier: Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
    ) {
        // The Text gets a new Modifier rather than the parameter, so the caller's modifier is
        // applied only once.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.white80),
            fontSize = 12.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center
        )
    }
}
