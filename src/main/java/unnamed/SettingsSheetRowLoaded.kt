package unnamed

import android.view.View
import android.widget.TextView
import com.daltedex.stepup.fragments.settings.SettingsFragment

/**
 * The help sheet's videos row once the repository has loaded whether it shows and what it opens.
 * Built with the case code 18 of the dispatcher it comes from.
 */
class SettingsSheetRowLoaded(
    val fragment: SettingsFragment,
    val label: TextView,
    val relatedView: View,
    val caseId: Int
) : (Boolean, String) -> Unit {
    override fun invoke(isVisible: Boolean, value: String) {
        // label and relatedView always share the same visibility.
        if (isVisible) {
            label.visibility = View.VISIBLE
            relatedView.visibility = View.VISIBLE
        } else {
            label.visibility = View.GONE
            relatedView.visibility = View.GONE
        }
        // The listener is set on every call, replacing the previous one, so a click sees
        // the latest isVisible and value.
        label.setOnClickListener(SettingsClickListener(fragment, isVisible, value, 2))
    }
}
