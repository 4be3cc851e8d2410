/*
 * Turns the result of a group-join request from an invite link into feedback on the given
 * activity. Success logs a "GroupJoined" analytics event, shows a welcome toast naming the group
 * and runs onSuccess. A 409 conflict shows a pending-request alert, a 403 shows a non-cancelable
 * private-group error, and transport failures or any other status code show the retry dialog.
 */
package com.daltedex.stepup.utlities

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.network.ApiCallback
import retrofit2.Call
import retrofit2.Response
import java.net.HttpURLConnection

class JoinGroupCallback(
    private val activity: Activity,
    private val onSuccess: () -> Unit,
    private val groupName: String,
) : ApiCallback<Void?>() {
    override fun onFailure(
        call: Call<Void?>,
        e: Throwable,
    ) {
        // showRetryDialog makes its dialog non-cancelable and shows nothing if the activity is
        // finishing. Pressing retry runs onSuccess.
        activity.showRetryDialog {
            onSuccess.invoke()
        }
    }

    override fun onFailure(response: Response<Void?>) {
        when (response.code()) {
            HttpURLConnection.HTTP_CONFLICT ->
                activity.showAlertDialog(
                    title = activity.getString(R.string.pending_request),
                    message = activity.getString(R.string.deep_link_pending, groupName),
                    onPositive = { onSuccess.invoke() },
                )
            HttpURLConnection.HTTP_FORBIDDEN -> {
                AppModule.firebaseAnalyticsHelper.logEvent("DeepLinkServerError")

                val builder =
                    AlertDialog.Builder(activity, R.style.RoundedCornersDialog).apply {
                        setTitle(R.string.oops_error_occurred_title)
                        setMessage(R.string.deep_link_error_private)
                        setCancelable(false)
                        // On this 403 path, the button labelled retry only dismisses the dialog,
                        // and onSuccess is never invoked.
                        setPositiveButton(R.string.retry_button) { dialog, _ ->
                            dialog.dismiss()
                        }
                    }

                builder.show()
            }
            else -> {
                activity.showRetryDialog {
                    onSuccess.invoke()
                }
            }
        }
    }

    override fun success(response: Response<Void?>) {
        AppModule.firebaseAnalyticsHelper.logEvent(
            "GroupJoined",
            bundleOf("Source" to "InviteLink"),
        )

        Toast
            .makeText(
                activity,
                activity.getString(R.string.join_group_welcome, groupName),
                Toast.LENGTH_SHORT,
            ).show()

        // Runs for every response routed to success, since the Void body is never read.
        onSuccess.invoke()
    }
}
