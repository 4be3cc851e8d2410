package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * These are shared single instances.
 */
// Renders an empty string with every other parameter left at its default.
val `lambda$697164582`: @Composable () -> Unit = { Text("") }
val `lambda$1224888793`: @Composable () -> Unit = `lambda$520437775`
val `lambda$1194595848`: @Composable ColumnScope.() -> Unit = {
    // The box fills the whole column, so the alignment places the indicator within the
    // full area rather than at the column's top.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
