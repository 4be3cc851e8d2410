/*
 * Handles a completed link share. It logs the share, then records an analytics event whose name
 * depends on whether the share was a friend invite or a group invite. A friend invite waits one
 * second and then queues a notification pre-permission request, or requests an in-app review when
 * that prompt is not allowed. A group invite goes straight to the review request.
 */
package com.daltedex.stepup.activities.invitation

import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.permissions.AppPermissionManager
import com.daltedex.stepup.permissions.ShowNotificationPrePermissionRequest
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.rating.RatingTier
import kotlinx.coroutines.delay
import unnamed.getStringRes

class ShareLinkBroadcastReceiver : BaseShareBroadcastReceiver() {


    override fun getLogTag(): String {
        return "ShareLinkBroadcastReceiver"
    }

    override suspend fun performTask(shareBroadcastContext: ShareBroadcastContext) {

        logToCrashlytics(LoggingTag.APP, "ShareLinkBroadcastReceiver")

        // A missing intent or a missing extra both count as a friend invite, so only an explicit
        // false selects the group-invite path.
        val isInvite = shareBroadcastContext.intent?.getBooleanExtra(
            "share_type_invite_friend",
            true
        ) ?: true

        // "Type" holds the target app's package name rather than a content type, and "Source" may
        // be null.
        AppModule.firebaseAnalyticsHelper.logEvent(
            if (isInvite) "InviteSent_A" else "GroupInviteSent",
            bundleOf(
                "Type" to shareBroadcastContext.packageName,
                "Source" to shareBroadcastContext.source
            )
        )
        if (isInvite) {
            // The coroutine suspends for 1,000 ms before any prompt is chosen.
            delay(1_000)
            //To check if only If we need to show a prompt for enabling notifications
            val showedPreRequestBefore = AppPref.shownNotificationPreReqAfterFirstInvite

            // The permission manager is checked only when the pre-request has not already been
            // shown after a first invite.
            if (!showedPreRequestBefore &&
                AppPermissionManager.canShowNotificationPreRequest(
                    reminderIntervalMinutes = AppPermissionManager.DEFAULT_REMINDER_INTERVAL_MINUTES,
                    callerForLogging = "ShareFriendLink"
                )
            ) {
                // The request is queued rather than shown at once. Its two texts come from string
                // resources, and onComplete does nothing.
                AppPermissionManager.enqueuePrePermissionRequest2(
                    ShowNotificationPrePermissionRequest(
                        getStringRes(2131886442),
                        getStringRes(2131886535),
                        source = "InviteSent_A",
                        onComplete = {},
                        callerForLogging = "ShareFriendLink",
                    )
                )
            } else {
                // This runs when the pre-request was shown before or the permission manager does
                // not allow it now.
                AppModule.reviewPlatformContract.requestInAppReview(
                    request = ShowInAppReviewPopupRequest(
                        tier = RatingTier.TIER1,
                        reason = "InviteSent_A"
                    )
                )
            }
        } else {
            // Group invites skip the delay and the permission check and request the tier-one
            // review directly.
            AppModule.reviewPlatformContract.requestInAppReview(
                request = ShowInAppReviewPopupRequest(
                    tier = RatingTier.TIER1,
                    reason = "InviteSent_A"
                )
            )
        }


    }

}
