package com.daltedex.stepup.activities.logs

import android.content.Context
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.recordException
import java.io.File

/**
 * Cleans up log archives created for feedback submissions.
 */
object LogArchiver {
    /**
     * Deletes files in the feedback cache directory that were last modified more than
     * two days ago.
     */
    fun deleteStaleFeedbackZips(context: Context) {
        // Runs on the IO scope; failures are recorded instead of thrown. A missing directory makes
        // listFiles() null, so nothing is deleted.
        AppModule.coroutineScope.launchIO(
            block = {
                val cutoff = System.currentTimeMillis() - 172800000L
                File(context.cacheDir, "feedback_zips")
                    .listFiles()
                    ?.filter { it.lastModified() < cutoff }
                    ?.forEach { it.delete() }
            }, onError = { error ->
                recordException(
                    LoggingTag.APP,
                    error,
                    "deleteStaleFeedbackZips ${error.message}",
                    true,
                    null,
                )
            })
    }
}
