package com.daltedex.stepup.activities.ui.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Owns its own ViewModelStore for the picker ViewModel. */
class KlipyPickerStoreOwner : ViewModelStoreOwner {
    /**
     * One store per owner; its ViewModels live until the store is cleared.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()
}
