/*
 * Runs as a WorkManager coroutine worker that posts one reminder notification with a randomly
 * chosen title and body. Tapping it opens MainActivity with the category and fire date taken from
 * the worker's input data. doWork reads that input and calls showNotification on the IO
 * dispatcher. Any exception is turned into a failed result, after the exception is optionally
 * recorded and a "WorkerCancelled" event is logged. When NotificationsHelper.canShowNotification
 * returns false, nothing is posted and the run still counts as a success.
 */
package com.daltedex.stepup.backgroundService

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.foregroundService.NotificationsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.random.Random

/** Worker for scheduled reminders (random messages). */
class ReminderWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): androidx.work.ListenableWorker.Result = withContext(Dispatchers.IO) {
        try {
            // Missing input keys become empty strings, so both intent extras are always set and
            // never null.
            val category = inputData.getString("notification_category") ?: ""
            val fireDate = inputData.getString("notification_firedate") ?: ""
            showNotification(applicationContext, category, fireDate)
            androidx.work.ListenableWorker.Result.success()
        } catch (e: Exception) {
            // Only exceptions that pass shouldReport are recorded. The analytics event below is
            // logged for every caught exception, with the message, or an empty string, as
            // "Source".
            if (e.shouldReport()) {
                recordException(LoggingTag.STEPS_TRACKING, e, "ReminderWorker", true, null)
            }
            val bundle = Bundle().apply { putString("Source", e.message ?: "") }
            FirebaseAnalyticsHelper.getAppEventsLogger(applicationContext)
                .logEvent("WorkerCancelled", bundle)
            // Because this returns failure rather than retry, WorkManager does not run this work
            // again.
            androidx.work.ListenableWorker.Result.failure()
        }
    }

    private suspend fun showNotification(context: Context, category: String, fireDate: String) {
        if (!NotificationsHelper.canShowNotification(context)) return

        // The channel is created first because the notification below is posted on
        // "fcm_fallback_notification_channel". On Android 8 and later, a notification sent to a
        // missing channel is not shown.
        NotificationsHelper.createFallbackChannel(context)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent(context, MainActivity::class.java).apply {
            putExtra("notification_category", category)
            putExtra("notification_firedate", fireDate)
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, every reminder shares one PendingIntent
        // whose extras are replaced by the latest category and fire date. FLAG_IMMUTABLE meets the
        // rule on Android 12 and later that a mutability flag must be set.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val categoryMessages = context.resources.getStringArray(R.array.reminder_titles)
        val reminderNotificationMessages = context.resources.getStringArray(R.array.reminder_bodies)
        // Title and body are picked separately. Empty arrays fall back to fixed text, so
        // Random.nextInt is never called with a bound of 0, which would throw.
        val selectedCategoryMessage = if (categoryMessages.isNotEmpty()) {
            categoryMessages[Random.nextInt(categoryMessages.size)]
        } else {
            "Step up, sleep better"
        }
        val selectedReminderNotificationMessage = if (reminderNotificationMessages.isNotEmpty()) {
            reminderNotificationMessages[Random.nextInt(reminderNotificationMessages.size)]
        } else {
            "Walking improves quality of sleep"
        }

        val notification = NotificationCompat.Builder(context, "fcm_fallback_notification_channel")
            .setSmallIcon(R.drawable.step_icon)
            .setContentTitle(selectedCategoryMessage)
            .setContentText(selectedReminderNotificationMessage)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .build()
        // A random id makes each reminder a separate notification rather than replacing the
        // previous one. setAutoCancel removes it when it is tapped.
        notificationManager.notify(Random.nextInt(), notification)
    }

    companion object {

    }
}
