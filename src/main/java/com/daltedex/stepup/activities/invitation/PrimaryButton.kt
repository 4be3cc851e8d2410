/*
 * Draws a full-width, 56dp-tall button with 16dp rounded corners, a transparent container, white
 * content and no shadow, showing one text label and passing clicks to the caller.
 */
package com.daltedex.stepup.activities.invitation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The modifier has no default value, so every call site must pass one.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The caller's modifier comes first and the width fill and fixed height are added after it.
    // Because the container is transparent, any visible fill must come from that modifier or from
    // whatever is drawn behind the button.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        shape = RoundedCornerShape(16.dp),
        contentPadding = PaddingValues(horizontal = 16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = Color.White
        ),
        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp)

    ) {
        // The label uses the white content color set above.
        Text(text = text)
    }
}
