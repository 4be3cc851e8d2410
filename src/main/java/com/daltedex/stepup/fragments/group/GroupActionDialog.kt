/*
 * Builds the dialogs for leaving a group, removing a member and reporting a member. show first
 * stops signed-out users with a sign-in prompt. It then picks the title, message and buttons from
 * the GroupAction. The confirm button and the report path both end in
 * SURemoteDataSource.leaveGroupServerCall, and onComplete runs only when that call reports
 * success. Nothing is stored between calls, so each dialog is built fresh from the arguments.
 */
package com.daltedex.stepup.fragments.group

import android.content.Context
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.daltedex.stepup.R
import com.daltedex.stepup.analytics.AnalyticsConstants
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.network.beans.UserGroup
import com.daltedex.stepup.repositories.SURemoteDataSource
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.showAlertDialog


object GroupActionDialog {

    fun show(
        context: Context,
        group: UserGroup,
        memberCount: Int,
        userId: String,
        userProfileUrl: String,
        userName: String,
        action: GroupAction?,
        onComplete: (() -> Unit)?
    ) {
        // A signed-out user gets only the sign-in prompt, so no group dialog is built and no
        // server call can start.
        if (UserRepository.getLoginIdentifier() == "logged_out") {
            context.showAlertDialog(
                context.getString(R.string.action_needed_title),
                context.getString(R.string.sign_in_prompt_msg),
                positiveText = context.getString(R.string.btn_continue)
            )
            return
        }
        val groupId = group.groupId
        val userRole = group.role
        val groupName = group.name

        // The toast appears only for an admin while other members remain: role "admin" with
        // memberCount 3 shows it, memberCount 1 does not. The confirmation dialog below is still
        // built and shown either way.
        if (userRole == "admin" && memberCount > 1) {
            Toast.makeText(
                context,
                context.getString(R.string.transfer_owner_before_leaving), Toast.LENGTH_SHORT
            ).show()
        }

        val builder = AlertDialog.Builder(context, R.style.MaterialAlertDialog_App_Seaborn)
        // Only LEAVE picks the leave texts. REMOVE, BAN and a null action all use the recap texts
        // built with userName.
        builder.setTitle(
            if (action == GroupAction.LEAVE) context.getString(R.string.leave_group_confirm)
            else context.getString(R.string.delete_recap_for, userName)
        )
        builder.setMessage(
            if (action == GroupAction.LEAVE) context.getString(R.string.leave_group_confirm_msg, groupName)
            else context.getString(R.string.save_recap_content_confirm_msg)
        )

        // The label reads remove only for REMOVE. Every other action, null included, shows the
        // leave label.
        builder.setPositiveButton(
            if (action == GroupAction.REMOVE) context.getString(R.string.commit_remove) else context.getString(
                R.string.leave_group
            )
        ) { _, _ ->
            if (action == GroupAction.REMOVE) {
                FirebaseAnalyticsHelper.getAppEventsLogger(context).logEvent(AnalyticsConstants.AnalyticsEvents.REMOVED_FROM_GROUP)
            }

            // A null action is sent as LEAVE, so the server call always gets a concrete action.
            // When isSuccess is false, onComplete is skipped.
            SURemoteDataSource.leaveGroupServerCall(
                context, groupId, userName, userId, userProfileUrl, groupName.orEmpty(), action ?: GroupAction.LEAVE
            ) { isSuccess ->
                if (isSuccess) onComplete?.invoke()
            }
        }

        // The report button is added for every action except LEAVE, so a null action also offers
        // it.
        if (action != GroupAction.LEAVE) {
            builder.setNegativeButton(context.getString(R.string.report_user)) { _, _ ->
                promptForReportingUser(
                    context,
                    userName,
                    groupId,
                    groupName,
                    userId,
                    userProfileUrl,
                    onComplete
                )
            }
        }

        // Cancel only closes the dialog and starts nothing.
        builder.setNeutralButton(context.getString(R.string.cancel)) { _, _ -> }

        // Buttons are read after show because the dialog creates them when it is shown. The ?.
        // skips any button that getButton does not return.
        builder.show().apply {
            listOf(
                AlertDialog.BUTTON_POSITIVE,
                AlertDialog.BUTTON_NEGATIVE,
                AlertDialog.BUTTON_NEUTRAL
            ).forEach { getButton(it)?.isAllCaps = false }
        }
    }
    /**
     * Asks before reporting a member; a confirmed report removes them from the group and blocks
     * them there (GroupAction.BAN).
     */
    private fun promptForReportingUser(
        context: Context,
        userName: String,
        groupId: String,
        groupName: String?,
        userId: String,
        userType: String,
        onComplete: (() -> Unit)?
    ) {
        // show passes userProfileUrl in as userType. Here it goes to the server call in the same
        // position show uses for userProfileUrl.
        AlertDialog.Builder(context, R.style.MaterialAlertDialog_App_Seaborn)
            .setTitle(context.getString(R.string.report_user))
            .setMessage(userName)
            .setPositiveButton(context.getString(R.string.label_report_and_block)) { _, _ ->
                SURemoteDataSource.leaveGroupServerCall(
                    context, groupId, userName, userId, userType, groupName.orEmpty(), GroupAction.BAN
                ) { isSuccess ->
                    if (isSuccess) onComplete?.invoke()
                }
            }
            .setNeutralButton(context.getString(R.string.cancel)) { _, _ -> }
            .show()
    }
}
