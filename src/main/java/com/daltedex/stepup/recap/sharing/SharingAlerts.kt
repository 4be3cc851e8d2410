/*
 * Builds the dialog model for the Instagram tag alert, filling the title, message and button text
 * from string resources. The positive button's lambda is guarded so that repeated taps invoke the
 * supplied callback only once.
 */
package com.daltedex.stepup.recap.sharing

import android.content.Context
import com.daltedex.stepup.R
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import java.util.concurrent.atomic.AtomicBoolean

object SharingAlerts {
    fun createAlertDialogVo(
        context: Context,
        onCompletePositiveCallback: () -> Unit
    ): ComposeAlertDialogVo {
        // Each call creates its own flag, so every dialog model has its own guard; compareAndSet
        // lets only the first tap through, even when taps race.
        val once = AtomicBoolean(false)
        return ComposeAlertDialogVo(
            title = context.getString(R.string.alert_ig_tag_title),
            message = context.getString(R.string.alert_ig_tag_desc),
            positiveButtonText = context.getString(R.string.capitals_got_it),
            positiveButtonLambda = {
                // Runs the callback at most once
                if (once.compareAndSet(false, true)) {
                    onCompletePositiveCallback()
                }
            }
        )
    }
}
