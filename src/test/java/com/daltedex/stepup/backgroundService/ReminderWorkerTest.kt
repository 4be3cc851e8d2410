package com.daltedex.stepup.backgroundService

import android.Manifest
import android.app.NotificationManager
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.daltedex.stepup.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A scheduled reminder runs and posts one of the reminder notifications. */
@RunWith(RobolectricTestRunner::class)
class ReminderWorkerTest {

    @Test
    fun aReminderPostsItsNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val request = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInputData(workDataOf("notification_category" to "evening", "notification_firedate" to "2026-12-17"))
            .build()

        // As on a phone, the app runs in the process named after its package, where WorkManager runs work.
        app.applicationInfo.processName = app.packageName
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            state = workManager.getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(25)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertTrue(app.resources.getStringArray(R.array.reminder_titles).contains(shown.extras.getString("android.title")))
    }
}
