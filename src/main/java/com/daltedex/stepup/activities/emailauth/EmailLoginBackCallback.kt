/*
 * Routes a back action to one of three outcomes chosen by the login step, both for the registered
 * system-back callback and for the screen's own back control.
 */
package com.daltedex.stepup.activities.emailauth

import android.app.Activity
import androidx.activity.OnBackPressedCallback

// Handles system back according to the current login step.
internal class EmailLoginBackCallback(
    private val viewModel: EmailLoginActivityViewModel,
    private val activity: Activity?,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        dispatchEmailLoginBackAction(viewModel, activity, viewModel.uiState.value.loginStep)
    }
}

internal fun dispatchEmailLoginBackAction(
    viewModel: EmailLoginActivityViewModel,
    activity: Activity?,
    loginStep: EmailLoginStep,
) {
    // Branches on the step's ordinal, not its constants, so reordering the step enum changes these
    // outcomes; other ordinals throw.
    when (loginStep.ordinal) {
        0 -> activity?.finish()
        1 -> viewModel.goBack()
        2, 3 -> viewModel.navigateAfterLogin()
        else -> throw NoWhenBranchMatchedException()
    }
}
