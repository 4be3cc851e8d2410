/*
 * Receives an activity result for MainActivity and branches on kind: kind 0 turns a hidden friends
 * migration outcome into an optional alert dialog, and any other kind continues a sign-in. Both
 * paths first record the result with the activity's resultTracker under a fixed key, so the
 * tracker sees every result, including ones that end in no action. The sign-in path reads a login
 * type from the result intent and routes to email, Facebook or the generic continuation.
 */
package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.facebook.login.LoginManager
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationResult
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.hostComposeDialog
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.LoginType

// Handles the hidden friends migration result (kind 0) and the login result (any other kind).
class ActivityResultHandler2(val activity: MainActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = activity
        when (kind) {
            0 -> {
                // Recorded before the intent is read, so a missing extra or a CANCELED outcome is
                // still tracked.
                activity.resultTracker.onResult("hideMigration")
                // The extra must equal an enum constant name exactly: "PARTIAL" becomes
                // Outcome.PARTIAL, while "partial", an unknown name or a missing extra gives null
                // and no dialog.
                val outcome = result.data
                    ?.getStringExtra("hide_migration_outcome")
                    ?.let { name ->
                        HiddenFriendsMigrationResult.Outcome.entries.find { it.name == name }
                    }
                    ?.let { HiddenFriendsMigrationResult(it) }
                if (outcome == null) return
                // PARTIAL and FAILED share this message.
                val message = activity.getString(R.string.hide_migration_try_again_later_message)
                // The when covers all four outcomes, so adding an outcome means adding a branch
                // here; COMPLETED gets an empty message and no positive button text.
                val dialogVo = when (outcome.outcome) {
                    HiddenFriendsMigrationResult.Outcome.COMPLETED -> ComposeAlertDialogVo(
                        title = activity.getString(R.string.hide_migration_completed_title),
                        message = "",
                        positiveButtonText = null,
                    )
                    HiddenFriendsMigrationResult.Outcome.PARTIAL -> ComposeAlertDialogVo(
                        title = activity.getString(R.string.hide_migration_partial_title),
                        message = message,
                        positiveButtonText = null,
                    )
                    HiddenFriendsMigrationResult.Outcome.FAILED -> ComposeAlertDialogVo(
                        title = activity.getString(R.string.hide_migration_failed_title),
                        message = message,
                        positiveButtonText = null,
                    )
                    // A canceled migration shows nothing.
                    HiddenFriendsMigrationResult.Outcome.CANCELED -> null
                }
                if (dialogVo != null) hostComposeDialog(activity, dialogVo)
            }
            else -> {
                activity.resultTracker.onResult("login")
                // Only a result code of -1 continues the sign-in; any other code ends here after
                // tracking.
                if (result.resultCode == -1) {
                    // Runs for every accepted result, before the login type is inspected.
                    activity.handleLoginSuccess()
                    // A missing extra becomes an empty string, which the blank check sends to
                    // continueLogin.
                    val loginType = result.data?.getStringExtra("user_login_type") ?: ""
                    if (loginType.isNotBlank()) {
                        when (LoginType.fromValue(loginType)) {
                            LoginType.EMAIL -> activity.continueEmailLogin()
                            // prepareFacebookLogin runs before the Facebook SDK login starts.
                            LoginType.FACEBOOK -> {
                                activity.prepareFacebookLogin()
                                val loginManager = LoginManager.getInstance()
                                val instance = AppUtils.logger
                                // Starts the Facebook login flow from this activity, requesting
                                // these three permissions.
                                loginManager.logIn(activity, listOf("public_profile", "user_friends", "email"))
                            }
                            else -> activity.continueLogin()
                        }
                    } else {
                        activity.continueLogin()
                    }
                }
            }
        }
    }
}
