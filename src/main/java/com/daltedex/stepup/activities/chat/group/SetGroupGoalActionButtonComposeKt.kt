@file:JvmName("SetGroupGoalActionButtonComposeKt")

package com.daltedex.stepup.activities.chat.group

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

/**
 * Swaps the button for a spinner while the goal is being saved (state.groupGoalLoading);
 * otherwise a button with 30-unit rounded corners calls onClick.
 */
@Composable
fun SetGroupGoalActionButton(
    state: GroupChatActivityUIState,
    onClick: () -> Unit
) {
    if (state.groupGoalLoading) {
        // Spinner shown in place of the button while the goal is being saved
        Box(Modifier.padding(end = 16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
        }
    } else {
        Button(
            onClick = onClick,
            shape = RoundedCornerShape(30.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.screen_background)),
            elevation = ButtonDefaults.buttonElevation(defaultElevation = 6.dp)
        ) {
            Text(stringResource(R.string.save), color = colorResource(R.color.text_dark_primary))
        }
    }
}
