/*
 * Handles share-chooser callbacks: on each broadcast it reads which app the user picked, along
 * with the "Source" and "Type" extras. It packs these into a ShareBroadcastContext and runs the
 * subclass's performTask on a background coroutine. goAsync keeps the broadcast alive after
 * onReceive returns, and the pending result is finished once performTask ends, whether it returns
 * or throws. Subclasses supply the task and the tag used to label logged errors.
 */
package com.daltedex.stepup.activities.invitation

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchWithDispatcher
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.recordException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import unnamed.AndroidApiHelper

abstract class BaseShareBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        runCatching {
            // goAsync must be called inside onReceive; the broadcast then stays open until finish
            // is called.
            val pendingResult = goAsync()
            // From API 33 the chosen component is read through AndroidApiHelper; older versions
            // use the untyped getParcelableExtra.
            val chosenComponent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                intent?.let { AndroidApiHelper.getChosenComponent(it) as ComponentName? }
            } else {
                intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
            }
            val source = intent?.getStringExtra("Source")
            val type = intent?.getStringExtra("Type")
            // With no chosen component or no intent, the package name falls back to "none".
            val packageName = chosenComponent?.packageName ?: "none"
            val shareContext = ShareBroadcastContext(packageName, source, type, intent)
            // A new scope is made for each broadcast and not kept, so nothing here cancels it.
            val coroutineScope = CoroutineScope(Dispatchers.Default)
            coroutineScope.launchWithDispatcher(
                block = {
                    try {
                        performTask(shareContext)
                    } finally {
                        try {
                            // Sitting in finally, this releases the broadcast even when
                            // performTask throws; a failing finish is recorded, not rethrown.
                            pendingResult?.finish()
                        } catch (e: Exception) {
                            recordException(LoggingTag.APP, e, message = getLogTag() + ":performTask:finish", true)
                        }
                    }
                },
                onError = {
                    logError(LoggingTag.APP,it, message = getLogTag() + ":onReceive")
                },
                dispatcher = Dispatchers.Default
            )
        }.onFailure {
            // Exceptions thrown directly in onReceive, such as while reading extras or launching,
            // are recorded here instead of escaping the receiver.
            recordException(LoggingTag.APP,it, message = getLogTag() + ":exceptionOrNull", true)
        }
    }
    abstract fun getLogTag() : String
    /**
     * Called once per broadcast, on Dispatchers.Default rather than the main thread.
     */
    abstract suspend fun performTask(shareContext: ShareBroadcastContext)
}
