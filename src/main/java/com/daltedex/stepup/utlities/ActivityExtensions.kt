package com.daltedex.stepup.utlities

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.invitation.InviteDialogFragment
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.hostComposeDialog
import com.daltedex.stepup.core.launchMain
import com.daltedex.stepup.core.launchWithDispatcher
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.databinding.OverlayMessageBoxBinding
import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.stepmodel.friends.FriendRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Extension functions for common Activity-based patterns.
 */

// ---------------------------------------------------------------------------
// 1. addFriend
// ---------------------------------------------------------------------------

/**
 * Calls the backend to add a friend by ID and type.
 * On success: logs analytics and runs [callback].
 * On [ErrorCode.FriendInviteBlocked]: checks the blocked list and shows the matching alert.
 * On [ErrorCode.FriendInviteUnfriended]: shows an alert asking whether to re-add the friend.
 * On any other error: shows an error alert that runs [callback] when dismissed.
 */
fun Activity.addFriend(id: String, type: String, name: String, callback: () -> Unit) {
    // If the Activity is not a LifecycleOwner, nothing happens: no request is sent and callback
    // never runs. The coroutine is cancelled with the activity's lifecycle.
    val lifecycleScope = (this as? LifecycleOwner)?.lifecycleScope ?: return
    lifecycleScope.launchMain(
        {
            val result = withContext(Dispatchers.IO) {
                FriendRelationshipRepository.postAddFriend(id, type)
            }
            if (result.isSuccess) {
                AppModule.firebaseAnalyticsHelper.logEvent(
                    "FriendAdded",
                    bundleOf("Source" to "InviteLink")
                )
                callback()
            } else {
                // Every failure branch hands callback to a dialog. When the activity is finishing,
                // no dialog is shown and callback is never called.
                when (result.error.errorCode) {
                    is ErrorCode.FriendInviteBlocked ->
                        showBlockedInviteAlert(FriendRef(id, type, name, ""), callback)
                    is ErrorCode.FriendInviteUnfriended -> {
                        // Either button runs callback; the choice only changes which button the
                        // user taps.
                        val vo = ComposeAlertDialogVo(
                            title = getString(R.string.unfriended_via_invite_link_prompt, name),
                            positiveButtonText = getString(R.string.add_friend),
                            positiveButtonLambda = { callback() },
                            negativeButtonText = getString(R.string.cancel),
                            negativeButtonLambda = callback
                        )
                        // This is checked again here because the activity may have started
                        // finishing while the network call was suspended.
                        if (!isFinishing) hostComposeDialog(this@addFriend, vo)
                    }
                    else ->
                        showDeepLinkError(callback)
                }
            }
        },
        { throwable ->
            if (throwable.shouldReport()) {
                recordException(
                    LoggingTag.INVITE,
                    throwable,
                    "addFriend ${throwable.message}"
                )
            }
            // A thrown exception ends in the same alert as an unrecognised error code. Only
            // throwables that pass shouldReport are recorded.
            showDeepLinkError(callback)
        }
    )
}

private fun Activity.showDeepLinkError(onDismiss: () -> Unit) {
    if (!isFinishing) {
        AppModule.firebaseAnalyticsHelper.logEvent("DeepLinkServerError")
        val vo = InviteLinkAlerts.createInviteLinkAlert(
            this,
            title = getString(R.string.common_error),
            message = null,
            onPositiveClick = onDismiss
        )
        if (!isFinishing) hostComposeDialog(this, vo)
    } else {
        // View destroyed, log analytics but don't show dialog
        AppModule.firebaseAnalyticsHelper.logEvent("DeepLinkAddFriendErrorAndViewDestroyed")
    }
}

// ---------------------------------------------------------------------------
// 2. finishDelayed
// ---------------------------------------------------------------------------

/**
 * Finishes the activity on the main thread after [delayMillis].
 */
fun Activity.finishDelayed(delayMillis: Long) {
    // The post is tied to the main looper, not to the lifecycle. It is not cancelled when the
    // activity is destroyed, and it can be called from any thread.
    Handler(Looper.getMainLooper()).postDelayed({ finish() }, delayMillis)
}

// ---------------------------------------------------------------------------
// 3. doOnResume — encapsulates repeatOnLifecycle(RESUMED) + error logging
// ---------------------------------------------------------------------------

/**
 * Runs [block] each time the lifecycle owner resumes.
 * Errors are logged with [source] as prefix.
 */
inline fun LifecycleOwner.doOnResume(source: String, crossinline block: () -> Unit) {
    // block is not suspending, so it runs to completion on every resume. If it throws, the
    // exception leaves repeatOnLifecycle and ends the loop, so later resumes no longer run block.
    lifecycleScope.launchWithDispatcher(
        {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                block()
            }
        },
        onError = { throwable: Throwable ->
            logError(LoggingTag.APP, throwable, "$source:doOnResume")
        },
        dispatcher = Dispatchers.Main
    )
}

// ---------------------------------------------------------------------------
// 4. showRetryDialog
// ---------------------------------------------------------------------------

/**
 * Shows the server error dialog with a retry button that runs [onRetry].
 */
fun Activity.showRetryDialog(onRetry: () -> Unit) {
    if (!isFinishing) {
        AppModule.firebaseAnalyticsHelper.logEvent("DeepLinkServerError")
        if (!isFinishing) {
            val builder = AlertDialog.Builder(this, R.style.RoundedCornersDialog)
            builder.setTitle(R.string.oops_error_occurred_title)
            builder.setMessage(R.string.oops_error_occurred_message)
            // The dialog cannot be cancelled, so the only way out is Retry, which always runs
            // onRetry.
            builder.setCancelable(false)
            builder.setPositiveButton(R.string.retry_button) { _, _ -> onRetry() }
            builder.show()
        }
    } else {
        // View destroyed, log analytics but don't show dialog
        AppModule.firebaseAnalyticsHelper.logEvent("DeepLinkAddFriendErrorAndViewDestroyed")
    }
}

/**
 * Checks the blocked users list and shows either an unblock prompt (if the
 * inviter is blocked) or an informational alert.
 */
private suspend fun Activity.showBlockedInviteAlert(friendRef: FriendRef, callback: () -> Unit) {
    val blocked = withContext(Dispatchers.IO) {
        FriendRelationshipRepository.getBlockedUsers()
    }
    // If the blocked-list fetch fails, the inviter counts as not blocked, so the user sees the
    // informational alert rather than the unblock prompt.
    val isBlocked = blocked.isSuccess && blocked.data.any { it.id == friendRef.id }

    // Only the action is built here. The unblock request starts when the positive button is
    // pressed.
    val unblockLambda = confirmUnblockInviter(friendRef, callback)

    val alertVo = if (!isBlocked) {
        InviteLinkAlerts.createInviteLinkAlert(
            this,
            title = getString(R.string.invite_link_unblocked_title, friendRef.firstName),
            message = null,
            onPositiveClick = callback
        )
    } else {
        ComposeAlertDialogVo(
            message = getString(R.string.invite_link_blocked_message, friendRef.firstName),
            positiveButtonText = getString(R.string.unblock),
            positiveButtonLambda = unblockLambda,
            negativeButtonText = getString(R.string.later),
            negativeButtonLambda = callback
        )
    }

    // The activity may have begun finishing during the blocked-list fetch, so this is checked
    // after it returns.
    if (!isFinishing) hostComposeDialog(this, alertVo)
}

// ---------------------------------------------------------------------------
// 5. showOverlayMessage
// ---------------------------------------------------------------------------

/**
 * Shows or updates an overlay message at the top of the content view,
 * offset by 35% of the screen height.
 * If an overlay is already present, updates its text; otherwise inflates and adds one.
 * The overlay is tagged on the content view so it can be found on subsequent calls.
 */
fun Activity.showOverlayMessage(message: String) {
    val contentView = findViewById<ViewGroup>(android.R.id.content)!!
    // The overlay is looked up through a tag on the content view, not by view id. This keeps at
    // most one overlay per activity.
    val existingOverlay = contentView.getTag(R.id.overlay_container) as? View

    if (existingOverlay != null) {
        // On the update path only the text changes. The position computed on the first call is
        // kept.
        existingOverlay.findViewById<TextView>(R.id.messageBox)!!.text = message
        return
    }

    val binding = OverlayMessageBoxBinding.bind(
        LayoutInflater.from(this).inflate(R.layout.overlay_message_box, null, false)
    )
    val overlayView = binding.root
    binding.messageBox.text = message

    val screenHeight = resources.displayMetrics.heightPixels
    // The offset is in pixels, for example 2400 px height × 0.35 = 840 px top margin.
    val verticalOffset = (screenHeight * 0.35).toInt()

    val layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    layoutParams.topMargin = verticalOffset

    contentView.addView(overlayView, layoutParams)
    contentView.setTag(R.id.overlay_container, overlayView)
}

/** Takes the overlay message that [showOverlayMessage] put up away again after [delayMillis]. */
fun Activity.runDelayed(delayMillis: Long) {
    Handler(Looper.getMainLooper()).postDelayed({
        val contentView = findViewById<ViewGroup>(android.R.id.content) ?: return@postDelayed
        (contentView.getTag(R.id.overlay_container) as? View)?.let { overlay ->
            contentView.removeView(overlay)
            contentView.setTag(R.id.overlay_container, null)
        }
    }, delayMillis)
}

// ---------------------------------------------------------------------------
// 6. showInviteDialog — creates and shows InviteDialogFragment from an Activity
// ---------------------------------------------------------------------------

/**
 * Shows the [InviteDialogFragment] if the activity is in a valid state.
 */
fun Activity.showInviteDialog() {
    val fragmentActivity = this as? FragmentActivity ?: return
    // DialogFragment.show commits a transaction, which throws IllegalStateException once state has
    // been saved.
    if (!fragmentActivity.isFinishing && !fragmentActivity.supportFragmentManager.isStateSaved) {
        InviteDialogFragment.newInstance("InviteLink", null)
            .show(fragmentActivity.supportFragmentManager, "invite_dialog")
    }
}

/**
 * Returns an action that unblocks the inviter in the background and reports the outcome.
 */
private fun Activity.confirmUnblockInviter(friendRef: FriendRef, onComplete: () -> Unit): () -> Unit = {
    (this as? LifecycleOwner)?.lifecycleScope?.launchMain(
        { unblockInviterAndNotify(friendRef, onComplete) },
        { throwable -> handleUnblockInviterError(throwable, onComplete) }
    )
}

/**
 * Unblocks a user who previously sent an invite link, then shows a success or
 * failure alert that runs [onComplete] when dismissed.
 */
suspend fun Activity.unblockInviterAndNotify(
    friendRef: FriendRef,
    onComplete: () -> Unit
) {
    val unblocked = withContext(Dispatchers.IO) {
        // Only success is kept; any error detail from the result is discarded.
        FriendRelationshipRepository.unblockUser(friendRef.id, friendRef.type).isSuccess
    }
    if (unblocked) {
        FirebaseAnalyticsHelperKotlin.logUnblockedFriend(
            id = friendRef.id,
            type = friendRef.type,
            source = "InviteLink"
        )
        val vo = InviteLinkAlerts.createInviteLinkAlert(
            this,
            title = getString(R.string.invite_link_unblock_success, friendRef.firstName),
            message = getString(R.string.invite_link_friend_up_to_date),
            onPositiveClick = onComplete
        )
        if (!isFinishing) hostComposeDialog(this, vo)
    } else {
        val vo = InviteLinkAlerts.createInviteLinkAlert(
            this,
            title = getString(R.string.invite_link_unblock_failed),
            message = null,
            onPositiveClick = onComplete
        )
        if (!isFinishing) hostComposeDialog(this, vo)
    }
}

/**
 * A thrown exception skips the success/failure alert and runs onComplete directly. A failed result
 * shows an alert instead.
 */
fun handleUnblockInviterError(throwable: Throwable, onComplete: () -> Unit) {
    if (throwable.shouldReport()) {
        recordException(LoggingTag.INVITE, throwable, "unblockInviter ${throwable.message}")
    }
    onComplete()
}
