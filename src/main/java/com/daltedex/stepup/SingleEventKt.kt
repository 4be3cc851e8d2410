@file:JvmName("SingleEventKt")

package com.daltedex.stepup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

/**
 * Only the first observer to read an event receives it. Other observers, and redelivery after
 * resubscribing, get nothing.
 */
fun <T> LiveData<SingleEvent<T>>.observeEvent(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner) { singleEvent ->
        singleEvent.getContentIfNotHandled()?.let { observer.onChanged(it) }
    }
}

/**
 * The observer is attached only while RESUMED and removed on leaving. Reattaching redelivers the
 * current value, because nothing marks it handled.
 */
fun <T: Any> MutableLiveData<T>.observeEventAtResumed(owner: LifecycleOwner, action: (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val wrappedObserver = object : Observer<T> {
                override fun onChanged(value: T) {
                    action(value)
                }
            }
            observe(owner, wrappedObserver)
            try {
                awaitCancellation()
            } finally {
                removeObserver(wrappedObserver)
            }
        }
    }
}

/**
 * Posts to the main thread, so it may be called from any thread. Events posted before the main
 * thread runs are merged: only the last one is delivered.
 */
fun <T> MutableLiveData<SingleEvent<T>>.postEvent(value: T) {
    this.postValue(SingleEvent(value))
}
