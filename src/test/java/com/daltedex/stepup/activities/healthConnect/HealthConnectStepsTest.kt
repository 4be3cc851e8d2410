/*
 * Checks the Health Connect step path under Robolectric by putting an in-memory client into
 * HealthConnectUtils' static healthConnectClient field through reflection, so that the app's reads
 * go to a fixed list of steps records. The first test starts the app with Fitbit selected, cycles
 * the activity to bring up the move prompt, accepts it, grants the permissions
 * HealthConnectActivity asks for, and then waits for the walk's steps in the user repository, on
 * the server and on the home tab. The second test calls readDailyStepsBetween directly with a page
 * token that reports more pages, then sets the field back to null.
 */
package com.daltedex.stepup.activities.healthConnect

import android.app.Application
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.health.connect.aidl.IHealthConnectService
import android.os.Binder
import androidx.appcompat.app.AlertDialog
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.HealthConnectActivity
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.startApp
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.waitForHomeSteps
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import stubserver.StubServer

/**
 * A Fitbit user is asked to move to Health Connect and grants its steps permission; the steps it holds
 * are then read, kept, sent to the server and shown on the home tab.
 */
@RunWith(RobolectricTestRunner::class)
class HealthConnectStepsTest {

    /**
     * The shared server, whose stored steps the first test reads back to confirm the upload.
     */
    private val server = StubServer.shared()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Health Connect as a phone holds it: steps records, read under the permissions the app was granted. */
    private inner class PhoneHealthConnect(private val records: List<StepsRecord>, private val pageToken: String? = null) :
        HealthConnectClient by proxy(), PermissionController by proxy() {
        // The client returns itself as its permission controller, so permission checks and record
        // reads go to one object.
        override val permissionController get() = this
        // Only required permissions the shadow application holds count as granted: before
        // grantPermissions in the first test the set is empty, after it the set holds what was
        // granted.
        override suspend fun getGrantedPermissions() =
            HealthConnectUtils.requiredPermissions.filter { app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }.toSet()
        @Suppress("UNCHECKED_CAST")
        override suspend fun <T : androidx.health.connect.client.records.Record> readRecords(
            request: androidx.health.connect.client.request.ReadRecordsRequest<T>
        ) = ReadRecordsResponse(records as List<T>, pageToken)
        // Groups records by the local date of their start in the system zone and sums their counts
        // under COUNT_TOTAL, one result per day from midnight to the next midnight; the request is
        // not read. One record of 4321 today yields a single day holding 4321.
        override suspend fun aggregateGroupByPeriod(request: androidx.health.connect.client.request.AggregateGroupByPeriodRequest) =
            records.groupBy { it.startTime.atZone(ZoneId.systemDefault()).toLocalDate() }.map { (day, dayRecords) ->
                AggregationResultGroupedByPeriod(
                    AggregationResult(mapOf(StepsRecord.COUNT_TOTAL.metricKey to dayRecords.sumOf { it.count }), emptyMap(), emptySet()),
                    day.atStartOfDay(), day.plusDays(1).atStartOfDay()
                )
            }
    }

    @Test
    fun aFitbitUserMovesToHealthConnectAndItsStepsReachTheHomeTab() {
        online()
        clearPreferences()
        val account = signInWithGoogle()
        // From API 34 Health Connect is a platform service; the app reaches it through its client.
        ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService::class.java, proxy<IHealthConnectService> { Binder() })
        // Today's local midnight as an Instant, so the one-minute walk lies wholly on today
        // whatever the time of the run.
        val start = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()
        val walk = StepsRecord(start, null, start.plusSeconds(60), null, 4321, Metadata.autoRecorded(Device(Device.TYPE_PHONE)))
        // The field is private and static, hence isAccessible and the null receiver; it is set
        // before the app starts.
        HealthConnectUtils::class.java.getDeclaredField("healthConnectClient").apply { isAccessible = true }
            .set(null, PhoneHealthConnect(listOf(walk)))
        AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.FITBIT)
        val controller = startApp()
        val main = controller.get()

        // Back in the app after a while away, a Fitbit user is asked to move to Health Connect.
        controller.pause().stop().restart().start().resume()
        var prompt: AlertDialog? = null
        val moveOn = main.getString(R.string.migration_continue_button)
        // Each pass idles the main looper for 100 ms and keeps only the latest AlertDialog whose
        // positive button reads migration_continue_button, so other dialogs do not end the wait.
        waitFor("the move to Health Connect") {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            prompt = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.getButton(DialogInterface.BUTTON_POSITIVE)?.text == moveOn }
            prompt != null
        }
        // Fitbit is let go of as the prompt shows.
        waitFor("Fitbit disconnected") { AppModule.userSelectedTrackerPreference.getSelectedTracker() == TrackerType.NOT_SET }
        prompt!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HealthConnectActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(HealthConnectActivity::class.java, intent).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains("android.permission.health.READ_STEPS"))
        // Granting on the shadow before delivering the result lets getGrantedPermissions see the
        // permissions; the grant array passed has one entry.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Runs the main-thread work queued by the permission result before the tracker and
        // finishing checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(TrackerType.HEALTH_CONNECT, AppModule.userSelectedTrackerPreference.getSelectedTracker())
        assertTrue(activity.isFinishing)

        // 4321 is the walk's count, checked in turn in the local repository, on the server under
        // the account's id for today, and on the home tab as "4,321".
        waitFor("its steps kept") { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); UserRepository.getTodaySteps() == 4321 }
        waitFor("its steps on the server") { server.steps(account.id!!, LocalDate.now()) == 4321 }
        main.waitForHomeSteps("4,321")
    }

    @Test
    fun daysBeforeTheLastDayReadAreKeptWhenPagesAreLeft() {
        val zone = ZoneId.systemDefault()
        val today = LocalDate.now(zone)
        // Records at midnight two, one and zero days ago, oldest first, with counts 1002, 1001 and
        // 1000; the expected list drops today's 1000.
        val walks = (2L downTo 0L).map { daysAgo ->
            val start = today.minusDays(daysAgo).atStartOfDay(zone).toInstant()
            StepsRecord(start, null, start.plusSeconds(60), null, 1000 + daysAgo, Metadata.autoRecorded(Device(Device.TYPE_PHONE)))
        }
        val client = HealthConnectUtils::class.java.getDeclaredField("healthConnectClient").apply { isAccessible = true }
        // A non-null token makes every read report pages left.
        client.set(null, PhoneHealthConnect(walks, pageToken = "more"))
        val result = runBlocking {
            HealthConnectUtils.readDailyStepsBetween("test", today.minusDays(2).atStartOfDay(), today.atTime(LocalTime.MAX), zone, false, 1)
        }
        // Cleared so that the next test does not read this client.
        client.set(null, null)
        // The read stopped at one page with more left, so only today, the last day read, may lack records.
        assertEquals(listOf(1002, 1001), result.dataOrNull!!.dailyStepInformationList.map { it.steps })
    }
}

/** An interface whose members this test does not use: any call of one fails. */
private inline fun <reified T> proxy(noinline binder: (() -> Any)? = null): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.name == "asBinder" && binder != null) binder() else throw UnsupportedOperationException(method.name)
    } as T
