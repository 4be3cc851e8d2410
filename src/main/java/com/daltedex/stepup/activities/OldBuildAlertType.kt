/*
 * Kinds of alert for an outdated build, each tagged with a type name; BuildUpdatePrompt also
 * carries UpdateInformation. Every kind handles OK the same way, sending the activity to the store
 * page.
 */
package com.daltedex.stepup.activities

import android.app.Activity
import android.content.Intent
import androidx.core.net.toUri
import com.daltedex.stepup.stepmodel.UpdateInformation

sealed class OldBuildAlertType(val typeName: String) {
    data object Alert: OldBuildAlertType("Alert")
    data object PushNotification: OldBuildAlertType("PushNotification")
    class BuildUpdatePrompt(val updateInformation: UpdateInformation): OldBuildAlertType("BuildUpdatePrompt")

    /** Opens the app's store page at [storeUrl]. */
    fun showAppStore(activity: Activity, storeUrl: String) {
        /**
         * ACTION_VIEW on the parsed URL lets Android choose the app that opens it.
         */
        activity.startActivity(Intent(Intent.ACTION_VIEW, storeUrl.toUri()))
    }

    fun onOkClicked(activity: Activity, storeUrl: String) = showAppStore(activity, storeUrl)
}
