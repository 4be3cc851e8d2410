/*
 * Main screen view model: it holds the screen's state as LiveData and StateFlows and sends
 * one-shot actions to the activity as MainActivityUICommand values through uiCommands. Launch-flow
 * checks (ads, the feature promotion popup, the monthly recap, the hidden-friends migration) each
 * read or write flags in sharedPreferencesWrapper, then either post state or emit a command. Step
 * syncing goes through readStepsAndUpdateServer, which keeps at most one stepsJob.
 * syncStepsAndRefreshUI wraps syncStepsAndUpdateAlertCount, turning its result and errors into
 * isSyncing, syncErrorMessage, loggedOutEvent and messageCount updates. Construction starts
 * long-running observers in viewModelScope.
 */
package com.daltedex.stepup.activities

import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.fragments.FacebookDialogFragment
import com.daltedex.stepup.R
import com.daltedex.stepup.SingleEvent
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.core.launchMain
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logDebug
import com.daltedex.stepup.fragments.v2.GroupsState
import com.daltedex.stepup.friends.HiddenFriendsMigration
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.UserGroup
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.recap.RecapEntryManager
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.repositories.HistoryRepository
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.YearMonth
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds

class MainActivityViewModel : ViewModel() {
    companion object {
        /** When the main screen last resumed (elapsed realtime). */
        @JvmStatic
        var lastResumedAt = 0L
            private set

        /**
         * Stamps lastResumedAt from the elapsed-realtime clock, which keeps counting through deep
         * sleep and ignores wall-clock edits, so gaps measured against it are unaffected by time
         * zone or user clock changes. Only this method writes the value, so it reads 0 until the
         * first call.
         */
        @JvmStatic
        fun updateResumeState() {
            lastResumedAt = SystemClock.elapsedRealtime()
        }
    }
    
    val adsEnabledState = MutableLiveData<String?>()
    val backPromptState = MutableLiveData<String?>()
    val readyState = MutableLiveData<String?>()
    val adsChosenState = MutableLiveData<Boolean>(false)

    /**
     * Has no replay or buffer, so emit suspends until every current collector takes the command,
     * and a command emitted while nothing is collecting is lost.
     */
    val uiCommands = MutableSharedFlow<MainActivityUICommand>()

    val selectedTab = MutableStateFlow(MainTab.HOME)

    val spotlightType = MutableStateFlow(SharingSpotlightType.NONE)

    val promotionState = MutableStateFlow<Int?>(null)

    val darkModeState = MutableStateFlow(false)


    /**
     * Starts at zero alert and inbox counts; syncStepsAndUpdateAlertCount merges each server
     * result into it.
     */
    val messageCount = MutableStateFlow(MessageCountVo(0, 0))

    val recapMonthlyStatsState = MutableStateFlow(false)

    /** Whether the groups have loaded; a deep link to a group clears it until they load again. */
    val groupsLoaded = MutableStateFlow(false)

    fun setGroupsLoaded(loaded: Boolean) {
        groupsLoaded.value = loaded
    }

    /**
     * After a sync this is posted true for about half a second, then posted false in
     * syncStepsAndRefreshUI's finally block.
     */
    val isSyncing = MutableLiveData<Boolean>()

    val syncErrorMessage = MutableLiveData<String>()

    val showNewFeaturePopup = MutableLiveData<Boolean>(false)

    /**
     * Posted true when a sync throws UserRepository.LoggedOutException.
     */
    val loggedOutEvent = MutableLiveData<Boolean?>()

    /** Where the invite sheet was asked for (its analytics source). */
    val events = MutableLiveData<SingleEvent<String>>()

    /**
     * Set by readStepsAndUpdateServer when resetSyncCounter is true; nothing in this class sets it
     * back to false.
     */
    var restartRequested = false


    /**
     * updateMonthTabTitleForSelectedGroup posts null here before starting each new title job, so
     * observers first see the title cleared.
     */
    val groupTitleEvent = MutableLiveData<String?>(null)

    fun getGroupTitleEvent(): LiveData<String?> = groupTitleEvent

    fun getDarkModeState(): StateFlow<Boolean> = darkModeState

    /** The source of the next sign-in, read by the sign-in screen (as the login overlay stores it). */
    fun setLoginSource(source: String) {
        // Writes under the same key that FacebookDialogFragment defines, so the sign-in screen
        // reads one shared value whichever path set it.
        AppModule.sharedPreferencesWrapper.putString(FacebookDialogFragment.OVERLAY_SOURCE, source)
    }

    fun onLoginButtonClick(activity: MainActivity) {
        activity.startActivity(SignInActivity.getIntent(activity))
    }

    init {
        // Runs on the IO dispatcher, off the main thread, for the life of the view model.
        viewModelScope.launch(Dispatchers.IO) {
            observeWearableDisconnection()
        }

        // The second lambda is the failure callback, as refreshExpandedLeaderboardIfNeeded shows;
        // here and in the next two launches it does nothing.
        viewModelScope.launchMain(
            {
                subscribeToNotificationReceived()
            },
            { }
        )
        viewModelScope.launchMain(
            {
                subscribePhoneServicePermissionMissingState()
            },
            { }
        )

        viewModelScope.launchMain(
            {
                observeSettingsBadgePreferences(this@MainActivityViewModel)
            },
            { }
        )
    }

    private fun subscribeToNotificationReceived() { }

    private fun subscribePhoneServicePermissionMissingState() { }

    /**
     * Builds a new one-entry list on each call. Order matters, because
     * canShowFeaturePromotionPopup shows the first entry whose prefKey is not yet set.
     */
    fun getPromotionalFeatures(): ArrayList<PromotionalFeatureVo> {

        return arrayListOf(
            PromotionalFeatureVo(
                AppModule.context().getString(2131886249),
                AppModule.context().getString(2131886248),
                AppModule.context().getString(2131886990)
            )
        )
    }

    fun resetGroupsFreToFriendsIfNeeded() {
        if (UserRepository.hasCompletedGroupsFre()) return
        val currentType = GroupsState.selectedGroupFlow.value?.groupVo?.groupType
        // Also returns when no group is selected, because a null type is not NO_GROUP.
        if (currentType != GroupType.NO_GROUP) return

        if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP,"D:launch_flow:resetGroupsFreToFriendsIfNeeded: switching Groups FRE \u2192 Friends")
        GroupsState.navigateToGroup("appBecameActive", null)
    }

    /**
     * Returns the feature it showed, or null. If initialInstallBuild is missing (read as -1) or
     * equals the listed build, every feature is first marked as seen, so such installs never get
     * the popup.
     */
    suspend fun canShowFeaturePromotionPopup(): PromotionalFeatureVo? {


        if (AppModule.sharedPreferencesWrapper.getIntOrDefault("initialInstallBuild", -1) in setOf(-1, 1000063)) {
            for (vo in getPromotionalFeatures()) {
                AppModule.sharedPreferencesWrapper.putBoolean(vo.prefKey, true)
            }
        }
        val featureToShow = getPromotionalFeatures().firstOrNull { vo ->
            !AppModule.sharedPreferencesWrapper.getBooleanOrDefault(vo.prefKey, false)
        }

        if (featureToShow == null) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:PromotionalFeature:None to show")
            return null
        }

        if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:PromotionalFeature:${featureToShow.prefKey}")
        // Marked as seen before the emit, so the popup is offered at most once even if nothing
        // collects the command.
        AppModule.sharedPreferencesWrapper.putBoolean(featureToShow.prefKey, true)
        // These keys are removed every time a feature is shown, not only the first time.
        AppModule.sharedPreferencesWrapper.apply {
            remove("IsSamsungHealthConnectionFeaturePopupShown")
            remove("isWidgetFeaturePopupShown")
            remove("IsGarminConnectionFeaturePopupShown")
            remove("IsFitbitFeaturePopupShown")
            remove("IsDMPopUpShown")
            remove("isNotificationSettingsFeaturePopupShown")
            remove("promoteGroupChat")
            remove("replyToPromotionShown")
        }

        // Emits directly, so this call suspends until collectors take the command, unlike
        // sendUICommand.
        uiCommands.emit(MainActivityUICommand.ShowPromotionPopup(featureToShow))
        return featureToShow
    }

    /**
     * Looks only at the previous calendar month. For a call in month 1 of year Y, lastMonth is
     * month 12 of Y-1 and the key is recap_processed_{Y-1}_12; monthValue is not zero-padded, so
     * month 3 gives a key ending _3.
     */
    suspend fun checkAndTriggerAllRecaps(): Boolean {
        val historyRepository = HistoryRepository()
        val lastMonth = YearMonth.now().minusMonths(1)
        val period = RecapPeriod.Monthly(lastMonth.monthValue, lastMonth.year)
        val recapKey = "recap_processed_${lastMonth.year}_${lastMonth.monthValue}"

        if (AppModule.sharedPreferencesWrapper.getBooleanOrDefault(recapKey, false)) {
            return false
        }

        // A failed fetch returns before the key is written, so the next call tries again.
        if (!historyRepository.fetchAndStoreHistoryInDB()) {
            return false
        }

        // The month is marked as processed before history is read, so a null history or a month
        // with no entries is never checked again.
        AppModule.sharedPreferencesWrapper.putBoolean(recapKey, true)

        val history = historyRepository.historyFlow.first()
            ?: return false

        // Check if this period is relevant
        val totalEntries = RecapEntryManager.collectAvailablePeriods(history)
        if (totalEntries.isNotEmpty() && totalEntries.contains(period)) {
            val statsResult = historyRepository.fetchMonthlyRecapStats(period.month)
            // Stats may be null, in which case the popup is still sent with null data.
            val recapMonthlyStats = statsResult.dataOrNull
            val data = recapMonthlyStats?.let { AppModule.gson.toJson(it) }
            sendUICommand(MainActivityUICommand.ShowMonthlyRecapPopup(period.month, period.year, data))
            return true
        }

        return false
    }

    fun markSkipBackPrompts(source: String) {
        skipBackPrompts = true
        if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:launch_flow:markSkipBackPrompts source:$source")
    }

    /**
     * Ads turn on only when all four hold: at least one recorded app activation, a non-premium
     * user, at least one of the two remote ad flags on, and no active ad-free period. On true,
     * AdsChosen is stored, an EnableAds command goes out and the enable is logged to analytics.
     */
    fun maybeEnableAdsAndInit(source: String): Boolean {

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val launchCount = AppPref.getAppActivates()

        val adsEnabled = launchCount > 0 && !UserRepository.isUserPremium() &&
                (remoteConfig.getBoolean("bannerAdsEnabled") ||
                remoteConfig.getBoolean("interstitialAdsEnabled")) &&
                !AdHelper.isAdFreePeriodActive()

        if (adsEnabled) {
            AppModule.sharedPreferencesWrapper.putBoolean("AdsChosen", true)
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.ADS,"D:launch_flow:maybeEnableAdsAndInit:caller:$source:adsEnabled:true")
            sendUICommand(MainActivityUICommand.EnableAds(source))
            AppModule.firebaseAnalyticsHelper.logAdsEnabled()
            return true
        }

        return false
    }

    /** Set when the next resume must not show prompts; the resume task clears it. */
    @JvmField
    var skipBackPrompts = false

    /** Set when the app went to the background with this screen open; the resume task clears it. */
    @JvmField
    var cameFromBackground = false

    /** A return from the background puts the groups tab back on friends when its FRE is unfinished. */
    fun handleResume(fromBackground: Boolean) {
        if (fromBackground) resetGroupsFreToFriendsIfNeeded()
    }

    var stepsJob: Job? = null

    /**
     * Cancels any running steps job first, so at most one started by this method runs at a time.
     */
    fun readStepsAndUpdateServer(resetSyncCounter: Boolean) {
        stepsJob?.cancel(null)
        logDebug(LoggingTag.STEPS_TRACKING, "MAVM:stopLoopingJob")
        if (resetSyncCounter) restartRequested = true
        // viewModelScope runs this on the main dispatcher and cancels it when the view model is
        // cleared.
        stepsJob = viewModelScope.launch {
            this.readStepsAndUpdateServer(this@MainActivityViewModel)
        }
    }

    var monthTabTitleJob: Job? = null

    var initialized = true

    fun refreshExpandedLeaderboardIfNeeded() {
        // Does nothing when no group is selected.
        val groupId = GroupsState.selectedGroupFlow.value?.groupVo?.userGroup?.groupId ?: return
        viewModelScope.launchMain(
            {
                refreshExpandedLeaderboardIfNeeded(groupId)
            },
            { refreshExpandedLeaderboardErrorHandler(it) }
        )
    }

    /**
     * A no-op when not signed in; otherwise runs the hidden-friends migration and routes its
     * result.
     */
    suspend fun runAfterSignInSteps(signedIn: Boolean) {

        if (!signedIn) return

        val nextStep = HiddenFriendsMigration.run(true)
        handleHiddenFriendsNextStep(nextStep)
    }

    /**
     * Launches a coroutine for the emit, so callers do not suspend even when the activity is slow
     * to collect.
     */
    fun sendUICommand(command: MainActivityUICommand) {
        viewModelScope.launch {
            uiCommands.emit(command)
        }
    }

    /**
     * Returns true when a migration screen or popup was requested; for NothingToShow it returns
     * that step's consumeFlow.
     */
    fun handleHiddenFriendsNextStep(nextStep: HiddenFriendsMigration.NextStep): Boolean {

        if (AppModule.isDebugLoggingEnabled())
            logDebug(LoggingTag.APP, "D:launch_flow:Hide migration:$nextStep")
        return when (nextStep) {
            HiddenFriendsMigration.NextStep.ShowMigrationScreen -> {
                sendUICommand(MainActivityUICommand.ShowHiddenFriendsMigration)
                true
            }

            HiddenFriendsMigration.NextStep.ShowNewFeaturePopup -> {
                // postValue lets this run off the main thread; observers get the value later on
                // the main thread.
                showNewFeaturePopup.postValue(true)
                true
            }

            is HiddenFriendsMigration.NextStep.NothingToShow -> {
                nextStep.consumeFlow
            }
        }
    }

    fun showPromptsOnNavBackIfConditionsAreMet(source: String) {

        // Failures go to the global exception handler, labelled with the APP tag and this method's
        // name.
        viewModelScope.launchMainWithGlobalExceptionHandler(
            {
                showPromptsOnNavBackIfConditionsAreMetBody(source)
            },
            LoggingTag.APP,
            "MAVM:showPromptsOnNavBackIfConditionsAreMet"
        )
    }

    fun showTipUntilTappedSpotlightAfterGoal() {
        viewModelScope.launchMain(
            {
                showTipUntilTappedSpotlightAfterGoalBody()
            },
            { }
        )
    }

    private suspend fun showTipUntilTappedSpotlightAfterGoalBody() {
        sendUICommand(MainActivityUICommand.ShowTipUntilTappedSpotlight)
    }

    /**
     * Returns the sync result, or false whenever an exception is caught. The order is sync, then
     * isSyncing true, then a 500 ms pause, then isSyncing false in finally, so the flag pulses
     * after the sync rather than covering it.
     */
    suspend fun syncStepsAndRefreshUI(source: String, isAppInForeground: Boolean): Boolean {
        var success = false
        try {
            success = syncStepsAndUpdateAlertCount(source, isAppInForeground)
            isSyncing.postValue(true)
            delay(500.milliseconds)
        } catch (e: CancellationException) {
            throw e
        } catch (e: UserRepository.LoggedOutException) {
            logDebug(LoggingTag.STEPS_TRACKING, "loggedOutException $e")
            loggedOutEvent.postValue(true)
        } catch (e: Exception) {
            // Only exceptions that pass shouldReport are logged; the others are silently dropped.
            if (e.shouldReport()) {
                logError(
                    LoggingTag.STEPS_TRACKING,
                    e,
                    "Error in readStepsAndUpdateServer:$source ${e.message}",
                    true,
                    null
                )
            }
        } finally {
            isSyncing.postValue(false)
        }
        return success
    }

    /**
     * Returns true only when the sync result has no errorResponse, even if message counts were
     * updated.
     */
    suspend fun syncStepsAndUpdateAlertCount(source: String, isViewResumed: Boolean): Boolean {
        FirebaseCrashlytics.getInstance().log("MainActivityViewModel:syncStepsAndUpdateAlertCount")

        val result = StepUpRepository.syncSteps(
            throw3cond = isViewResumed,
            source = source,
        )

        result.errorResponse?.let { errorResponse ->
            if (errorResponse.errorCode is ErrorCode.NoInternet && ActivityRecycleLifeHandler.appVisible) {
                val message = AppModule.context().getString(R.string.internet_connection_error_message)
                syncErrorMessage.postValue(message)
            }
            logDebug(
                LoggingTag.LEADERBOARD,
                "Leaderboard error ${errorResponse.exception} ${errorResponse.errorCode}"
            )
        }

        result.messageCountVo?.let { vo ->
            val oldVo = messageCount.value
            // -1 from the server means keep the previous count. Example: old (alert 3, inbox 5)
            // and new (-1, 2) give (3, 2).
            val alertNewMessageCount = if (vo.alertCount == -1) oldVo.alertCount else vo.alertCount
            val messagesUnreadCount = if (vo.inboxCount == -1) oldVo.inboxCount else vo.inboxCount
            messageCount.value = MessageCountVo(
                alertCount = alertNewMessageCount,
                inboxCount = messagesUnreadCount,
            )
        }

        val groupId = GroupsState.selectedGroupFlow.value?.groupVo?.userGroup?.groupId
        if (groupId != null) {
            // The chat preview fetch runs in its own coroutine, so its outcome does not affect
            // this method's return value.
            viewModelScope.launchMain(
                {
                    fetchAndStoreGroupChatPreview(groupId)
                },
                { }
            )
        }

        return result.errorResponse == null
    }

    fun updateMonthTabTitleForSelectedGroup(group: UserGroup?) {
        groupTitleEvent.postValue(null)
        // Cancelling the previous job stops a slower, older title request from overwriting the
        // title of the newly selected group.
        monthTabTitleJob?.cancel()
        monthTabTitleJob = null
        // A null group, or one without an id, uses the friends title.
        val groupIdForTitle = group?.groupId ?: "friends"
        monthTabTitleJob = viewModelScope.launchMain(
            {
                updateMonthTabTitleBody(groupIdForTitle)
            },
            { }
        )
    }

    private suspend fun updateMonthTabTitleBody(groupIdForTitle: String) {

    }
}
