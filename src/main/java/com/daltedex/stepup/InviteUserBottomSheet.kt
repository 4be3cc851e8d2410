/*
 * Shows the invite options as a Material bottom sheet whose body is a ComposeView running
 * InviteUserSheetContent, which receives this fragment. onCreateDialog restyles the sheet
 * container after the dialog is shown, and viewModel receives the option the user taps.
 */
package com.daltedex.stepup

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.daltedex.stepup.utlities.ShareOptionType
import unnamed.InviteUserSheetContent

class InviteUserBottomSheet : BottomSheetDialogFragment() {

    /**
     * Gets the option tapped in the sheet; with none set, a tap only closes the sheet.
     */
    @JvmField var viewModel: ((ShareOptionType) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val color: Int = requireContext().getColor(R.color.white)
        // The styling waits for the show listener, when the sheet views can be looked up. If
        // either id is not found, the safe call skips that step.
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener {
                findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)
                    ?.let { sheet ->
                        sheet.background = GradientDrawable().apply {
                            shape = GradientDrawable.RECTANGLE
                            // The eight values are x and y radii for four corners. Filling indices
                            // 0 to 3 rounds only the top-left and top-right corners, e.g. 24 ×
                            // density 2.0 gives 48 px, while the bottom corners stay square.
                            cornerRadii = FloatArray(8).apply {
                                fill(24 * sheet.resources.displayMetrics.density, 0, 4)
                            }
                            setColor(color)
                        }
                        // Clipping is turned off on the sheet and the coordinator so content drawn
                        // past the sheet's bounds is not cut off.
                        sheet.clipChildren = false
                        sheet.clipToPadding = false
                        findViewById<ViewGroup>(com.google.android.material.R.id.coordinator)
                            ?.clipChildren = false
                    }
            }
        }
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            InviteUserSheetContent(this@InviteUserBottomSheet)
        }
    }
}
