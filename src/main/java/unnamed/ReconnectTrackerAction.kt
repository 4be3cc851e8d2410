package unnamed

import android.os.Bundle
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode

/**
 * The wearable-disconnected dialog's reconnect button: opens the settings tab on the connection
 * flow of the tracker that was lost.
 */
class ReconnectTrackerAction(
    val activity: MainActivity,
    val code: TrackerDisconnectionErrorCode?,
) : () -> Unit {
    override fun invoke() {
        val bundle = Bundle()
        // Any code other than FITBIT or SAMSUNG falls through to the wearables sync flag.
        if (code == TrackerDisconnectionErrorCode.FITBIT) {
            bundle.putBoolean("OpenFitbitConnect", true)
        } else if (code == TrackerDisconnectionErrorCode.SAMSUNG) {
            bundle.putBoolean("OpenSamsungHealthConnect", true)
        } else {
            bundle.putBoolean("Blink_SyncWearables", true)
        }
        MainTabNavigator.navigateToTab(activity, MainTab.SETTINGS, bundle)
    }
}
