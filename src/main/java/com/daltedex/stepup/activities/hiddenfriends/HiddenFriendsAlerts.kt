/*
 * Builds the dialog data for confirming the unhide action, resolving the title and the
 * positive-button text from string resources through the given Context.
 */
package com.daltedex.stepup.activities.hiddenfriends

import android.content.Context

import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo

object HiddenFriendsAlerts {

    /**
     * Only the title and the positive button are set, so every other field of the vo keeps its
     * default.
     */
    fun createHiddenFriendsAlert(context: Context) = ComposeAlertDialogVo(
        title = context.getString(R.string.unhide_all_friends_alert),
        positiveButtonText = context.getString(R.string.confirm_unhide),
    )

}
