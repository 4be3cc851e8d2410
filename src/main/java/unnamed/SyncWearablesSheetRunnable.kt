package unnamed

import androidx.fragment.app.FragmentActivity
import com.daltedex.stepup.SyncWearablesBottomSheet
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.utlities.isContextFinishing

/**
 * Shows the wearables sheet over the settings tab; the tracker picked there goes to the fragment.
 */
class SyncWearablesSheetRunnable(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable
{
    override fun run()
    {
        val fragment = target as SettingsFragment
        val activity = payload as FragmentActivity
        // The sheet is only shown while the fragment's activity is not finishing; it is
        // attached to the payload activity's fragment manager.
        if (!fragment.activity.isContextFinishing()) {
            val sheet = SyncWearablesBottomSheet()
            sheet.listener = TrackerOptionSelectedCallback(fragment)
            sheet.show(activity.supportFragmentManager, "SyncWearables")
        }
    }
}
