package com.daltedex.stepup.friends

import android.content.Context
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.stepmodel.friends.FriendRef

/**
 * Each builder puts the friend's full name in the title, runs onConfirm on confirm, and shares the
 * same cancel label.
 */
object FriendActionAlerts {

    fun createRemoveFriendDialog(
        context: Context,
        ref: FriendRef,
        shownFromChat: Boolean,
        onConfirm: () -> Unit
    ): ComposeAlertDialogVo {
        // The message differs when the dialog is shown from chat.
        return ComposeAlertDialogVo(
            title = context.getString(R.string.f_d_title_stepup, ref.fullName),
            message = context.getString(if (shownFromChat) R.string.f_d_msg_chat else R.string.f_d_msg),
            confirmText = context.getString(R.string.f_d_positive_button),
            confirmAction = onConfirm,
            cancelText = context.getString(R.string.cancel)
        )
    }

    fun createBlockFriendDialog(
        context: Context,
        ref: FriendRef,
        onConfirm: () -> Unit
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.blockFriend, ref.fullName),
            message = context.getString(R.string.blockFriendMsg),
            confirmText = context.getString(R.string.blockFriendPositive),
            confirmAction = onConfirm,
            cancelText = context.getString(R.string.cancel)
        )
    }

    /**
     * Only this dialog takes cancel behaviour from the caller: dismissAction, which may be null,
     * runs on cancel. Whether the dialog can be cancelled or dismissed by an outside touch is also
     * passed in.
     */
    fun createConfirmationDialog(
        context: Context,
        ref: FriendRef,
        dismissAction: (() -> Unit)?,
        isCancelableFlag: Boolean,
        isOutsideTouchable: Boolean,
        onConfirm: () -> Unit
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.f_r_d_title_stepup, ref.fullName),
            message = null,
            confirmText = context.getString(R.string.fr_button_positive_feedback),
            confirmAction = onConfirm,
            cancelText = context.getString(R.string.cancel),
            cancelAction = dismissAction,
            isCancelable = isCancelableFlag,
            isOutsideTouchable = isOutsideTouchable
        )
    }

    /**
     * There is no message body, so the title and confirm label carry the whole prompt.
     */
    fun createDeleteFriendDialog(
        context: Context,
        ref: FriendRef,
        onConfirm: () -> Unit
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.deleteFriendTitle, ref.fullName),
            message = null,
            confirmText = context.getString(R.string.deleteFriendPositive),
            confirmAction = onConfirm,
            cancelText = context.getString(R.string.cancel)
        )
    }
}
