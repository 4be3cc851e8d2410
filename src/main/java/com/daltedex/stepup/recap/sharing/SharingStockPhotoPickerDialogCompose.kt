/*
 * Shows a full-width dialog with a three-column grid of stock background photos and an OK button
 * for picking a sharing background. Tapping a tile reports its StockBackgroundConfig through
 * onSelect and then calls onDismiss, while the OK button only calls onDone. Each tile is drawn by
 * SelectableStockPhotoTile, which makes it square and clickable and adds a border when the
 * SharingUiState marks that photo as selected. The dialog keeps no state of its own and works out
 * the selection from state on every recomposition.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun SharingStockPhotoPickerDialogCompose(
    state: SharingUiState,
    onDismiss: () -> Unit,
    onSelect: (StockBackgroundConfig) -> Unit,
    onDone: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Side padding is one eighth of the screen width, capped at 50 dp; a 360 dp screen gives 45
    // dp, while 600 dp would give 75 and is clamped to 50.
    val horizontalPadding = (screenWidthDp * 0.125f).coerceAtMost(50f)

    // Turning off the platform default width lets the computed padding alone set the side margins.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        Surface(modifier = Modifier.padding(horizontal = horizontalPadding.dp)) {
            Column {
                LazyVerticalGrid(columns = GridCells.Fixed(3)) {
                    // Items are keyed by drawableRes, so each config needs its own drawable, since
                    // lazy grid keys must not repeat.
                    items(StockBackgrounds.configs, key = { it.drawableRes }) { item ->
                        // A stock photo only counts as selected while no own image is set
                        val isSelected = state.imageBackgroundMode != BackgroundMode.TRANSPARENT &&
                                state.stockConfig == item &&
                                state.imageBitmap == null
                        // A tile also loses its highlight when the background mode is TRANSPARENT.
                        SelectableStockPhotoTile(
                            selected = isSelected,
                            onClick = {
                                onSelect(item)
                                onDismiss()
                            },
                        ) {
                            // Crop fills the square tile and trims the edges of photos that are
                            // not 1:1.
                            Image(
                                painter = painterResource(item.drawableRes),
                                contentDescription = item.imageName,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
                // OK does not dismiss the dialog here, so closing it after Done is left to
                // onDone's caller.
                TextButton(onClick = onDone) {
                    Text(text = stringResource(android.R.string.ok))
                }
            }
        }
    }
}

/**
 * A simple grid item that displays a selectable item. The actual content of the item is passed as a composable lambda.
 * @param selected - Whether the item is selected.
 * @param onClick - The action to perform when the item is clicked.
 * @param modifier - The modifier to apply to the item.
 * @param content - The content to display in the item.
 */
@Composable
fun SelectableStockPhotoTile(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (BoxScope.() -> Unit)
) {
    // This is read in composable scope so the border follows the current theme.
    val primaryColor = MaterialTheme.colorScheme.primary
    // The caller's modifier is applied first, then the square ratio and click area, and the border
    // is added last only when selected; the bare Modifier leaves the chain unchanged.
    Box(
        modifier = modifier
            .aspectRatio(ratio = 1f)
            .clickable(onClick = onClick)
            .then(
                if (selected) {
                    Modifier.border(
                        width = 3.dp,
                        color = primaryColor,
                        shape = RectangleShape
                    )
                } else {
                    Modifier
                }
            )
    ) {
        // Content runs in BoxScope, so callers can use align inside the tile.
        content()
    }
}
