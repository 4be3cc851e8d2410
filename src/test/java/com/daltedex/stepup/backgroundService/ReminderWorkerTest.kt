/*
 * Runs ReminderWorker once through runWork with an "evening" category and a fire date, then checks
 * that it succeeded and posted exactly one notification whose title is one of reminder_titles.
 */
package com.daltedex.stepup.backgroundService

import android.Manifest
import android.app.NotificationManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.workDataOf
import com.daltedex.stepup.runWork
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
        // The notification permission is granted on the shadow application before the work runs.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val request = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInputData(workDataOf("notification_category" to "evening", "notification_firedate" to "2026-12-17"))
            .build()

        val state = runWork(app, request)

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        // single() fails when no notification or more than one was posted; the title is read from
        // the "android.title" extra.
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertTrue(app.resources.getStringArray(R.array.reminder_titles).contains(shown.extras.getString("android.title")))
    }
}
