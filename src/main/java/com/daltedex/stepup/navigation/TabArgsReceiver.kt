package com.daltedex.stepup.navigation

import android.os.Bundle

/**
 * Receives the argument bundle passed along with a tab.
 */
interface TabArgsReceiver {
    /**
     * Keys in args are set by the caller and not checked here.
     */
    fun receiveTabArgs(args: Bundle)
}
