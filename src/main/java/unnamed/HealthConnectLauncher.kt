/*
 * Turns an integer action code into an app launch: invoking the object opens one package through
 * the activity's openApp.
 */
package unnamed

import com.daltedex.stepup.activities.HealthConnectActivity
import com.daltedex.stepup.utlities.openApp

class HealthConnectLauncher(
    private val activity: HealthConnectActivity,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        // Codes 1, 2 and 4 share one package, while 0 and any unlisted code fall back to the
        // current tracker's package.
        when (action) {
            0 -> activity.openApp(activity.currentTrackerType.packageName)
            1 -> activity.openApp("com.google.android.apps.healthdata")
            2 -> activity.openApp("com.google.android.apps.healthdata")
            3 -> activity.openApp("nl.appyhapps.healthsync")
            4 -> activity.openApp("com.google.android.apps.healthdata")
            else -> activity.openApp(activity.currentTrackerType.packageName)
        }
    }
}
