/*
 * Meets the fitness platform contract without connecting: the callback is discarded and
 * initConnection does nothing.
 */
package com.daltedex.stepup.repositories

class HuaweiFitnessService : FitnessPlatformContract {

    override fun setConnectionCallback(callback: (() -> Unit)?) {
        // No-op
    }

    override fun initConnection() {
        // No-op
    }
}
