/*
 * Dialog button handler for HealthConnectActivity whose behaviour is fixed by the action number
 * given at construction. The click can open the Health Connect app by package name, request
 * notification permission, or hand off to the activity's confirm or continue steps. It can also
 * open this app's system settings page, or record a wearable disconnect and then continue.
 * Unlisted action values fall back to the notification permission request, the same as action 1.
 */
package unnamed

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import com.daltedex.stepup.activities.HealthConnectActivity
import com.daltedex.stepup.activities.HealthConnectActivityViewModel
import com.daltedex.stepup.utlities.openApp

class HealthConnectClickListener2(private val activity: HealthConnectActivity, private val action: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> activity.openApp(
                "com.google.android.apps.healthdata"
            )

            // POST_NOTIFICATIONS is a runtime permission only on Android 13 and later.
            1 -> activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null)
            2 -> activity.onConfirmDialog()
            3 -> {
                // Needs a non-null dialog, which is dismissed before continueFlow runs.
                dialog!!.dismiss()
                activity.continueFlow()
            }

            4 -> {
                // Open this app's page in the system settings
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package-scheme URI names this app, so the details screen opens for it.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            }

            5 -> {
                // Source and Type come from currentTrackerType and are read before the stored
                // tracker selection is reset to NOT_SET.
                val bundle = Bundle().apply {
                    putString("Source", activity.currentTrackerType.displayName)
                    putString("Type", activity.currentTrackerType.type)
                }
                activity.analyticsHelper.logEvent("DisconnectWearable", bundle)
                activity.userSelectedTrackerPreference.setSelectedTracker(com.daltedex.stepup.repositories.TrackerType.NOT_SET)
                (activity.viewModelLazy.value as HealthConnectActivityViewModel).trackerDisconnected = true
                activity.continueFlow()
            }

            else -> activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS, null)
        }
    }
}
