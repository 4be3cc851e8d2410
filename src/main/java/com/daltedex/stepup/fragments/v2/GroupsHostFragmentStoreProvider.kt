/*
 * Returns the view model store of the lazily resolved owner; a value that is not an owner throws
 * on the cast.
 */
package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class GroupsHostFragmentStoreProvider(
    private val ownerLazy: Lazy<Any>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = (ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
