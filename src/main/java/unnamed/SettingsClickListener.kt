package unnamed

import android.view.View
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.utlities.AppUtils

/**
 * The help sheet's videos row (2): while the row shows, a tap closes the sheet and opens the page
 * the repository gave.
 */
class SettingsClickListener(
    val fragment: SettingsFragment,
    val isVisible: Boolean,
    val value: String,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!isVisible) return
        fragment.bottomSheetDialog?.dismiss()
        AppUtils.openUrl(fragment.requireContext(), value)
    }
}
