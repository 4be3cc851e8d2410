/*
 * Supplies the shared full-screen background for every email login step: a scrollable,
 * horizontally centred column with fixed padding and 24dp gaps between its children.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.daltedex.stepup.R

@Composable
fun EmailLoginParent(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The caller's modifier comes first, so the Scaffold padding applies outside the background.
    // The background sits before verticalScroll, so it stays fixed while content scrolls. Both
    // paddings come after the scroll and therefore scroll with the content. They add up: top
    // 20+50=70dp, bottom 20dp, sides 12dp.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .background(colorResource(R.color.colorGreyFafafa), RectangleShape)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp, vertical = 20.dp)
                .padding(top = 50.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}
