/*
 * Handles a click with one of several actions picked by kind, casting target and payload to the
 * types that kind expects; a mismatch throws ClassCastException at click time. Kinds 0 and 1 open
 * a profile picture full screen with a shared-element transition. Kind 4 runs another listener and
 * then dismisses a snackbar. Every other kind runs a callback at most once per second.
 */
package unnamed

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.activities.EditProfileActivity
import com.daltedex.stepup.core.joinNonBlankTrimmed
import com.daltedex.stepup.utlities.openFullScreenImage
import com.daltedex.stepup.utlities.UserData
import kotlin.jvm.internal.Ref

class ClickActionHandler(
    val target: Any,
    val kind: Int,
    val payload: Any,
) : View.OnClickListener
{
    override fun onClick(view: View)
    {
        when (kind)
        {
            0 ->
            {
                val activity = target as ComparisonAndChatActivity
                // The shared element is the payload image, not the clicked view, so any view can
                // start the transition of that picture.
                val imageView = payload as ImageView
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    imageView,
                    ViewCompat.getTransitionName(imageView) ?: "profilePictureTransition"
                )
                activity.openFullScreenImage(
                    activity.profilePicUrl,
                    joinNonBlankTrimmed(activity.friendName, activity.friendLastName),
                    options
                )
            }

            1 ->
            {
                val activity = target as EditProfileActivity
                val userData = payload as UserData
                // Here the clicked view itself must be the ImageView, and the title passed is
                // empty.
                val imageView = view as ImageView
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity,
                    imageView,
                    ViewCompat.getTransitionName(imageView) ?: "profilePictureTransition"
                )
                activity.openFullScreenImage(
                    userData.profilePicUrl,
                    "",
                    options
                )
            }

            4 ->
            {
                val snackbar = target as Snackbar
                val action = payload as OnClickDispatcher
                // The action runs first and the snackbar is dismissed afterwards; an exception
                // thrown by the action skips the dismiss.
                action.onClick(view)
                snackbar.dismiss()
            }

            else ->
            {
                // The LongRef is shared state, so handlers built with the same ref debounce each
                // other. Example: with 5000 ms stored, a click at 5600 is dropped, while one at
                // 6000 passes and stores 6000.
                val lastClickTime = target as Ref.LongRef
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (View) -> Unit
                val now = SystemClock.elapsedRealtime()
                // Ignore clicks that come within a second of the last handled one
                if (now - lastClickTime.element >= 1000L)
                {
                    lastClickTime.element = now
                    callback(view)
                }
            }
        }
    }
}
