package com.daltedex.stepup.repositories

/**
 * Connectivity contract for a fitness platform that can be linked to an account.
 */
interface FitnessPlatformContract {
    /** Registers the callback that is invoked for the connection flow. */
    fun setConnectionCallback(
        connectionCallback: (() -> Unit)?
    )

    /** Starts recording on the platform where permissions allow. */
    fun initConnection()

    /**
     * Kicks off the connection flow for this [FitnessPlatformContract] by registering a callback
     * via [setConnectionCallback].
     */
    fun requestConnection() {
        // Registers an empty callback rather than null, so the flow starts but nothing runs on
        // completion unless an implementation overrides this.
        setConnectionCallback { }
    }
}
