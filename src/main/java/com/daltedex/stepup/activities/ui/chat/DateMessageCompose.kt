/*
 * Draws a full-width, centred, bold 11 sp caption, with an optional lighter caption of the same
 * size beneath it, inside a column padded 4 dp above and 8 dp below.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

@Composable
fun DateMessageCompose(
    text: String,
    subtitle: String,
    modifier: Modifier,
) {
    // The caller's modifier comes first in the chain, so its own sizing or padding applies outside
    // the fill and padding added here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The main caption is always drawn, even when text is empty.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(R.color.text_primary),
            fontSize = 11.sp,
            style = TextStyle(fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center
        )
        // Blank subtitles, such as an empty string or only spaces, are skipped entirely, so no
        // second line and no extra 4 dp gap appear.
        if (subtitle.isNotBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                color = colorResource(R.color.text_tertiary),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
