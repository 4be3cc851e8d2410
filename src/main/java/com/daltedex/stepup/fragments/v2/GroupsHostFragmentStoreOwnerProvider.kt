/*
 * Presents the owner provider's fragment as a ViewModelStoreOwner by delegating each call to it.
 */
package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.ViewModelStoreOwner

class GroupsHostFragmentStoreOwnerProvider(
    private val ownerProvider: GroupsHostFragmentOwnerProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProvider()
}
