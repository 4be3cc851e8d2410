/*
 * Draws the app's full-width primary button, which switches to a loading state when loading is
 * true. Loading disables the button, so onClick cannot fire, and lays a small spinner over the
 * hidden label.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltedex.stepup.R

@Composable
fun PrimaryActionButton(text: String, loading: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    // The disabled colors are the ones seen during loading, since loading is the only thing that
    // disables this button.
    val colors =
        ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.brand_primary),
            contentColor = colorResource(R.color.text_on_primary),
            disabledContainerColor = colorResource(R.color.brand_primary_disabled),
            disabledContentColor = colorResource(R.color.text_on_primary_disabled),
        )
    // Height is fixed at 52dp and width fills the parent, so every screen that uses it gets the
    // same button size.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = !loading,
        shape = shape,
        colors = colors,
    ) {
        // The label is hidden, not removed, while loading, so the button keeps its size under
        // the spinner.
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = text,
                modifier = Modifier.alpha(if (loading) 0f else 1f),
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            if (loading) {
                // The spinner uses the disabled content color because it only appears while the
                // button is disabled.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = colorResource(R.color.text_on_primary_disabled),
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}
