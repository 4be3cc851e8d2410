package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.daltedex.stepup.R

/** The app toolbar's navigation slot. */
@Composable
fun ToolbarNavigationIcon(iconSlot: (@Composable () -> Unit)?, onIconClick: (() -> Unit)?) {
    // A caller-supplied icon slot wins over onIconClick. With neither present the slot stays
    // empty.
    if (iconSlot != null) {
        iconSlot()
    } else if (onIconClick != null) {
        IconButton(onClick = onIconClick) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.generic_button_back))
        }
    }
}
