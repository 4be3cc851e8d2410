package unnamed

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R
import com.daltedex.stepup.recap.ui.RecapTheme

/**
 * Label of the recap's main button: "Close" on the last page (enabled), "Next" before it.
 */
@Composable
fun ShareNextButtonContent(enabled: Boolean) {
    Text(
        text = stringResource(if (enabled) R.string.close_label else R.string.vender_right_button_next),
        color = Color.White,
        fontSize = RecapTheme.titleSize,
        fontWeight = RecapTheme.mediumWeight
    )
}
