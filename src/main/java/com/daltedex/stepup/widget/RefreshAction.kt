/*
 * Handles a widget tap by queuing a one-time step sync through WorkManager. onAction builds a
 * StepSyncWorker request that waits for a connected network, then enqueues it under a unique name,
 * so repeated taps share one slot instead of stacking syncs.
 */
package com.daltedex.stepup.widget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.daltedex.stepup.backgroundService.StepSyncWorker

class RefreshAction : ActionCallback {
    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        // The tag equals the unique work name, so either one can be used to find or cancel this
        // request.
        val stepSyncWorkRequest =
            OneTimeWorkRequestBuilder<StepSyncWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .addTag("StepSyncWorker1")
                .build()
        // REPLACE cancels any unfinished work under this name and starts the new request, so a
        // quick series of taps leaves only the latest sync.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "StepSyncWorker1",
                ExistingWorkPolicy.REPLACE, // Or other policies like KEEP
                stepSyncWorkRequest
            )
    }
}
