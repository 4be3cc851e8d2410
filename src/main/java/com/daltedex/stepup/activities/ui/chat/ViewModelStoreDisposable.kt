/*
 * On dispose, clears the owner's ViewModelStore, so its ViewModels get onCleared.
 */
package com.daltedex.stepup.activities.ui.chat

import androidx.compose.runtime.DisposableEffectResult

class ViewModelStoreDisposable(
    private val owner: KlipyPickerStoreOwner
) : DisposableEffectResult {
    override fun dispose() {
        owner.viewModelStore.clear()
    }
}
