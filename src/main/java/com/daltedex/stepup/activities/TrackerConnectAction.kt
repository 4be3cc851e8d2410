/*
 * Handles the tracker screen's connect/disconnect click by tracker type. It first reloads step
 * info and logs the click, then reads connectedRef: if the tracker is not connected it starts that
 * tracker's auth flow, and if it is connected it shows a confirm dialog whose accept action
 * disconnects it. Garmin and Samsung Health get a TrackerAuthAction as that accept action. Fitbit
 * gets a second TrackerConnectAction built with mode 1, whose invoke runs the Fitbit disconnect.
 */
package com.daltedex.stepup.activities

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchMain
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.repositories.FitbitRepository
import com.daltedex.stepup.repositories.TrackerType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Tracker screen action: mode 0 handles the connect/disconnect click,
// mode 1 is the action handed to showConfirmDialog for Fitbit.
class TrackerConnectAction(
    private val mode: Int,                                          // 0 = connect/disconnect click, 1 = Fitbit confirm action
    private val fragment: TrackerInformationFragment,
    private val connectedRef: Ref.BooleanRef,
    private val context: Context?,
    private val state: MutableState<*>
) : () -> Unit {
    override fun invoke() {
        // Any mode other than 0 falls through to the Fitbit disconnect branch below.
        if (mode == 0) {
            fragment.viewModel.loadStepsInfo()
            logToCrashlytics(LoggingTag.WEARABLE, "Connect/Disconnect wearable : ${fragment.trackerType.displayName} : ${connectedRef.element}")
            when (fragment.trackerType) {
                TrackerType.GARMIN -> {
                    if (!connectedRef.element) fragment.lifecycleScope.launch { fragment.statGarminAuthFlow() }
                    else fragment.showConfirmDialog(TrackerType.GARMIN, TrackerAuthAction(0, fragment, connectedRef, state))
                }
                TrackerType.FITBIT -> {
                    if (!connectedRef.element) FitbitRepository.startFitbitAuth(fragment.requireActivity())
                    else fragment.showConfirmDialog(TrackerType.FITBIT, TrackerConnectAction(1, fragment, connectedRef, context, state))
                }
                TrackerType.SAMSUNG_HEALTH -> {
                    if (!connectedRef.element) {
                        logInfo(LoggingTag.WEARABLE, "Samsung Health connection started")
                        // The Samsung connection is skipped when the fragment has no context, as
                        // when it is not attached to an activity, and nothing is shown to the user
                        // then.
                        if (fragment.context != null) {
                            fragment.lifecycleScope.launchMain(
                                block = { fragment.connectSamsungHealth() },
                                onError = { throwable -> fragment.handleSamsungConnectionError(throwable) }
                            )
                        }
                    } else fragment.showConfirmDialog(TrackerType.SAMSUNG_HEALTH, TrackerAuthAction(1, fragment, connectedRef, state))
                }
                else -> {}
            }
        } else {
            // connectedRef is cleared only after disconnectFitbitAction returns, so if that call
            // throws, the flag stays true.
            fragment.lifecycleScope.launch {
                disconnectFitbitAction()
                connectedRef.element = false
            }
        }
    }
}
