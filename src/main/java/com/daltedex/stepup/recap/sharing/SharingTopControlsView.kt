/*
 * Draws the sharing screen's top row: a close button on the left and, pushed to the right, the
 * background mode, update type, style, frame and photo source controls. Button size and gap width
 * are worked out from the window width, with fixed values when that width is zero. The expanded
 * state of both dropdown menus and of the stock photo picker is held here with rememberSaveable.
 * Each click first reports an event name to backgroundMenuContent, when it is not null, and then
 * calls its matching callback or changes that local state.
 */
package com.daltedex.stepup.recap.sharing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

@Composable
fun SharingTopControls(
    modifier: Modifier,
    state: SharingUiState,
    onClose: () -> Unit,
    onBackgroundMode: () -> Unit,
    onUpdateType: (SharingUpdateType) -> Unit,
    onWidgetStyle: () -> Unit,
    onFrame: () -> Unit,
    onStockPhotoSelected: () -> Unit,
    onPhotoSourceCamera: () -> Unit,
    onPhotoSourceGallery: (() -> Unit)?,
    onStockPhotoSelect: (StockBackgroundConfig) -> Unit,
    onPhotoSourceStock: () -> Unit,
    onPhotoSourceRemove: () -> Unit,
    isExporting: Boolean,
    backgroundMenuContent: ((String, Map<String, Any>) -> Unit)?
) {
    // --- Dimensions logic ---
    val windowWidthPx = LocalWindowInfo.current.containerSize.width
    val density = LocalDensity.current
    // Converts the window width from pixels to dp so it can be compared with the dp limits below.
    val totalWidthDp = with(density) { windowWidthPx.toDp().value }
    // An unspecified minimum touch size counts as zero
    val minTouchValue = LocalMinimumInteractiveComponentSize.current.value.let { if (it.isNaN()) 0f else it }

    // Aims for an eighth of the window width, caps it at 50 and never goes below the minimum touch
    // size; for a 360dp window with a 48dp minimum, 45 is capped to 45 and then raised to 48,
    // while a 480dp window gives 60, capped to 50.
    val buttonSize = if (windowWidthPx == 0) {
        50.dp.value // Fallback
    } else {
        val idealSize = totalWidthDp * 0.125f

        max(min(idealSize, 50f), minTouchValue)
    }

    // --- Layout spacing logic ---
    val totalButtonCount = if (state.imageBitmap == null || !state.isBackgroundVisible) 5 else 6
    // The Row has one gap between each pair of its children (the buttons plus the weighted Spacer)
    // and padding on both ends, which makes totalButtonCount + 2 equal spaces.
    val horizontalSpacing = if (windowWidthPx == 0) {
        12.dp.value // Fallback
    } else {
        val totalButtonWidth = totalButtonCount * buttonSize
        val remainingSpace = totalWidthDp - totalButtonWidth
        val spacerCount = totalButtonCount + 2

        // For a 360dp window with six 48dp buttons, 360 - 288 = 72 over 8 spaces gives 9; the
        // result never exceeds 12, and a negative remainder on a narrow window is clamped to 0.
        min(12f, remainingSpace / spacerCount).coerceAtLeast(0f)
    }

    val buttonBackgroundColor = topControlsBackgroundColor(state)

    // --- Menu Expansion States ---
    var isPhotoMenuExpanded by rememberSaveable { mutableStateOf(false) }
    // rememberSaveable keeps these flags across configuration changes, so an open menu or picker
    // stays open.
    var isUpdateMenuExpanded by rememberSaveable { mutableStateOf(false) }
    var showStockPhotoPicker by rememberSaveable { mutableStateOf(false) }

    // The picker is drawn outside the Row; dismissing it only hides it, while Done hides it and
    // then calls onPhotoSourceStock.
    if (showStockPhotoPicker) {
        SharingStockPhotoPickerDialogCompose(
            state = state,
            onDismiss = { showStockPhotoPicker = false },
            onSelect = onStockPhotoSelect,
            onDone = {
                showStockPhotoPicker = false
                onPhotoSourceStock()
            }
        )
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalSpacing.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Close Button
        CloseButton(
            onClick = {
                backgroundMenuContent?.invoke("close", emptyMap())
                onClose()
            },
            modifier = Modifier.size(buttonSize.dp).background(buttonBackgroundColor, CircleShape)
        )

        // The weighted Spacer takes all free width, so the close button sits at the start and the
        // other controls at the end.
        Spacer(modifier = Modifier.weight(1f))

        // Background Mode Button
        if (state.imageBitmap != null && state.isBackgroundVisible) {
            // Uses the same condition as totalButtonCount, so the spacing math counts this button
            // only when it is shown.
            SharingBackgroundModeButton(
                onClick = {
                    backgroundMenuContent?.invoke("background_mode", emptyMap())
                    onBackgroundMode()
                },
                state = state,
                modifier = Modifier.size(buttonSize.dp).background(buttonBackgroundColor, CircleShape)
            )
        }

        // Update Type Menu
        SharingUpdateIconWithDropdownMenu(
            isUpdateMenuExpanded,
            state.currentSharingUpdateType,
            state.monthAvgDate,
            {
                backgroundMenuContent?.invoke("update_type", emptyMap())
                // The icon toggles the menu; the following lambda closes it when it is dismissed.
                isUpdateMenuExpanded = !isUpdateMenuExpanded
            },
            { isUpdateMenuExpanded = false },
            onUpdateType,
            Modifier,
            buttonSize.dp,
            buttonBackgroundColor
        )

        // Style Button
        StyleButton(
            onClick = {
                backgroundMenuContent?.invoke("widget_style", emptyMap())
                onWidgetStyle()
            },
            style = state.widgetStyle,
            modifier = Modifier.size(buttonSize.dp).background(buttonBackgroundColor, CircleShape)
        )

        // Frame Button
        FrameButton(
            onClick = {
                backgroundMenuContent?.invoke("frame", emptyMap())
                onFrame()
            },
            frame = state.canvasFrameType,
            modifier = Modifier.size(buttonSize.dp).background(buttonBackgroundColor, CircleShape)
        )

        // Photo Source Menu
        PhotoSourceMenuButton(
            isPhotoMenuExpanded,
            { isPhotoMenuExpanded = false },
            {
                backgroundMenuContent?.invoke("photo_source_menu", emptyMap())
                // Each photo menu action below calls onPhotoSourceGallery, if set, before doing
                // its own work.
                onPhotoSourceGallery?.invoke()
                isPhotoMenuExpanded = !isPhotoMenuExpanded
            },
            {
                backgroundMenuContent?.invoke("stock_photo_selected", emptyMap())
                onPhotoSourceGallery?.invoke()
                onStockPhotoSelected()
            },
            {
                backgroundMenuContent?.invoke("photo_source_camera", emptyMap())
                onPhotoSourceGallery?.invoke()
                onPhotoSourceCamera()
            },
            {
                backgroundMenuContent?.invoke("photo_source_stock", emptyMap())
                onPhotoSourceGallery?.invoke()
                // The photo menu is closed before the stock picker dialog is opened, so both are
                // not open together.
                isPhotoMenuExpanded = false
                showStockPhotoPicker = true
            },
            {
                backgroundMenuContent?.invoke("photo_source_remove", emptyMap())
                onPhotoSourceGallery?.invoke()
                onPhotoSourceRemove()
            },
            Modifier,
            buttonSize.dp,
            buttonBackgroundColor,
            isExporting
        )
    }
}

/**
 * The checks run in order: a square frame gives translucent black, then a non-black background
 * mode with an image also gives translucent black; every other case falls back to a translucent
 * grey, always at 0.6 alpha.
 */
fun topControlsBackgroundColor(state: SharingUiState): Color = when {
    state.canvasFrameType == CanvasFrame.SQUARE -> Color.Black.copy(alpha = 0.6f)
    state.imageBackgroundMode != BackgroundMode.BLACK && state.imageBitmap != null -> Color.Black.copy(alpha = 0.6f)
    else -> Color(0xFF555555).copy(alpha = 0.6f)
}
