/*
 * Shows the goal picker as a full-size LazyColumn on the screen background. Its items come from a
 * LazyListContent built from the saving flag, the selected index and the two callbacks.
 */
@file:JvmName("SetGroupGoalComposeKt")

package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import com.daltedex.stepup.R
import unnamed.LazyListContent

@Composable
fun SetGroupGoalContent(
    isSaving: Boolean,
    selectedGoalIndex: Int,
    onGoalSelected: Function1<*, *>,
    onSave: () -> Unit
) {
    val modifier: Modifier = Modifier.fillMaxSize().background(colorResource(R.color.screen_background), RectangleShape)
    // Keyed on all four inputs, so the content is rebuilt only when one of them changes. A fresh
    // lambda passed as a callback on every recomposition rebuilds it each time.
    val content = remember(isSaving, onGoalSelected, onSave, selectedGoalIndex) {
        LazyListContent(isSaving, onGoalSelected, onSave, selectedGoalIndex)
    }
    LazyColumn(modifier = modifier, content = content as LazyListScope.() -> Unit)
}
