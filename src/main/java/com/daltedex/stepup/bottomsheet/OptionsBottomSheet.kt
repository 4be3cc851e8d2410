/*
 * Shows a list of options in a Material bottom sheet dialog whose body is a Compose view rendering
 * OptionsBottomSheetContent. Each show call builds a fresh dialog and forwards taps to
 * onOptionSelected together with that dialog, so the caller can dismiss it.
 */
package com.daltedex.stepup.bottomsheet

import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daltedex.stepup.R

class OptionsBottomSheet(
    val title: String?,
    val message: String?,
    val options: List<OptionVo>,
    val onOptionSelected: (Int, OptionVo, BottomSheetDialog) -> Unit
) {

    /**
     * Holds the most recently shown dialog; null until show runs, and replaced on every later
     * call.
     */
    var dialog: BottomSheetDialog? = null

    fun show(context: Context) {
        val bottomSheetDialog = BottomSheetDialog(context)
        dialog = bottomSheetDialog
        val composeView = ComposeView(context).apply {
            setContent {
                OptionsBottomSheetContent(title, message, options, onOptionSelected = { position, vo ->
                    onOptionSelected(position, vo, bottomSheetDialog)
                })
            }
        }
        bottomSheetDialog.setContentView(composeView)
        // Recolors the host activity's status bar once the sheet appears; does nothing when
        // context is not an Activity.
        bottomSheetDialog.setOnShowListener {
            (context as? Activity)?.window?.statusBarColor = ContextCompat.getColor(context, R.color.surface_primary)
        }
        bottomSheetDialog.show()
    }

}
