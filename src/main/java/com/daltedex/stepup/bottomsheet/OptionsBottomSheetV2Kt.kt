/*
 * Shows an OptionsBottomSheetV2Vo as a Compose dialog: OptionsBottomSheetV2Dialog wraps the
 * content in a Dialog and OptionsBottomSheetV2Content hands title, message and buttons to
 * DialogContentFixedWidth.
 */
package com.daltedex.stepup.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.adapters.ui.DialogContentFixedWidth

/**
 * Sample button lists whose actions do nothing.
 */
val singleButtons = listOf(DialogContentButtonVo("Disconnect", {}))
val periodButtons = listOf(
    DialogContentButtonVo("This month", {}),
    DialogContentButtonVo("Last month", {}),
    DialogContentButtonVo("This year", {})
)

@Composable
fun OptionsBottomSheetV2Content(vo: OptionsBottomSheetV2Vo) {
    // A trailing cancel button is passed only when cancelButtonText is non-null, and tapping it
    // runs onCancel.
    DialogContentFixedWidth(
        title = vo.title,
        message = vo.message,
        buttons = vo.buttons,
        button = vo.cancelButtonText?.let { DialogContentButtonVo(it, vo.onCancel) }
    )
}

@Composable
fun OptionsBottomSheetV2Dialog(vo: OptionsBottomSheetV2Vo, onDismiss: () -> Unit) {
    // Rebuilt only when onDismiss or vo changes; a back press or outside tap calls onCancel first,
    // then onDismiss.
    val dismissRequest = remember(onDismiss, vo) {
        {
            vo.onCancel()
            onDismiss()
        }
    }
    // usePlatformDefaultWidth is false so the content sets its own width instead of the platform
    // dialog width.
    Dialog(
        onDismissRequest = dismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = vo.dismissOnBackPress,
            dismissOnClickOutside = vo.dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        OptionsBottomSheetV2Content(vo)
    }

}
