/*
 * Fetches a user's daily Garmin step history from the backend, converts it to DailyStepInformation
 * lists and caches the raw response JSON in shared preferences. callAPIGarmin is the one network
 * path: it clears the selected tracker when the response reports a disconnection or a lack of
 * permission, and it writes the cache only on a non-empty result. getHistorySteps serves the
 * cached JSON when present and calls the network only when the cache is blank. getStepsForToday
 * always calls the network, which also refreshes that cache. observeGarminConnection independently
 * turns connection events into a toast and a jump to the settings tab.
 */
package com.daltedex.stepup.repositories

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.garmin.ActivityEntry
import com.daltedex.stepup.garmin.GarminActivityResponse
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.navigation.MainTabNavigator
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.StepUpEndPoints
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.network.beans.StepInformation
import com.daltedex.stepup.stepmodel.tracker.disconnection.TrackerDisconnectionErrorCode
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.epochMillisToDate
import com.daltedex.stepup.utlities.epochMillisToZonedDateTime
import com.daltedex.stepup.utlities.parseDateAtStartOfDay
import java.time.ZoneId
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

object GarminRepository {

    /**
     * Kept as a var so another StepUpEndPoints can be assigned; every request reads it at call
     * time.
     */
    var stepUpEndPoints: StepUpEndPoints = NetworkModule.stepUpEndPoints

    /**
     * repeatOnLifecycle restarts collection each time the activity reaches STARTED and cancels it
     * below that state; the hasBeenHandled flag keeps an event already seen from redirecting again
     * on a restart.
     */
    fun observeGarminConnection(activity: MainActivity) {
        activity.lifecycleScope.launch {
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                GarminConnectionNotifier.connectionEvents.collect { event ->
                    // Consume the event only once
                    val shouldRedirect: Boolean? = if (event.hasBeenHandled) {
                        null
                    } else {
                        event.hasBeenHandled = true
                        event.content
                    }
                    if (shouldRedirect == true) {
                        withContext(Dispatchers.Main) { // Ensure UI interactions on main thread
                            val context: Context = activity

                            // Show Toast
                            val toast = Toast.makeText(
                                context,
                                context.getString(R.string.garmin_no_longer_connected),
                                Toast.LENGTH_SHORT
                            )
                            toast.show()

                            openGarminSettings(activity)
                        }
                    }
                }
            }
        }
    }

    /**
     * JvmStatic lets Java callers invoke this on the object directly; the "OpenGarminConnect" flag
     * in the bundle travels with the navigation to the settings tab.
     */
    @JvmStatic
    fun openGarminSettings(context: Context) {
        val bundle = Bundle().apply { putBoolean("OpenGarminConnect", true) }
        MainTabNavigator.navigateToTab(context, MainTab.SETTINGS, bundle)
    }

    /**
     * Returns success only for a 2xx response with at least one activity entry; disconnection,
     * missing permission, an empty or null list, a non-2xx code and thrown exceptions each become
     * a distinct failure.
     */
    private suspend fun callAPIGarmin(
        logTag: String,
        nowEpochMillis: Long,
        zone: ZoneId
    ) : Result<List<DailyStepInformation>> {
        try {
            val authKey = AppUtils.getAuthKey()
            val response: Response<GarminActivityResponse> = stepUpEndPoints.getGarminActivity(
                authKey
            )

            if (response.raw().isSuccessful) {
                val garminActivityResponse: GarminActivityResponse? = response.body()
                // A null body or status gives false here, so it falls through to the permission
                // check.
                if (garminActivityResponse?.status.equals(
                        other = "Disconnected",
                        ignoreCase = true
                    )
                ) {
                    // The disconnection is reported and the tracker reset to NOT_SET before the
                    // failure is returned.
                    AppModule.userSelectedTrackerPreference
                        .notifyTrackerDisconnected(TrackerDisconnectionErrorCode.GARMIN)
                    AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.NOT_SET)

                    val log = "$logTag:GarminDisconnected:API:CALL:nowEpochMillis:${nowEpochMillis.epochMillisToZonedDateTime(zone)}:${garminActivityResponse?.status}"
                    logToCrashlytics(LoggingTag.STEPS_TRACKING, log)
                    return Result.failure(ErrorCode.GarminDisconnected(log))
                }

                // Only an explicit false fails; a null permissions field passes.
                if (garminActivityResponse?.permissions == false) {
                    AppModule.userSelectedTrackerPreference
                        .notifyTrackerDisconnected(TrackerDisconnectionErrorCode.GARMIN_PERMISSION)
                    AppModule.userSelectedTrackerPreference.setSelectedTracker(TrackerType.NOT_SET)

                    val log = "$logTag:GarminDisconnectedPermission:API:CALL:nowEpochMillis:${nowEpochMillis.epochMillisToZonedDateTime(zone)}:${garminActivityResponse?.permissions}"
                    logToCrashlytics(LoggingTag.STEPS_TRACKING, log)
                    return Result.failure(ErrorCode.GarminDisconnectedPermission(log))
                }

                // The whole response, status included, is serialized, but it is stored only if the
                // data set turns out non-empty.
                val garminActivityResponseString: String =
                    AppModule.gsonLenient.toJson(garminActivityResponse)
                val list: List<ActivityEntry>? = garminActivityResponse?.activity
                val dataSet: List<DailyStepInformation>? = if (garminActivityResponse != null && list != null) {
                    val dailyStepInformationData: MutableList<DailyStepInformation> = ArrayList()
                    for (data in list) {
                        // Missing steps count as 0 here, whereas getHistorySteps drops such
                        // entries: [{steps:null},{steps:500}] gives two days (0 and 500) here but
                        // one day there.
                        val dailyStepInformation = DailyStepInformation(
                            data.steps ?: 0,
                            parseDateAtStartOfDay(data.date, zone)
                        )
                        dailyStepInformationData.add(dailyStepInformation)
                    }
                    dailyStepInformationData
                } else {
                    null
                }

                // For a 200 with no entries the message ends "tag:200:no_data", and the previously
                // cached payload is left untouched.
                return if (dataSet.isNullOrEmpty()) {
                    Result.failure(ErrorCode.EmptyResultSet("$logTag:${response.raw().code}:no_data"))
                } else {
                    // The return value is not used; dataSet is returned as built.
                    HistoryGapsAnomalyDetection.logRawRecordsIfHistoryHasDuplicatesOrGaps(
                        logTag,
                        "garmin",
                        dataSet,
                        zone,
                        garminActivityResponse?.activity
                    )

                    // commit = true writes synchronously, so getHistorySteps can re-read the key
                    // immediately after this call returns.
                    AppModule.stepCounterSharedPreferences
                        .edit(commit = true) {
                            putString(GARMIN_ACTIVITY_RESPONSE_STRING, garminActivityResponseString)
                        }
                    Result.success(dataSet)
                }
            }
            // Reached for non-2xx responses; the error body text, or "None", is appended to the
            // message.
            return Result.failure(
                ErrorCode.Failed(
                    "$logTag:Garmin:API:CALL:Unknown:${response.errorBody()?.string() ?: "None"}"
                )
            )
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation is not turned into a failure
            // Result.
            throw cancel
        } catch (exception: Exception) {
            // Every other exception is recorded and returned as Failed, carrying the exception.
            val message = "$logTag:Garmin:API:CALL:Unknown"
            recordException(LoggingTag.STEPS_TRACKING, exception, message, true, null)
            return Result.failure(
                ErrorCode.Failed(
                    message
                ),
                exception
            )
        }
    }

    /**
     * Cache-first: any non-blank cached payload is used without a network call, and no age check
     * is made on it.
     */
    suspend fun getHistorySteps(
        logTag: String,
        nowEpochMillis: Long,
        zone: ZoneId
    ) : Result<List<DailyStepInformation>> {
        val sharedPrefs = AppModule.stepCounterSharedPreferences
        val payloadSharedPrefs: String? = sharedPrefs.getString(GARMIN_ACTIVITY_RESPONSE_STRING, null)
        var remoteResponse: Result<List<DailyStepInformation>>? = null
        val payload: String? = if (!payloadSharedPrefs.isNullOrBlank()) {
            payloadSharedPrefs
        } else {
            val response = callAPIGarmin(logTag, nowEpochMillis, zone)
            remoteResponse = response
            // A network failure is returned unchanged; on success the payload is the JSON that
            // callAPIGarmin has just committed.
            if (response.isFailed) {
                return response
            } else {
                sharedPrefs.getString(GARMIN_ACTIVITY_RESPONSE_STRING, null)
            }
        }

        // The cached JSON is parsed back with the same lenient Gson that serialized it.
        val activity: List<ActivityEntry>? = payload?.let {
            AppModule.gsonLenient.fromJson(
                it,
                TypeToken.get(GarminActivityResponse::class.java)
            ).activity
        }

        // Entries with null steps are dropped, and an empty result collapses to null through
        // takeIf.
        val dataSet: List<DailyStepInformation>? = activity
            ?.mapNotNullTo(mutableListOf()) { remote ->
                val steps = remote.steps
                if (steps == null) {
                    null
                } else {
                    DailyStepInformation(
                        steps,
                        parseDateAtStartOfDay(remote.date, zone)
                    )
                }
            }
            ?.takeIf { it.isNotEmpty() }

        return if (dataSet.isNullOrEmpty()) {
            // The remote error code is filled in only when the network was tried on this call; it
            // prints null when the cache supplied the payload.
            Result.failure(ErrorCode.NullDataSet("$logTag:Garmin:${nowEpochMillis.epochMillisToZonedDateTime(zone)}:No local steps found, remote: ${remoteResponse?.errorOrNull?.errorCode}"))
        } else {
            Result.success(dataSet)
        }
    }

    suspend fun getStepsForToday(
        logTag: String,
        startEpochMillis: Long,
        endEpochMillis: Long,
        zone: ZoneId
    ) : Result<StepInformation> {
        // The last cached step info is read before the network call and handed to
        // resolveStepInformation along with the fresh count.
        val cacheStepInformation = GenericTrackerHelper.getCachedStepInformation(
            logTag,
            AppModule.stepCounterSharedPreferences,
            GARMIN_LAST_STEP_INFO,
            endEpochMillis,
            zone
        )

        // find compares Date values exactly, so a day matches only if this Date equals the one
        // parseDateAtStartOfDay produced for that entry.
        val dateToday: Date = startEpochMillis.epochMillisToDate()
        val response: Result<List<DailyStepInformation>> = callAPIGarmin(
            logTag = logTag,
            nowEpochMillis = endEpochMillis,
            zone = zone
        )
        return if (response.isFailed) {
            // Rewraps the failure as a Result of StepInformation.
            response.transformFailureType()
        } else {
            // Null when no entry falls on today; resolveStepInformation receives that null as the
            // daily count.
            val dailySteps: Int? = response.data.find { it.date == dateToday }?.steps
            GenericTrackerHelper.resolveStepInformation(
                logTag,
                AppModule.stepCounterSharedPreferences,
                TrackerType.GARMIN,
                startEpochMillis,
                endEpochMillis,
                GARMIN_LAST_STEP_INFO,
                dailySteps,
                zone,
                cacheStepInformation
            )
        }
    }


}
