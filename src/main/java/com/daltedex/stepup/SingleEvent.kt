package com.daltedex.stepup

// Wraps a value that observers should handle only once.
class SingleEvent<T>(private val content: T) {

    private var handled = false

    /**
     * Returns the content on the first call and null on every later call.
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) null else {
            handled = true; content
        }
    }
}
