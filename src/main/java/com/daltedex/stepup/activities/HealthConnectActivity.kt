/*
 * Activity with no layout that runs the Health Connect connection as a chain of permission
 * requests and dialogs. onCreate reads the tracker and starts the check. onPermissionsResult is
 * called directly when the steps permission is already held; it stores the tracker, logs the
 * connection, and then either offers background reading or ends with RESULT_OK. The three
 * launchers are registered as fields. The dialog buttons and launcher results go to listener and
 * callback objects built with this activity and an index.
 */
package com.daltedex.stepup.activities

import android.app.AlertDialog
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.permission.HealthPermission
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.healthConnect.HealthConnectUtils
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.repositories.UserSelectedTrackerPreference
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import kotlinx.coroutines.launch
import unnamed.HealthConnectClickListener2
import unnamed.HealthConnectPermissionCallback

/**
 * Connects a Health Connect backed tracker: asks for the steps read permission, then for reading
 * in the background where Health Connect offers it, and selects the tracker once steps can be
 * read. The tracker comes in the "hc_tracker_type_id" extra.
 */
class HealthConnectActivity : AppCompatActivity() {
    lateinit var currentTrackerType: TrackerType

    /**
     * These read AppModule on every access instead of keeping a copy, so they always reflect what
     * AppModule holds at that moment.
     */
    val preferences: SharedPreferencesWrapper get() = AppModule.sharedPreferencesWrapper
    val analyticsHelper: FirebaseAnalyticsHelper get() = AppModule.firebaseAnalyticsHelper
    val userSelectedTrackerPreference: UserSelectedTrackerPreference
        get() = AppModule.userSelectedTrackerPreference
    /**
     * The view model is created on the first read of viewModelLazy.value, not when the activity is
     * created.
     */
    val viewModelLazy: Lazy<HealthConnectActivityViewModel> =
        lazy { ViewModelProvider(this)[HealthConnectActivityViewModel::class.java] }

    /**
     * Launchers are registered while the activity is constructed, because the Activity Result API
     * requires registration before the activity is started.
     */
    val healthConnectPermissionLauncher = registerForActivityResult(
        PermissionController.createRequestPermissionResultContract(),
        HealthConnectPermissionCallback(this, 0) as ActivityResultCallback<Set<String>>
    )
    val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        HealthConnectPermissionCallback(this, 1) as ActivityResultCallback<Boolean>
    )
    val healthConnectBackgroundPermissionsLauncher = registerForActivityResult(
        PermissionController.createRequestPermissionResultContract(),
        HealthConnectPermissionCallback(this, 2) as ActivityResultCallback<Set<String>>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to the id of TrackerType.HEALTH_CONNECT.
        currentTrackerType = TrackerType.fromId(
            intent.getStringExtra("hc_tracker_type_id") ?: TrackerType.HEALTH_CONNECT.id
        )
        lifecycleScope.launch { requestHealthConnectPermissions() }
    }

    /**
     * Without Health Connect on the device the denied dialog offers to open it; with the
     * permissions already granted the flow goes on at once.
     */
    suspend fun requestHealthConnectPermissions() {
        // This is checked first, since no permission can be requested without Health Connect; the
        // denied dialog is reused with the unavailable wording.
        if (!HealthConnectUtils.isHealthConnectAvailable(this)) {
            logInfo(LoggingTag.WEARABLE, "HealthConnectActivity:unavailable:${HealthConnectUtils.getSdkStatusMessage()}")
            showPermissionDeniedDialog(R.string.health_connect_permission_title, R.string.health_connect_permission_message)
            return
        }
        // If the permissions are already held, the system screen is skipped and the granted path
        // runs at once.
        if (HealthConnectUtils.checkPermissions()) {
            onPermissionsResult(true)
        } else {
            healthConnectPermissionLauncher.launch(HealthConnectUtils.requiredPermissions)
        }
    }

    fun onPermissionsResult(granted: Boolean) {
        logInfo(LoggingTag.WEARABLE, "HealthConnectActivity:onPermissionsResult:$granted")
        // On refusal nothing is stored, so the selected tracker stays as it was.
        if (!granted) {
            showPermissionDeniedDialog(R.string.health_connect_denied_title, R.string.health_connect_denied_message)
            return
        }
        // The steps permission alone is enough to select the tracker; background reading is asked
        // about only after this.
        userSelectedTrackerPreference.setSelectedTracker(currentTrackerType)
        analyticsHelper.logEvent("ConnectWearable", Bundle().apply {
            putString("Source", currentTrackerType.displayName)
            putString("Type", currentTrackerType.type)
        })
        lifecycleScope.launch {
            // The dialog is shown only where the background feature exists and its permission is
            // missing; otherwise the flow ends at once.
            if (HealthConnectUtils.isBackgroundFeatureAvailable() && !HealthConnectUtils.checkHCBackgroundReadPermission()) {
                AlertDialog.Builder(this@HealthConnectActivity, R.style.AlertDialogTheme)
                    .setTitle(R.string.health_connect_background_title)
                    .setMessage(R.string.health_connect_background_message)
                    .setPositiveButton(R.string.ok_button, HealthConnectClickListener2(this@HealthConnectActivity, 2))
                    .setNegativeButton(R.string.cancel_string, HealthConnectClickListener2(this@HealthConnectActivity, 3))
                    .show()
            } else {
                continueFlow()
            }
        }
    }

    /** Asks for reading in the background. */
    fun onConfirmDialog() {
        // Requests that single permission, and the result goes to the callback built with index 2.
        healthConnectBackgroundPermissionsLauncher.launch(
            setOf(HealthPermission.PERMISSION_READ_HEALTH_DATA_IN_BACKGROUND)
        )
    }

    /** Offers to open Health Connect, where the user can grant what was refused. */
    fun showPermissionDeniedDialog(titleRes: Int, messageRes: Int) {
        AlertDialog.Builder(this, R.style.AlertDialogTheme)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(R.string.ok_button, HealthConnectClickListener2(this, 0))
            .setNegativeButton(R.string.cancel_string, HealthConnectClickListener2(this, 3))
            .show()
    }

    /** Ends the flow and returns to the screen that opened it. */
    fun continueFlow() {
        // The result is set before finish so that the calling screen receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }
}
