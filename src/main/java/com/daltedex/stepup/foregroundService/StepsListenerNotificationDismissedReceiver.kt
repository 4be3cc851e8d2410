/*
 * On any broadcast it receives, writes an info log under the steps-listener tag and logs a
 * StickyNotificationDismissed analytics event, ignoring the intent's contents.
 */
package com.daltedex.stepup.foregroundService

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logInfo

class StepsListenerNotificationDismissedReceiver : BroadcastReceiver() {
   override fun onReceive(context: Context, intent: Intent) {
      logInfo(LoggingTag.STEPS_LISTENER, "StepsListenerStickyNotificationDismissed:onReceive")
      AppModule.firebaseAnalyticsHelper.logEvent("StickyNotificationDismissed")
   }
}
