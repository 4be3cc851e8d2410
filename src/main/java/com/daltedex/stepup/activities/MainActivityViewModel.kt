package com.daltedex.stepup.activities

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.ActivityRecycleLifeHandler
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.isReportable
import com.daltedex.stepup.core.launchAndCatch
import com.daltedex.stepup.core.launchAndLog
import com.daltedex.stepup.core.launchSafely
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logMessage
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
import com.daltedex.stepup.sendEvent
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AdHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.YearMonth
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds

class MainActivityViewModel : ViewModel() {
    companion object
    
    val adsEnabledState = MutableLiveData<String?>()
    val backPromptState = MutableLiveData<String?>()
    val readyState = MutableLiveData<String?>()
    val adsChosenState = MutableLiveData<Boolean>(false)

    val uiCommands = MutableSharedFlow<MainActivityUICommand>()

    val selectedTab = MutableStateFlow(MainTab.HOME)

    val spotlightType = MutableStateFlow(SharingSpotlightType.NONE)

    val promotionState = MutableStateFlow<MainActivityUICommand?>(null)

    val darkModeState = MutableStateFlow(false)


    val messageCount = MutableStateFlow(MessageCountVo(0, 0))

    val recapMonthlyStatsState = MutableStateFlow(false)

    val isSyncing = MutableLiveData<Boolean>()

    val syncErrorMessage = MutableLiveData<String>()

    val showNewFeaturePopup = MutableLiveData<Boolean>(false)

    val loggedOutEvent = MutableLiveData<Boolean?>()

    var restartRequested = false


    val groupTitleEvent = MutableLiveData<String?>(null)

    init {
        viewModelScope.launch(Dispatchers.IO) {
            observeWearableDisconnection()
        }

        viewModelScope.launchAndCatch(
            {
                subscribeToNotificationReceived()
            },
            { _, _ -> }
        )
        viewModelScope.launchAndCatch(
            {
                subscribePhoneServicePermissionMissingState()
            },
            { _, _ -> }
        )

        viewModelScope.launchAndCatch(
            {
                observeSettingsBadgePreferences()
            },
            { _, _ -> }
        )
    }

    private suspend fun observeWearableDisconnection() { }

    private fun subscribeToNotificationReceived() { }

    private fun subscribePhoneServicePermissionMissingState() { }

    private fun observeSettingsBadgePreferences() { }

    fun getPromotionalFeatures(): ArrayList<PromotionalFeatureVo> {

        return arrayListOf(
            PromotionalFeatureVo(
                AppModule.context.getString(2131886249),
                AppModule.context.getString(2131886248),
                AppModule.context.getString(2131886990)
            )
        )
    }

    fun resetGroupsFreToFriendsIfNeeded() {
        if (UserRepository.hasCompletedGroupsFre()) return
        val currentType = GroupsState.selectedGroup?.type
        if (currentType != GroupType.NO_GROUP) return

        if (AppModule.isFeatureEnabled()) logMessage(LoggingTag.APP,"D:launch_flow:resetGroupsFreToFriendsIfNeeded: switching Groups FRE \u2192 Friends")
        GroupsState.switchToFriends("appBecameActive", null)
    }

    suspend fun canShowFeaturePromotionPopup(): PromotionalFeatureVo? {


        if (AppModule.prefs().getInt("initialInstallBuild", -1) in setOf(-1, 1000063)) {
            for (vo in getPromotionalFeatures()) {
                AppModule.prefs().setBoolean(vo.prefKey, true)
            }
        }
        val featureToShow = getPromotionalFeatures().firstOrNull { vo ->
            !AppModule.prefs().getBoolean(vo.prefKey, false)
        }

        if (featureToShow == null) {
            if (AppModule.isFeatureEnabled()) logMessage(LoggingTag.APP, "D:PromotionalFeature:None to show")
            return null
        }

        if (AppModule.isFeatureEnabled()) logMessage(LoggingTag.APP, "D:PromotionalFeature:${featureToShow.prefKey}")
        AppModule.prefs().setBoolean(featureToShow.prefKey, true)
        AppModule.prefs().sharedPreferences.edit().apply {
            remove("IsSamsungHealthConnectionFeaturePopupShown")
            remove("isWidgetFeaturePopupShown")
            remove("IsGarminConnectionFeaturePopupShown")
            remove("IsFitbitFeaturePopupShown")
            remove("IsDMPopUpShown")
            remove("isNotificationSettingsFeaturePopupShown")
            remove("promoteGroupChat")
            remove("replyToPromotionShown")
        }.apply()

        uiCommands.emit(MainActivityUICommand.ShowPromotionPopup(featureToShow))
        return featureToShow
    }

    suspend fun checkAndTriggerAllRecaps(): Boolean {
        val historyRepository = HistoryRepository()
        val lastMonth = YearMonth.now().minusMonths(1)
        val period = RecapPeriod.Monthly(lastMonth.monthValue, lastMonth.year)
        val recapKey = "recap_processed_${lastMonth.year}_${lastMonth.monthValue}"

        if (AppModule.prefs().getBoolean(recapKey, false)) {
            return false
        }

        if (!historyRepository.loadHistory()) {
            return false
        }

        AppModule.prefs().setBoolean(recapKey, true)

        val history = historyRepository.historyFlow.first()
            ?: return false

        // Check if this period is relevant
        val totalEntries = RecapEntryManager.availablePeriods(history)
        if (totalEntries.isNotEmpty() && totalEntries.contains(period)) {
            val statsResult = historyRepository.getMonthlyStats(period.month)
            val recapMonthlyStats = statsResult.getDataOrNull()
            val data = recapMonthlyStats?.let { AppModule.jsonConverter().toJson(it) }
            sendUICommand(MainActivityUICommand.ShowMonthlyRecapPopup(period.month, period.year, data))
            return true
        }

        return false
    }

    fun markSkipBackPrompts(source: String) {
        skipBackPromptsMarked = true
        if (AppModule.isFeatureEnabled()) logMessage(LoggingTag.APP, "D:launch_flow:markSkipBackPrompts source:$source")
    }

    fun maybeEnableAdsAndInit(source: String): Boolean {

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val launchCount = AppPref.launchCount.get()

        val adsEnabled = launchCount > 0 && !UserRepository.isPremium() &&
                (remoteConfig.getBoolean("bannerAdsEnabled") ||
                remoteConfig.getBoolean("interstitialAdsEnabled")) &&
                !AdHelper.isAdFreePeriodActive()

        if (adsEnabled) {
            AppModule.prefs().setBoolean("AdsChosen", true)
            if (AppModule.isFeatureEnabled()) logMessage(LoggingTag.ADS,"D:launch_flow:maybeEnableAdsAndInit:caller:$source:adsEnabled:true")
            sendUICommand(MainActivityUICommand.EnableAds(source))
            AppModule.analyticsHelper().run {
                val bundle = Bundle()
                FirebaseAnalyticsHelperKotlin.addCommonParams(bundle)
                logEvent("AdsEnabled", bundle)
                firebaseAnalytics.setUserProperty("AdsEnabled", true.toString())
            }
            return true
        }

        return false
    }

    var skipBackPromptsMarked = false

    var stepsJob: Job? = null

    fun readStepsAndUpdateServer(resetSyncCounter: Boolean) {
        stepsJob?.cancel(null)
        logMessage(LoggingTag.STEPS_TRACKING, "MAVM:stopLoopingJob")
        if (resetSyncCounter) restartRequested = true
        stepsJob = viewModelScope.launch {
            readStepsAndUpdateServerLoop()
        }
    }

    private suspend fun readStepsAndUpdateServerLoop() {

    }

    var monthTabTitleJob: Job? = null

    fun recordInterstitialAdTrigger(caller: String, positionInView: String) {

        viewModelScope.launchAndLog(
            {
                recordInterstitialAdTriggerBody(caller, positionInView)
            },
            LoggingTag.APP,
            "recordInterstitialAdTrigger"
        )
    }

    private suspend fun recordInterstitialAdTriggerBody(caller: String, positionInView: String) {

    }

    var initialized = true

    fun refreshExpandedLeaderboardIfNeeded() {
        val groupId = GroupsState.selectedGroup?.userGroup?.getGroupId() ?: return
        viewModelScope.launchAndCatch(
            {
                refreshExpandedLeaderboard(groupId)
            },
            { _, _ -> }
        )
    }

    private suspend fun refreshExpandedLeaderboard(groupId: String) {

    }

    suspend fun runAfterSignInSteps(signedIn: Boolean) {

        if (!signedIn) return

        val nextStep = HiddenFriendsMigration.determineNextStep(true)
        handleHiddenFriendsNextStep(nextStep)
    }

    fun sendUICommand(command: MainActivityUICommand) {
        viewModelScope.launch {
            uiCommands.emit(command)
        }
    }

    fun handleHiddenFriendsNextStep(nextStep: HiddenFriendsMigration.NextStep): Boolean {

        if (AppModule.isFeatureEnabled())
            logMessage(LoggingTag.APP, "D:launch_flow:Hide migration:$nextStep")
        return when (nextStep) {
            HiddenFriendsMigration.NextStep.ShowMigrationScreen -> {
                sendUICommand(MainActivityUICommand.ShowHiddenFriendsMigration)
                true
            }

            HiddenFriendsMigration.NextStep.ShowNewFeaturePopup -> {
                showNewFeaturePopup.postValue(true)
                true
            }

            is HiddenFriendsMigration.NextStep.NothingToShow -> {
                nextStep.handled
            }
        }
    }

    fun showPromptsOnNavBackIfConditionsAreMet(source: String) {

        viewModelScope.launchAndLog(
            {
                showPromptsOnNavBackIfConditionsAreMetBody(source)
            },
            LoggingTag.APP,
            "MAVM:showPromptsOnNavBackIfConditionsAreMet"
        )
    }

    private suspend fun showPromptsOnNavBackIfConditionsAreMetBody(source: String) {

    }

    fun showTipUntilTappedSpotlightAfterGoal() {
        viewModelScope.launchSafely(
            {
                showTipUntilTappedSpotlightAfterGoalBody()
            },
            { _, _ -> }
        )
    }

    private suspend fun showTipUntilTappedSpotlightAfterGoalBody() {

    }

    suspend fun syncStepsAndRefreshUI(source: String, isAppInForeground: Boolean): Boolean {
        var success = false
        try {
            success = syncStepsAndUpdateAlertCount(source, isAppInForeground)
            isSyncing.postValue(true)
            delay(500.milliseconds)
        } catch (e: CancellationException) {
            throw e
        } catch (e: UserRepository.LoggedOutException) {
            logMessage(LoggingTag.STEPS_TRACKING, "loggedOutException $e")
            loggedOutEvent.sendEvent(true)
        } catch (e: Exception) {
            if (e.isReportable()) {
                logError(
                    LoggingTag.STEPS_TRACKING,
                    e,
                    "Error in readStepsAndUpdateServer:$source ${e.message}",
                    true,
                    null
                )
            }
        } finally {
            isSyncing.postValue(true)
        }
        return success
    }

    suspend fun syncStepsAndUpdateAlertCount(source: String, isViewResumed: Boolean): Boolean {
        FirebaseCrashlytics.getInstance().log("MainActivityViewModel:syncStepsAndUpdateAlertCount")

        val result = StepUpRepository.syncStepsAndGetUnreadCount(
            source = source,
            isViewResumed = isViewResumed,
        )

        result.errorResponse?.let { errorResponse ->
            if (errorResponse.getErrorCode() is ErrorCode.NoInternet && ActivityRecycleLifeHandler.isInForeground) {
                val message = AppModule.context.getString(R.string.internet_connection_error_message)
                syncErrorMessage.sendEvent(message)
            }
            logMessage(
                LoggingTag.LEADERBOARD,
                "Leaderboard error ${errorResponse.getException()} ${errorResponse.getErrorCode()}"
            )
        }

        result.unreadCount?.let { vo ->
            val oldVo = messageCount.value
            val alertNewMessageCount = if (vo.alertNewMessageCount == -1) oldVo.alertNewMessageCount else vo.alertNewMessageCount
            val messagesUnreadCount = if (vo.isMessagesUnread == -1) oldVo.isMessagesUnread else vo.isMessagesUnread
            messageCount.value = MessageCountVo(
                alertNewMessageCount = alertNewMessageCount,
                isMessagesUnread = messagesUnreadCount,
            )
        }

        val groupId = GroupsState.selectedGroup?.userGroup?.getGroupId()
        if (groupId != null) {
            viewModelScope.launchAndCatch(
                {
                    fetchAndStoreGroupChatPreview(groupId)
                },
                { _, _ -> }
            )
        }

        return result.errorResponse == null
    }

    private suspend fun fetchAndStoreGroupChatPreview(groupId: String) {

    }

    fun updateMonthTabTitleForSelectedGroup(group: UserGroup?) {
        groupTitleEvent.postValue(null)
        monthTabTitleJob?.cancel()
        monthTabTitleJob = null
        val groupIdForTitle = group?.getGroupId() ?: "friends"
        monthTabTitleJob = viewModelScope.launchAndCatch(
            {
                updateMonthTabTitleBody(groupIdForTitle)
            },
            { _, _ -> }
        )
    }

    private suspend fun updateMonthTabTitleBody(groupIdForTitle: String) {

    }
}
