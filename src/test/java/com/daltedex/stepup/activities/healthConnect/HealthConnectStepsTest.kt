package com.daltedex.stepup.activities.healthConnect

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.health.connect.aidl.IHealthConnectService
import android.os.Binder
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
import com.daltedex.stepup.activities.HealthConnectActivity
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import stubserver.StubServer

/** The user grants Health Connect's steps permission; the steps it holds are then read and kept. */
@RunWith(RobolectricTestRunner::class)
class HealthConnectStepsTest {

    private val server = StubServer.shared()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** Health Connect as a phone holds it: steps records, read under the permissions the app was granted. */
    private inner class PhoneHealthConnect(private val records: List<StepsRecord>) :
        HealthConnectClient by proxy(), PermissionController by proxy() {
        override val permissionController get() = this
        override suspend fun getGrantedPermissions() =
            HealthConnectUtils.requiredPermissions.filter { app.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }.toSet()
        @Suppress("UNCHECKED_CAST")
        override suspend fun <T : androidx.health.connect.client.records.Record> readRecords(
            request: androidx.health.connect.client.request.ReadRecordsRequest<T>
        ) = ReadRecordsResponse(records as List<T>, null)
        override suspend fun aggregateGroupByPeriod(request: androidx.health.connect.client.request.AggregateGroupByPeriodRequest) =
            records.groupBy { it.startTime.atZone(ZoneId.systemDefault()).toLocalDate() }.map { (day, dayRecords) ->
                AggregationResultGroupedByPeriod(
                    AggregationResult(mapOf(StepsRecord.COUNT_TOTAL.metricKey to dayRecords.sumOf { it.count }), emptyMap(), emptySet()),
                    day.atStartOfDay(), day.plusDays(1).atStartOfDay()
                )
            }
    }

    @Test
    fun grantedHealthConnectStepsAreReadAndStored() {
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        online()
        // From API 34 Health Connect is a platform service; the app reaches it through its client.
        ShadowServiceManager.addBinderService("healthconnect", IHealthConnectService::class.java, proxy<IHealthConnectService> { Binder() })
        val start = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant()
        val walk = StepsRecord(start, null, start.plusSeconds(60), null, 4321, Metadata.autoRecorded(Device(Device.TYPE_PHONE)))
        HealthConnectUtils::class.java.getDeclaredField("healthConnectClient").apply { isAccessible = true }
            .set(null, PhoneHealthConnect(listOf(walk)))

        val intent = Intent(app, HealthConnectActivity::class.java).putExtra("hc_tracker_type_id", TrackerType.HEALTH_CONNECT.id)
        val activity = Robolectric.buildActivity(HealthConnectActivity::class.java, intent).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains("android.permission.health.READ_STEPS"))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(TrackerType.HEALTH_CONNECT, AppModule.userSelectedTrackerPreference.getSelectedTracker())
        assertTrue(activity.isFinishing)

        val steps = runBlocking { StepUpRepository.syncStepsLive("HealthConnectStepsTest") }
        assertEquals(4321, steps?.step)
        assertEquals(4321, UserRepository.getTodaySteps())
    }
}

/** An interface whose members this test does not use: any call of one fails. */
private inline fun <reified T> proxy(noinline binder: (() -> Any)? = null): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        if (method.name == "asBinder" && binder != null) binder() else throw UnsupportedOperationException(method.name)
    } as T
