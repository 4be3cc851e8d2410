/*
 * Builds the confirmation dialogs shown for actions on a friend, returning ComposeAlertDialogVo
 * values and showing nothing itself. Every builder reads its texts from string resources through
 * the given Context. Each title is formatted with the friend's full name, each negative button
 * uses the shared cancel label, and the caller's onConfirm becomes the positive button action.
 */
package com.daltedex.stepup.friends

import android.content.Context
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.stepmodel.friends.FriendRef

object FriendActionAlerts {

    /**
     * The remove dialog's message depends on shownFromChat. Other dialog options are left to
     * ComposeAlertDialogVo's defaults.
     */
    fun createRemoveFriendDialog(
        context: Context,
        ref: FriendRef,
        shownFromChat: Boolean,
        onConfirm: () -> Unit
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.f_d_title_stepup, ref.fullName),
            message = context.getString(if (shownFromChat) R.string.f_d_msg_chat else R.string.f_d_msg),
            positiveButtonText = context.getString(R.string.f_d_positive_button),
            positiveButtonLambda = onConfirm,
            negativeButtonText = context.getString(R.string.cancel)
        )
    }

    /**
     * The block dialog has a title, a message and a blockFriendPositive button; the other options
     * use the defaults.
     */
    fun createBlockFriendDialog(
        context: Context,
        ref: FriendRef,
        onConfirm: () -> Unit
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.blockFriend, ref.fullName),
            message = context.getString(R.string.blockFriendMsg),
            positiveButtonText = context.getString(R.string.blockFriendPositive),
            positiveButtonLambda = onConfirm,
            negativeButtonText = context.getString(R.string.cancel)
        )
    }

    /**
     * This is the only builder here that sets a negative action and the dismiss behaviour.
     * isCancelableFlag controls dismissal on back press and isOutsideTouchable controls dismissal
     * on an outside tap. It has no message, and the cancel lambda may be null.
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
            positiveButtonText = context.getString(R.string.fr_button_positive_feedback),
            positiveButtonLambda = onConfirm,
            negativeButtonText = context.getString(R.string.cancel),
            negativeButtonLambda = dismissAction,
            dismissOnBackPress = isCancelableFlag,
            dismissOnClickOutside = isOutsideTouchable
        )
    }

    /**
     * The delete dialog shows only a title and two buttons; its message is null.
     */
    fun createDeleteFriendDialog(
        context: Context,
        ref: FriendRef,
        onConfirm: () -> Unit
    ): ComposeAlertDialogVo {
        return ComposeAlertDialogVo(
            title = context.getString(R.string.deleteFriendTitle, ref.fullName),
            message = null,
            positiveButtonText = context.getString(R.string.deleteFriendPositive),
            positiveButtonLambda = onConfirm,
            negativeButtonText = context.getString(R.string.cancel)
        )
    }
}
