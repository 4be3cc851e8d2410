/*
 * Runs the block in the fragment's view lifecycle scope. It restarts the block each time that
 * lifecycle reaches the given state and cancels it when the lifecycle drops below that state.
 * Exceptions the block does not catch reach the caller's handler through a
 * CoroutineExceptionHandler.
 */
package com.daltedex.stepup.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daltedex.stepup.fragments.v2.GroupsHostFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun GroupsHostFragment.launchWithRepeatOnLifecycle(
    lifecycleState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
    handler: (Throwable) -> Unit,
) {
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        handler(exception)
    }

    val lifecycleOwner = viewLifecycleOwner

    lifecycleOwner.lifecycleScope.launch(exceptionHandler) {
        viewLifecycleOwner.repeatOnLifecycle(lifecycleState){
            launch { block() }
        }
    }
}
