package com.daltedex.stepup.base.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

/**
 * Brand primary button with built-in loading state.
 *
 * Behavior:
 *  - While [loading] is true, taps are ignored and a progress indicator replaces the label.
 *  - When [fullWidth] is true the button fills the available width and has no horizontal
 *    content padding; otherwise it wraps its content with 32dp horizontal padding.
 *  - Shape: rounded rectangle with 12dp corners; minimum height is [minHeight] dp.
 *
 * Background uses [R.color.light_interactive_accent]; content uses [R.color.light_text_on_accent].
 */
@Composable
fun BrandLoadingButton(
    label: String,
    loading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Float = 50f,
    fullWidth: Boolean = true,
) {
    val shape = RoundedCornerShape(12.dp)
    val colors = ButtonDefaults.buttonColors(
        containerColor = colorResource(id = R.color.light_interactive_accent),
        contentColor = colorResource(id = R.color.light_text_on_accent),
    )
    // Wrapped buttons get 32dp on each side, so a 60dp-wide label gives a 124dp-wide button.
    val horizontalPadding = if (fullWidth) 0.dp else 32.dp
    val contentPadding = PaddingValues(
        start = horizontalPadding,
        top = 12.dp,
        end = horizontalPadding,
        bottom = 12.dp,
    )
    val widthModifier = if (fullWidth) Modifier.fillMaxWidth() else Modifier
    // Keyed on loading and onClick so the guard never acts on a stale flag. Taps are dropped while
    // the button stays enabled, so it keeps its accent colors rather than the disabled ones.
    val guardedOnClick = remember(loading, onClick) {
        { if (!loading) onClick() }
    }
    // Caller modifiers apply first. minHeight is read as dp, so the default 50f means at least
    // 50dp.
    Button(
        onClick = guardedOnClick,
        modifier = modifier
            .then(widthModifier)
            .heightIn(min = minHeight.dp),
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The 16dp spinner plus 24dp of vertical padding needs 40dp, which is under the default
        // 50dp minimum height.
        val spinnerSize = 16.dp
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(spinnerSize),
                color = colorResource(id = R.color.light_text_on_accent),
                strokeWidth = 2.dp,
            )
        } else {
            Text(text = label)
        }
    }
}
