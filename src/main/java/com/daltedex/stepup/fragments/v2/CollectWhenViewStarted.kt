/*
 * Pushes each UI state from the view model into the fragment, but only while the fragment's view
 * is at least STARTED.
 */
package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun collectWhenViewStarted(fragment: GroupsHostFragment) {
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.uiState.collect { fragment.setUIData(it) }
    }
}
