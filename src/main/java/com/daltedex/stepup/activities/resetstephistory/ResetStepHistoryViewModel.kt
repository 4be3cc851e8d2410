/*
 * Builds a seven-day comparison between the step counts stored on the server and the counts read
 * from the device, and lets the user overwrite the server values with the device values. load
 * fetches server history and device readings at the same time, then builds one row per day, from
 * today back six days, and marks each row whose two values differ. resetSteps uploads only the
 * marked rows, then clears the phone and tracker step sources and the cached today entry, and
 * resyncs. Both methods publish through the single uiState flow, which also carries the result
 * alert that clearAlert removes.
 */
package com.daltedex.stepup.activities.resetstephistory

import com.daltedex.stepup.repositories.dataSource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.adapters.ui.ShowAlertDismissAction
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.logToCrashlytics
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.repositories.GenericTrackerHelper
import com.daltedex.stepup.repositories.HealthConnectStepDataSource
import com.daltedex.stepup.repositories.HistoryRepository
import com.daltedex.stepup.repositories.SURemoteDataSource
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation
import com.daltedex.stepup.utlities.toLocalDate
import com.daltedex.stepup.utlities.epochMillisToDate
import com.daltedex.stepup.utlities.epochMillisToLocalDate
import com.daltedex.stepup.utlities.epochMillisToLocalDateSystem
import com.daltedex.stepup.utlities.localDateToDate
import com.daltedex.stepup.utlities.localDateToEpochMillis
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.logWithTag

class ResetStepHistoryViewModel : ViewModel() {

    var isInitialized = false

    private val historyRepository = HistoryRepository()
    /**
     * Holds all screen state. Every update goes through copy, so fields that a method does not
     * touch keep their current values.
     */
    private val uiState = MutableStateFlow(ResetStepHistoryUiState(false, false, emptyList(), false, null))
    val state = uiState.asStateFlow()

    fun load() {

        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Takes the first four characters of a random UUID, used only to tie together the
                // log lines of one load.
                val requestId = UUID.randomUUID().toString().take(4)
                val zoneId = ZoneId.systemDefault()
                val currentDate = ZonedDateTime.now(zoneId)
                val currentDateTimeInMillis = currentDate.toInstant().toEpochMilli()
                // The server fetch and the device read run concurrently. If either one throws, the
                // other is cancelled and the exception reaches the catch below.
                val (serverState, deviceVo) = coroutineScope {
                    val serverDeferred = async { fetchServerStateMap(currentDateTimeInMillis, requestId, zoneId) }
                    val deviceDeferred = async { deviceDataPoints(currentDateTimeInMillis, requestId, "reset:load", zoneId) }
                    serverDeferred.await() to deviceDeferred.await()
                }
                // A null or empty server map clears the rows and offers nothing to upload, even
                // when the device has steps.
                if (serverState.isNullOrEmpty()) {
                    uiState.value = uiState.value.copy(isLoading = false, isUpdating = false, rows = emptyList(), hasUpdatesToSendToServer = false)
                } else {
                    val rows = mutableListOf<ResetStepHistoryRow>()
                    val today = currentDateTimeInMillis.epochMillisToLocalDate(zoneId)
                    // Index 0 is today and indexes 1 to 6 are the previous days, so for day D the
                    // list is D, D-1, down to D-6.
                    val dates = listOf(today) + (1..6).map { today.minusDays(it.toLong()) }
                    // Keys device entries by local date, and a later entry with the same date
                    // replaces an earlier one. A null date makes the !! throw, which ends in the
                    // catch below.
                    val deviceMap = deviceVo.maxDailyListInformationList?.associateBy { it.date!!.toLocalDate(zoneId) } ?: emptyMap()

                    dates.forEachIndexed { index, date ->
                        val (serverSteps, localSteps, hasUpdate) =  if (index == 0) {
                                // The today row never reads the server map, because that map
                                // leaves out today. Its server column shows the cached today value
                                // instead.
                                val cache = deviceVo.cacheTodaysDailyInformation?.steps
                                // Highest of the phone and tracker readings for today
                                val maxSensorToday = listOfNotNull(
                                    deviceVo.phoneSensorTodayDailyInformation,
                                    deviceVo.trackerSensorTodayDailyInformation).maxByOrNull { it.steps }
                                val todaySteps = maxSensorToday?.steps ?: 0
                                // For example, cache 5000, phone 5200 and tracker 4800 give a row
                                // of 5000 against 5200, with the phone entry marked for upload. If
                                // both sensors are missing, todaySteps is 0 and nothing is marked,
                                // even when the cache holds a value.
                                val hasUpdate = if (cache == null || cache != todaySteps) maxSensorToday else null
                                Triple(cache, todaySteps, hasUpdate)
                        } else {
                                val date1 = serverState[date]
                                // A day with no device entry counts as 0 steps. A server value of
                                // 3000 for that day therefore marks an entry of 0 steps for
                                // upload.
                                val deviceInfo = deviceMap[date] ?: DailyStepInformation(0, date.localDateToDate(zoneId))
                                val deviceSteps = deviceInfo.steps
                                // A missing server day compares as 0, but the row still shows the
                                // server value as null.
                                val server = date1 ?: 0
                                val hasUpdate = if (server != deviceSteps) deviceInfo else null
                                // Logs each row only while the feature check is on.
                                if (AppModule.isFeatureEnabled())
                                logWithTag("D:", "buildRow:$date:$date1 local :$deviceSteps", LoggingTag.APP)
                                Triple(date1, deviceSteps, hasUpdate)
                        }

                        // The row id is the day index, 0 to 6.
                        rows.add(ResetStepHistoryRow(index, date.localDateToDate(zoneId),
                            serverStep = serverSteps, localStep = localSteps, hasUpdate = hasUpdate))
                    }
                    uiState.value = uiState.value.copy(isLoading = false,
                        isUpdating = false, rows = rows, hasUpdatesToSendToServer = rows.any { it.hasUpdate != null })
                    logInfo(LoggingTag.HISTORY, "ResetStepHistory:rows:${rows.size}")
                } // END ELSE
            } catch (e: Throwable) {
                // Any failure in the load path, including a null device date, stops loading and
                // shows the error alert.
                recordException(LoggingTag.HISTORY, e, "ResetStepHistoryViewModel.load ${e.message}", true, null)
                uiState.value = uiState.value.copy(isLoading = false)
                showResultAlert(false)
            }
        }
    }

    /** Drops the shown alert once it is dismissed. */
    fun clearAlert() {
        uiState.value = uiState.value.copy(composeAlertDialogVo = null)
    }

    /**
     * Works on the state snapshot passed in, not on uiState, and sends only the rows that load
     * marked with hasUpdate.
     */
    fun resetSteps(rows: ResetStepHistoryUiState) {

        viewModelScope.launch {
            try {
                val update = rows.rows.mapNotNull { it.hasUpdate }
                val tz = ZoneId.systemDefault()
                // Sends the marked entries in "replace" mode with the current time and the system
                // zone. The call returns a success flag.
                val apiStatus = SURemoteDataSource.putActivityHistory(update, "replace", System.currentTimeMillis(), tz)
                // On failure, no local data is cleared, so the device readings stay as they were.
                if (!apiStatus) {
                    logInfo(LoggingTag.APP, "Reset Steps : Failed")
                    uiState.value = uiState.value.copy(isUpdating = false)
                    showResultAlert(success = false)
                } else {
                    // Clears the local sources only after the server has accepted the upload.
                    StepUpRepository.getPhoneStepDataSource().clear()
                    val selectedTracker = AppModule.userSelectedTrackerPreference.getSelectedTracker()
                    if (selectedTracker.isAvailable()) selectedTracker.dataSource.clear()
                    val sharedPreferences = AppModule.sharedPreferencesWrapper.preferences
                    val editor = sharedPreferences.edit()
                    // Removes the cached today entry that deviceDataPoints reads. commit writes it
                    // synchronously, before the sync below runs.
                    editor.remove(CACHED_TODAYS_STEP_INFORMATION_KEY)
                    editor.commit()
                    logToCrashlytics(LoggingTag.STEPS_TRACKING, "resetCachedTodayData:${selectedTracker.trackerName}")
                    // The group id is null when no group is selected.
                    val groupId = GroupsState.currentGroup?.userGroup?.groupId
                    StepUpRepository.apply {
                        // Refreshes the local aggregates from the uploaded entries, then refetches
                        // history into the database, then syncs steps, in that order.
                        updateYesterdayAndWeeklyAverageActivityFromHistory(groupId, update, false)
                        historyRepository.fetchAndStoreHistoryInDB()
                        syncSteps(throw3cond = true, source = "resetSteps")
                    }
                    uiState.value = uiState.value.copy(isUpdating = false)
                    // The success alert uses the FINISH dismiss action.
                    showResultAlert(success = true)
                }
            } catch (e: Throwable) {
                recordException(LoggingTag.HISTORY, e, "ResetStepHistoryViewModel.updateSteps ${e.message}", true, null)
                uiState.value = uiState.value.copy(isUpdating = false)
                showResultAlert(false)
            }
        }
    }

    // Server steps of the seven days before today, keyed by local date
    private suspend fun fetchServerStateMap(dateTime: Long, requestId: String,
       zoneId2: ZoneId): Map<LocalDate, Int>? {
        // Uses the first element of the returned pair. A null result gives a null map, which load
        // treats like an empty one.
        val userHistory = historyRepository.fetchHistoryFromServer(requestId, "Reset")?.first ?: return null
        val today = dateTime.epochMillisToLocalDate(zoneId2)
        // For day D, the map keeps dates from D-7 through D-1. Today itself is excluded by the
        // isBefore(today) check.
        val sevenDaysAgo = today.minusDays(7)
        val uh = userHistory.weeklyStepHistory?.flatMap { history ->
            history?.stepHistory?.mapNotNull { stepHistoryDetails ->
                if (stepHistoryDetails != null) {
                    val dailyStepInformation = stepHistoryDetails
                    val date  = dailyStepInformation.date ?: return@mapNotNull null
                    val localDate = date.toLocalDate(zoneId2)
                    // Skips dates outside the window, and null dates are skipped just above.
                    if (localDate.isBefore(sevenDaysAgo) || !localDate.isBefore(today)) return@mapNotNull null
                    localDate to dailyStepInformation.steps
                } else {
                    null
                }
            } ?: emptyList()
        }?.toMap() ?: emptyMap()
        // When two entries share a date, toMap keeps the later one.
        return uh
    }

    /**
     * On success the alert has a success title, no message and FINISH. On failure it has the error
     * title, the error message and DISMISS.
     */
    private fun showResultAlert(success: Boolean) {
        val appContext = AppModule.applicationContext
        val message = if (!success) appContext.getString(R.string.error_response_message) else null
        uiState.value = uiState.value.copy(composeAlertDialogVo = ComposeAlertDialogVo(
            title = if (success) appContext.getString(R.string.success_label) else appContext.getString(R.string.error_title_label), message =  message,
            positiveButtonText = appContext.getString(R.string.ok),
            positiveDismissAction = if (success) ShowAlertDismissAction.FINISH else ShowAlertDismissAction.DISMISS))
    }

    /**
     * Aggregator for sequential calls getting history data points from the device.
     *
     * From this, we derive "today's" entry and get "daily list" information.
     */
    data class DeviceDataPointVo(
        val maxDailyListInformationList: List<DailyStepInformation>?,
        val cacheTodaysDailyInformation: DailyStepInformation?,
        val phoneSensorTodayDailyInformation: DailyStepInformation?,
        val trackerSensorTodayDailyInformation: DailyStepInformation?)

    private suspend fun deviceDataPoints(dateTime: Long, requestId: String, caller: String, zoneId: ZoneId)
        : DeviceDataPointVo {

        /**
         * Finds midnight of the current day by converting to a local date in the system zone and
         * back to millis in zoneId. load passes the system default for both.
         */
        val requestTimeAtZeroHours = dateTime.epochMillisToLocalDateSystem().localDateToEpochMillis(zoneId)
        logToCrashlytics(LoggingTag.STEPS_TRACKING,"$requestId:$caller:deviceDataPoints:$zoneId")

        val sharedPreferences = AppModule.sharedPreferencesWrapper.preferences

        // Cache
        val cacheTodaysDailyInformation =
            GenericTrackerHelper.getCachedStepInformation(null, sharedPreferences, CACHED_TODAYS_STEP_INFORMATION_KEY,
                System.currentTimeMillis(), ZoneId.systemDefault())?.let {
                // Re-dates the cached step count to today's midnight. The cache is looked up with
                // the current clock, not with dateTime.
                DailyStepInformation(it.step, requestTimeAtZeroHours.epochMillisToDate())
            }

        // Phone
        val stepUpRepository = StepUpRepository
        /**
         * first() throws when the data list is empty, and that exception ends load in its catch.
         */
        val phoneSensorTodayDailyInformation =
            stepUpRepository.getPhoneStepDataSource().getStepsForInterval(requestId, requestTimeAtZeroHours,
                dateTime, zoneId).dataOrNull?.first()

        /**
         * Returns null when no tracker is available.
         */
        val trackerSensorTodayDailyInformation = getTrackerSensorTodayDailyInformation(requestId, caller, requestTimeAtZeroHours, dateTime, zoneId)

        val phoneSensorDailyListInformationList = getPhoneDailyListInformationList(dateTime, requestId, caller, zoneId)

        val trackerSensorDailyListInformationList = getTrackerDailyListInformationList(dateTime, requestId, caller, zoneId)

        logInfo(LoggingTag.STEPS_TRACKING, "$requestId:$caller:t:${trackerSensorDailyListInformationList?.size ?: 0}")
        /**
         * Merges the phone and tracker lists into one list sorted newest first. A null result
         * leaves load with an empty device map.
         */
        val maxDailyListInformationList = stepUpRepository.reconcileHistory(dateTime,
            phoneSensorDailyListInformationList, trackerSensorDailyListInformationList, zoneId)?.sortedByDescending { s -> s.date }

        return DeviceDataPointVo(maxDailyListInformationList, cacheTodaysDailyInformation, phoneSensorTodayDailyInformation, trackerSensorTodayDailyInformation)
    }

    /**
     * Reads today's steps from midnight to dateTime from the selected tracker. It returns null if
     * the tracker is unavailable or the read fails.
     */
    private suspend fun getTrackerSensorTodayDailyInformation(
        requestId: String,
        caller: String,
        requestTimeAtZeroHours: Long,
        dateTime: Long,
        zoneId: ZoneId
    ): DailyStepInformation? {
        val tracker = AppModule.userSelectedTrackerPreference.getSelectedTracker()
        if (!tracker.isAvailable()) return null
        val dataSource = tracker.dataSource
        val result = dataSource.getStepsForInterval(requestId, requestTimeAtZeroHours,
            dateTime, zoneId)
        val historyEntryToday =  result.dataOrNull?.first()
        // Logs the step count on success, or the error code on failure.
        logInfo(LoggingTag.STEPS_TRACKING,"$requestId:$caller:t:raw:${tracker.trackerName}:${(historyEntryToday?.steps ?: result.errorOrNull?.errorCode)}")
        val trackerEntryToday =  result.dataOrNull?.first()
        return trackerEntryToday
    }

    /**
     * Reads recent daily entries from the selected tracker, sorted newest first. It returns null
     * if the tracker is unavailable or the read fails.
     */
    private suspend fun getTrackerDailyListInformationList(dateTime: Long, requestId: String, caller: String, zoneId: ZoneId): List<DailyStepInformation>? {
        val tracker = AppModule.userSelectedTrackerPreference.getSelectedTracker()
        if (!tracker.isAvailable()) return null
        val dataSource = tracker.dataSource
        // One more day for Health Connect
        val size = if (dataSource is HealthConnectStepDataSource) 7 else 6
        val trackerSensorDailyListInformationList = dataSource.getStepsSince(requestId, dateTime, zoneId, size).let {
            logInfo(LoggingTag.STEPS_TRACKING,"$requestId:$caller:t:h:${tracker.trackerName}:${(it.dataOrNull?.size ?: it.errorOrNull?.errorCode)}")
            it.dataOrNull?.sortedByDescending { s -> s.date }
        }
        return trackerSensorDailyListInformationList
    }

    /**
     * Reads six days of phone entries, sorted newest first. It returns null when the read fails.
     */
    private suspend fun getPhoneDailyListInformationList(dateTime: Long, requestId: String, caller: String, zoneId: ZoneId): List<DailyStepInformation>? {
        val stepUpRepository = StepUpRepository
        val phoneSensorDailyListInformationList = stepUpRepository.getPhoneStepDataSource()
            .getStepsSince(requestId, dateTime, zoneId, 6)
            .let {   logInfo(LoggingTag.STEPS_TRACKING,"$requestId:$caller:p:h:${(it.dataOrNull?.size ?: it.errorOrNull?.errorCode)}")
                it.dataOrNull?.sortedByDescending { s -> s.date } }
        return phoneSensorDailyListInformationList
    }

    companion object {
        /**
         * The same key is read in deviceDataPoints and removed in resetSteps.
         */
        private const val CACHED_TODAYS_STEP_INFORMATION_KEY = "resolved_step_information"
    }

}
