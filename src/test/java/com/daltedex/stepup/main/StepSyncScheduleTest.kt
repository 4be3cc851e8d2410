package com.daltedex.stepup.main

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.WorkManager
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.repositories.SamsungHealthRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import com.samsung.android.sdk.health.data.LocalHealthDataStore
import java.util.concurrent.TimeUnit
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/** The app's start schedules the periodic step sync; when it runs, it uploads today's steps. */
@RunWith(RobolectricTestRunner::class)
class StepSyncScheduleTest {

    private val server = StubServer.shared()

    @Test
    fun theStartSchedulesTheStepSyncThatUploadsSteps() {
        clearPreferences()
        val app = RuntimeEnvironment.getApplication()
        // A validated network, which the sync's network constraint waits for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // WorkManager runs work in the app's own process, as on a phone.
        app.applicationInfo.processName = app.packageName
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION)
        val account = signInWithGoogle()
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.SAMSUNG_HEALTH)
        val store = SamsungHealthRepository.healthDataStore as LocalHealthDataStore
        val today = LocalDate.now().atStartOfDay()

        val main = startFromLauncher()
        val workManager = WorkManager.getInstance(app)
        waitFor("the periodic step sync") { workManager.getWorkInfosForUniqueWork("StepSyncWorker").get().isNotEmpty() }
        // The main screen is closed: only the scheduled work can send the steps walked since.
        main.pause().stop().destroy()
        store.putSteps(today, today.plusSeconds(1), 6543)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        waitFor("the uploaded steps") { server.steps(account.id, LocalDate.now()) == 6543 }
    }
}
