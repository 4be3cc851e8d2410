/*
 * Maps each InviteEvent to an action on the dialog fragment: dismiss, open the system share
 * chooser, or show a failure toast. Every branch ends by dismissing the dialog. It calls
 * requireContext, so it must only run while the fragment is attached, which the lifecycle-bound
 * collection in onViewCreated provides.
 */
package com.daltedex.stepup.activities.invitation

import android.app.PendingIntent
import android.content.Intent
import android.widget.Toast
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.invitation.InviteEvent.CreateLinkError
import com.daltedex.stepup.activities.invitation.InviteEvent.Dismiss
import com.daltedex.stepup.activities.invitation.InviteEvent.ShareLink
import kotlinx.coroutines.flow.FlowCollector

internal class InviteEventCollector(val fragment: InviteDialogFragment) : FlowCollector<InviteEvent> {
    override suspend fun emit(value: InviteEvent) {
        when (value) {
            is Dismiss -> {
                fragment.dismiss()
            }
            is ShareLink -> {
                // This broadcast carries the source and the friend-invite flag to
                // ShareLinkBroadcastReceiver. Its IntentSender, passed to createChooser, makes the
                // system send it once the user picks a share target.
                val sentIntent = Intent(fragment.requireContext(), ShareLinkBroadcastReceiver::class.java)
                sentIntent.putExtra("Source", fragment.viewModel.source)
                sentIntent.putExtra("share_type_invite_friend", fragment.viewModel.isFriendInvite)
                // With request code 0 and FLAG_UPDATE_CURRENT, every share reuses one
                // PendingIntent and replaces its extras with the latest ones. FLAG_IMMUTABLE keeps
                // the chooser from altering it.
                val pendingIntent = PendingIntent.getBroadcast(
                    fragment.requireContext(), 0, sentIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val sharingIntent = Intent()
                sharingIntent.setAction("android.intent.action.SEND")
                val shareText = fragment.resources.getString(R.string.invite_template_text, value.link)
                sharingIntent.putExtra("android.intent.extra.TEXT", shareText)
                sharingIntent.setType("text/plain")
                val chooser = Intent.createChooser(sharingIntent, fragment.getString(R.string.share_via), pendingIntent.intentSender)
                fragment.startActivity(chooser)
                // The chooser runs as its own activity, so dismissing the dialog right after
                // launching it does not close the chooser.
                fragment.dismiss()
            }
            is CreateLinkError -> {
                // Uses the nullable context, unlike the requireContext calls in the share branch.
                Toast.makeText(fragment.context, R.string.share_fail, Toast.LENGTH_LONG).show()
                fragment.dismiss()
            }
        }
    }
}
