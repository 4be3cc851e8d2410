/*
 * Signs in, selects Samsung Health as the tracker, stores a 4321-step record at today's local
 * midnight in the Samsung health data store, runs StepSyncWorker once through runWork, and checks
 * that it succeeded and that the server holds 4321 steps for the account today.
 */
package com.daltedex.stepup.backgroundService

import android.Manifest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.online
import com.daltedex.stepup.runWork
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.repositories.SamsungHealthRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.samsung.android.sdk.health.data.LocalHealthDataStore
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The background step sync reads today's steps and uploads them to the server. */
@RunWith(RobolectricTestRunner::class)
class StepSyncWorkerTest {

    private val server = StubServer.shared()

    @Test
    fun theSyncWorkerUploadsTodaysSteps() {
        // Preferences are cleared so that no tracker or account from an earlier test carries over.
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        online()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val account = signInWithGoogle()
        // Samsung Health is selected to match the store the record is written to next.
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.SAMSUNG_HEALTH)
        // Midnight of today; the record spans one second after it, so it falls on today's date.
        val today = LocalDate.now().atStartOfDay()
        (SamsungHealthRepository.healthDataStore as LocalHealthDataStore).putSteps(today, today.plusSeconds(1), 4321)

        val request = OneTimeWorkRequestBuilder<StepSyncWorker>().build()
        val state = runWork(app, request)

        assertEquals(WorkInfo.State.SUCCEEDED, state)
        assertEquals(4321, server.steps(account.id, LocalDate.now()))
    }
}
