/*
 * Sends analytics events for invite taps and for home-screen widgets being added or removed. All
 * events go through AppModule.firebaseAnalyticsHelper. Widget installs are logged once per type
 * using flags in AppPref. An install event is sent only while the matching flag is false, and a
 * removal clears the flag so the next install is logged again.
 */
package com.daltedex.stepup.analytics

import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.pref.AppPref

object AnalyticsLogger {
    fun logInviteTapped(source: String, inviteType: String? = null) {
        val bundle = bundleOf("Source" to source)
        // "Type" is added only when an invite type is given, so events without one carry just
        // "Source".
        if (inviteType != null) {
            bundle.putString("Type", inviteType)
        }
        AppModule.firebaseAnalyticsHelper.logEvent(
            "InviteTapped_A",
            bundle
        )
    }

    fun onWidgetInstalled(widgetType: String) {
        // Any widget type other than the two known constants returns here, so it logs no install
        // event and changes no flag.
        val isLogged = when (widgetType) {
            FirebaseAnalyticsHelperKotlin.WIDGET_DETAIL_STEP -> AppPref.isDetailWidgetInstallLogged
            FirebaseAnalyticsHelperKotlin.WIDGET_STEP_NUMBER -> AppPref.isStepNumberWidgetInstallLogged
            else -> return
        }
        if (!isLogged) {
            AppModule.firebaseAnalyticsHelper.logEvent(
                FirebaseAnalyticsHelperKotlin.UserEvent_WidgetInstalled,
                bundleOf("Type" to widgetType)
            )
            // The flag is set after logging, so repeated install callbacks for the same type send
            // nothing more until onWidgetRemoved clears it.
            when (widgetType) {
                FirebaseAnalyticsHelperKotlin.WIDGET_DETAIL_STEP -> AppPref.isDetailWidgetInstallLogged = true
                FirebaseAnalyticsHelperKotlin.WIDGET_STEP_NUMBER -> AppPref.isStepNumberWidgetInstallLogged = true
            }
        }
    }

    fun onWidgetRemoved(widgetType: String) {
        // Removal is logged for any widget type, but only the two known types have their install
        // flag reset.
        AppModule.firebaseAnalyticsHelper.logEvent(
            FirebaseAnalyticsHelperKotlin.UserEvent_WidgetRemoved,
            bundleOf("Type" to widgetType)
        )
        when (widgetType) {
            FirebaseAnalyticsHelperKotlin.WIDGET_DETAIL_STEP -> AppPref.isDetailWidgetInstallLogged = false
            FirebaseAnalyticsHelperKotlin.WIDGET_STEP_NUMBER -> AppPref.isStepNumberWidgetInstallLogged = false
        }
    }
}
