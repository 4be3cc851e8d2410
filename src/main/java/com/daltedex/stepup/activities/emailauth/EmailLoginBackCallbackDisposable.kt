/*
 * Detaches the back callback from its dispatcher when the Compose effect is disposed.
 */
package com.daltedex.stepup.activities.emailauth

import androidx.compose.runtime.DisposableEffectResult

internal class EmailLoginBackCallbackDisposable(
    private val callback: EmailLoginBackCallback,
) : DisposableEffectResult {
    override fun dispose() {
        callback.remove()
    }
}
