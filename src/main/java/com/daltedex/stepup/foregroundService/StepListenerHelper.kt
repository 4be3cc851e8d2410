/*
 * Decides whether to offer turning on the sticky step-listener notification and shows the prompt
 * that does it. A request bails out early on a finishing activity, then consults
 * shouldRequestNotificationPermission, which also records that the prompt was shown so later
 * checks skip it. Accepting runs the caller's onGranted, or enables the listener, logs an
 * analytics event and starts StepsListenerService. Declining or skipping leads to the caller's
 * callback.
 */
package com.daltedex.stepup.foregroundService

import android.app.Activity
import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule

import com.daltedex.stepup.R
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.utlities.isContextFinishing
import com.daltedex.stepup.utlities.showAlertDialog

import unnamed.CallbackInvoker
import unnamed.PermissionCallback

object StepListenerHelper {
   @JvmStatic
   @JvmOverloads
   fun requestNotificationPermission(
      activity: Activity,
      eventName: String = "NotificationPermissionGranted",
      eventParam: String = "permission_granted",
      onGranted: (() -> Unit)? = null,
      callback: PermissionCallback? = null) {
      // A finishing activity can't host a dialog, so the callback runs at once and nothing is
      // shown.
      if (activity.isContextFinishing()) {
         callback?.invoke()
         return
      }

      if (shouldRequestNotificationPermission()) {
         showEnablePrompt(activity, {
            // onGranted, when given, replaces the built-in enable path.
            if (onGranted != null) {
               onGranted()
            } else {
               AppPref.isStepListenerEnabled = true
               AppModule.firebaseAnalyticsHelper.logEvent("StickyNotificationEnabled", bundleOf("Source" to eventName))
               StepsListenerService.startIfNeeded(eventParam)
            }
         }, CallbackInvoker(17, callback) as () -> Unit)
      } else {
         callback?.invoke()
      }
   }

   // Marks the prompt as shown when it is going to be displayed
   fun shouldRequestNotificationPermission() =
      !AppPref.isStepListenerEnabled
         && !AppPref.shownStepListenerPrompt
         && NotificationsHelper.areNotificationsAllowedInApp()
         .also { show -> if (show) AppPref.shownStepListenerPrompt = true }


   @JvmStatic
   fun showEnablePrompt(activity: Activity, function: (() -> Unit)?, onCancel: (() -> Unit)?) {
      activity.showAlertDialog(
         title = activity.getString(R.string.title_notification_permission),
         message = activity.getString(R.string.body_notification_permission),
         positiveText = activity.getString(R.string.button_enable_notification),
         negativeText = activity.getString(R.string.button_later),
         onPositive = CallbackInvoker(18, function) as () -> Unit,
         onNegative = onCancel
      )
   }
}
