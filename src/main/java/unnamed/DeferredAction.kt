/*
 * Runs one of several deferred actions chosen by kind. Each branch reads index as a different
 * type: a shared flow to emit into, a callback, a text input service, a HealthConnectActivity
 * whose consent dialog it builds, a MainActivity whose ads it sets up, or a PullRefreshState it
 * tests. condition either gates the action or feeds into it. A kind paired with the wrong index
 * type fails with a ClassCastException only when invoked.
 */
package unnamed

import android.app.AlertDialog

import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.material.pullrefresh.PullRefreshState

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.CalledFrom
import com.daltedex.stepup.activities.HealthConnectActivity
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.ShowOrLoadInterstitialAction
import com.daltedex.stepup.utlities.AdHelper
import com.daltedex.stepup.utlities.AdsManager

import kotlinx.coroutines.flow.MutableSharedFlow

class DeferredAction(
    private val condition: Boolean,
    private val index: Any?,
    private val kind: Int
): Function0<Any?> {

    /**
     * Same fields with index given first, so callers can pass these two arguments in either order.
     */
    constructor(index: Any?, condition: Boolean, kind: Int): this(condition, index, kind)

    @OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
    override fun invoke(): Any? {
        // The default branch returns a Boolean. All other kinds return Unit.
        when (kind) {
            0 -> {
                // The result of tryEmit is ignored, so an emission the flow cannot take at once is
                // dropped rather than waited for.
                if (condition)
                    (index as MutableSharedFlow<Unit>).tryEmit(Unit)
                return Unit
            }
            // The callback runs only when condition is false.
            1 -> if (!condition) (index as Function0<Unit>).invoke()
            2 -> if (condition)
                (index as PlatformTextInputService).showSoftwareKeyboard()
            3 -> {
                val activity = index as HealthConnectActivity
                // A true condition uses a fixed string resource. Otherwise the current tracker's
                // display name is used, and a null tracker raises the same exception as an unset
                // lateinit property.
                val trackerName = if (condition) {
                    activity.getString(R.string.hcYns)
                } else {
                    val trackerType = activity.currentTrackerType
                    if (trackerType == null) {
                        throw UninitializedPropertyAccessException(
                            "lateinit property currentTrackerType has not been initialized"
                        )
                    } else {
                        trackerType.displayName
                    }
                }
                val message = activity.getString(R.string.ads_consent_message, trackerName)

                // setCancelable(false) means back presses and outside taps do not close the
                // dialog; only its buttons act on it. The positive button gets no listener here.
                val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                    .setTitle(activity.getString(R.string.ads_consent_title, trackerName))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(activity.getString(R.string.ok_button), null)
                    .setNegativeButton(activity.getString(R.string.cancel_string), DialogClickHandler2(7))
                    .create()
                // The listener receives the dialog object itself, which exists only after
                // create().
                dialog.setOnShowListener(HealthConnectDialogListener(dialog, activity))
                dialog.show()

            }


            5 -> {
                val activity = index as MainActivity
                activity.bottomBarAdManager?.setupAds("AFTER_SDK_INIT")
                // Bottom bar ads are set up first. The interstitial action, which carries
                // condition, is handed to AdsManager only if AdHelper allows an ad for this call
                // site.
                if (AdHelper.shouldShowAd(activity, CalledFrom.OTHER, "AFTER_SDK_INIT")) {
                    AdsManager.ensureInitialized(
                        ShowOrLoadInterstitialAction(
                            0L, activity, "AFTER_SDK_INIT", "AppLaunch", condition
                        ) as () -> Unit
                    )
                }
            }
            else  -> return condition ||
                    (index as PullRefreshState).progress > 0.5f
        }
        // Kinds 1, 2, 3 and 5 end here. Any other kind, 4 included, has already returned from the
        // default branch: condition false with progress 0.6 gives true, and with 0.4 gives false.
        return Unit
    }




}
