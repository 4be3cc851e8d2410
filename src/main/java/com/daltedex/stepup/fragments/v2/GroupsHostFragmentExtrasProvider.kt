/*
 * Supplies view model creation extras by reading the owner's default extras at call time, not at
 * construction.
 */
package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class GroupsHostFragmentExtrasProvider(
    private val ownerLazy: Lazy<Any>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Resolving the lazy here is what creates the owner, and a value that is not a
        // ViewModelStoreOwner throws on this cast.
        val owner = ownerLazy.value as ViewModelStoreOwner
        // An owner without a default factory yields empty extras instead of failing.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
