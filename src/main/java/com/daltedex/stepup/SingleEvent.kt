package com.daltedex.stepup

// Wraps a value that observers should handle only once.
class SingleEvent<T>(val content: T) {

    var hasBeenHandled = false

    /**
     * Returns the content on the first call and null on every later call.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) null else {
            hasBeenHandled = true; content
        }
    }
}
