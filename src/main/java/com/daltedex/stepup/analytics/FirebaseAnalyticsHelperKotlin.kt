/*
 * Holds the event and widget-type names and builds the parameter Bundles for events that go
 * through AppModule.firebaseAnalyticsHelper. The helpers at the end fill in install-age and
 * prompt-age fields, measured in days by AppUtils.elapsedSince. "DaysSinceInstall" comes from two
 * sources. Permission events use AppPref.daysSinceInstall, while the bundle helpers compute it
 * from AppUtils.getInstallTime. Its type also varies: buildUserActionBundle stores it as an Int,
 * and the other helpers store it as a String.
 */
package com.daltedex.stepup.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

object FirebaseAnalyticsHelperKotlin {
    const val UserEvent_NotificationPermissionDenied = "NotificationPermissionDenied"
    const val UserEvent_NotificationPermissionGranted = "NotificationPermissionGranted"
    const val UserEvent_NotificationPrePermissionDenied = "NotificationPrePermissionDenied"
    const val UserEvent_NotificationPrePermissionGranted = "NotificationPrePermissionGranted"
    const val UserEvent_WidgetInstalled = "WidgetInstalled"
    const val UserEvent_WidgetRemoved = "WidgetRemoved"
    /**
     * These two values both tag widget events and pick the install flag in AnalyticsLogger, so
     * changing a value changes what is matched there.
     */
    const val WIDGET_DETAIL_STEP = "detail_widget"
    const val WIDGET_STEP_NUMBER = "step_number_widget"

    @JvmStatic
    fun logBlockedFriend(id: String, type: String, source: String) {
        AppModule.firebaseAnalyticsHelper.logEvent(
            "BlockedFriend_A",
            buildUserActionBundle(id, type, source)
        )
    }

    fun logMessageSent(messageType: String, source: String) {
        AppModule.firebaseAnalyticsHelper.logEvent(
            "MsgSent",
            bundleOf(
                "Type" to messageType,
                "Metadata" to source
            )
        )
    }

    fun logNotificationPermission(source: String, accepted: Boolean) {
        // The user property is set to "true" or "false" from the latest answer, and it is written
        // before the event below is logged.
        FirebaseAnalytics.getInstance(AppModule.applicationContext)
            .setUserProperty("NotificationsEnabled", accepted.toString())
        val eventName = if (accepted) UserEvent_NotificationPermissionGranted else UserEvent_NotificationPermissionDenied
        AppModule.firebaseAnalyticsHelper.logEvent(
            eventName,
            bundleOf(
                "Source" to source,
                "DaysSinceInstall" to AppPref.daysSinceInstall.toString()
            )
        )
    }

    @JvmStatic
    fun logNotificationPrePermission(source: String, accepted: Boolean) {
        // Unlike logNotificationPermission, this pre-permission answer sets no user property.
        var eventName = if (accepted) UserEvent_NotificationPrePermissionGranted else UserEvent_NotificationPrePermissionDenied
        UserRepository.defaultLoginType = source
        AppModule.firebaseAnalyticsHelper.logEvent(
            eventName,
            bundleOf(
                "Source" to source,
                "DaysSinceInstall" to AppPref.daysSinceInstall.toString()
            )
        )
    }

    fun logPhotoSent(photoType: String, source: String?, metadata: String, sizeBytes: Int?) {
        val bundle = bundleOf(
            "Type" to photoType,
            "Metadata" to metadata
        )
        if (source != null) {
            bundle.putString("Source", source)
        }
        // A null, zero or negative size leaves "value" out. A positive size becomes kilobytes
        // rounded to the nearest whole number: 1536 bytes gives 1.5 and rounds to 2, while 500
        // bytes gives about 0.49 and rounds to 0.
        if (sizeBytes != null && sizeBytes > 0) {
            bundle.putInt("value", (sizeBytes.toDouble() / 1024.0).roundToInt())
        }
        AppModule.firebaseAnalyticsHelper.logEvent(
            "PhotoSent",
            bundle
        )
    }

    fun logUnblockedFriend(id: String, type: String, source: String) {
        AppModule.firebaseAnalyticsHelper.logEvent(
            "UnblockedFriend_A",
            buildUserActionBundle(id, type, source)
        )
    }

    fun buildUserActionBundle(id: String, backgroundType: String, source: String): Bundle {
        // The day count is converted with toInt() and stored as an Int here, whereas
        // addDaysSinceInstall stores it as a String.
        val daysSinceInstall = AppUtils.elapsedSince(
            AppUtils.getInstallTime(AppModule.applicationContext),
            TimeUnit.DAYS
        ).toInt()
        val bundle = bundleOf(
            "Type" to backgroundType,
            "Source" to source,
            "DaysSinceInstall" to daysSinceInstall
        )
        // "Metadata" is added only for the HideBot and UnhideBot types, and only when AppUtils
        // returns a non-empty string. For every other type the id is not used.
        if (backgroundType == "HideBot" || backgroundType == "UnhideBot") {
            val metadata = AppUtils.getAnalyticsFriendString(id)
            if (metadata.isNotEmpty()) {
                bundle.putString("Metadata", metadata)
            }
        }
        return bundle
    }

    /** The parameters every prompt event carries: whether the user is logged in, and DaysSinceInstall. */
    fun addCommonParams(bundle: Bundle) {
        // LoggedIn is stored as the string "1" or "0", not as a boolean.
        bundle.putString("LoggedIn", if (UserRepository.isLoggedIn()) "1" else "0")
        addDaysSinceInstall(bundle)
    }

    fun addDaysSinceInstall(bundle: Bundle) {
        // The elapsed day count is stored as its string form.
        bundle.putString(
            "DaysSinceInstall",
            AppUtils.elapsedSince(AppUtils.getInstallTime(AppModule.applicationContext), TimeUnit.DAYS).toString()
        )
    }

    fun addDaysSinceLastPrompt(bundle: Bundle) {
        // If no rating-prompt date is stored, "DaysSinceLastPrompt" is left out of the bundle
        // rather than set to zero.
        val elapsedSince = AppPref.ratingPromptShownDate?.let {
            AppUtils.elapsedSince(it, TimeUnit.DAYS)
        }
        if (elapsedSince != null) {
            bundle.putString("DaysSinceLastPrompt", elapsedSince.toString())
        }
    }

    fun getImageType(hasImage: Boolean, hasText: Boolean): String {
        // The branches are checked in order, so the else case covers only no image with text.
        return when {
            hasImage && !hasText -> "GIF"
            hasImage && hasText -> "GIFText"
            !hasImage && !hasText -> "Image"
            else -> "ImageText"
        }
    }
}
