package unnamed

import android.view.View
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.Constants
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The help sheet's help-centre row (10), run through a click throttle: the sheet closes and the
 * help page opens.
 */
class DebouncedClickHandler(
    val fragment: SettingsFragment,
    val action: Int,
    val sheet: BottomSheetDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
        AppUtils.openUrl(fragment.requireContext(), Constants.helpLink)
    }
}
