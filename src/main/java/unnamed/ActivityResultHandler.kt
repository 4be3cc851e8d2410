package unnamed

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import com.daltedex.stepup.foregroundService.NotificationsHelper
import com.daltedex.stepup.permissions.AppPermissionManager

/**
 * Result callback of the notification launchers. Kind 0 receives the runtime permission result;
 * any other kind the return from the app's notification settings screen, where the permission is
 * read again. Both record the outcome, then pass it to the listener when one is given.
 */
class ActivityResultHandler<O>(
    private val activity: ComponentActivity,
    private val kind: Int,
    private val listener: ((Boolean) -> Any?)?,
) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        val isGranted = when (kind) {
            0 -> result as Boolean
            else -> NotificationsHelper.areNotificationsAllowed(activity)
        }
        AppPermissionManager.handleNotificationPermissionResult(activity.javaClass.simpleName, isGranted)
        listener?.invoke(isGranted)
    }
}
