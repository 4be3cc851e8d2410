/*
 * Builds and drives a paged recap of the user's step history for a month, a year or the full
 * history. At construction it waits for stored history, combines it with cached year stats and
 * monthly stats into a summary, and picks an ordered page list, all published through one state
 * flow. nextPage and previousPage move an index within that list. share logs analytics and then
 * either sends a Share command on the channel or first puts an Instagram tag dialog into the
 * state. A parallel coroutine refreshes stored history, which is what lets the initial wait finish
 * when nothing is stored yet.
 */
package com.daltedex.stepup.recap.viewmodel

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.network.beans.toRecapYearStats
import com.daltedex.stepup.recap.data.RecapDataProcessor
import com.daltedex.stepup.recap.data.toWeekActivities
import com.daltedex.stepup.recap.models.RecapMonthlyStats
import com.daltedex.stepup.recap.models.RecapPageType
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.sharing.InstagramShareScreenType
import com.daltedex.stepup.recap.sharing.InstagramTagAlertDialogHelper
import com.daltedex.stepup.recap.sharing.SharingAlerts
import com.daltedex.stepup.repositories.HistoryRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import unnamed.logWithTag

class RecapViewModel(private val savedState: SavedStateHandle) : ViewModel() {

  /**
   * A month key takes precedence and also needs "recap_period_year"; if either is absent, the !! throws.
   * Neither key present gives FULL_HISTORY.
   */
  private val period: RecapPeriod by lazy {
    when {
      savedState.contains("recap_period_month") ->
        RecapPeriod.Monthly(savedState.get<Int>("recap_period_month")!!, savedState.get<Int>("recap_period_year")!!)
      savedState.contains("recap_period_year") ->
        RecapPeriod.Yearly(savedState.get<Int>("recap_period_year")!!)
      else -> RecapPeriod.FULL_HISTORY
    }
  }

  /**
   * The state starts with no summary and no pages, so navigation does nothing until the init load
   * fills them; that load does not reset the page index.
   */
  private val _uiState = MutableStateFlow(RecapUiState(null, emptyList(), 0, null))
  /**
   * One-shot commands travel through a buffered channel rather than the state, so each share
   * request is received once instead of being re-read as state.
   */
  private val _commands = Channel<RecapUiCommand>(Channel.BUFFERED)

  val uiState get() = _uiState
  val commands get() = _commands

  private val historyRepository: HistoryRepository by lazy { HistoryRepository() }

  init {
    viewModelScope.launchIO(
      {
        // Waits for the first stored history. The refresh launched below runs separately and
        // stores it when none is present yet.
        val history = historyRepository.historyFlow.first { it != null }
        if (history == null) {
          recordException(
            LoggingTag.APP,
            Exception("No history data available"),
            "Failed to load recap data: UserHistory is null",
            true
          )
          return@launchIO
        }

        val items = history.toWeekActivities()
        // Year stats come only from the local database row for the period's year; a missing row
        // leaves them null, which later hides the non-monthly rank pages.
        val yearStats = DBModule.getDatabase().getRecapYearStatsDao().getByYear(period.year)?.recapYearStatsData?.toRecapYearStats()
        if (AppModule.isDebugLoggingEnabled()) {
          logWithTag("D:", "Yearly stats:$yearStats", LoggingTag.RECAP)
        }

        // Monthly stats come from the saved state JSON when present, otherwise they are
        // fetched through the history repository
        val monthlyStats = when (val p = period) {
          is RecapPeriod.Monthly -> {
            val json = savedState.get<String>("recap_monthly_stats_json")
            if (!json.isNullOrBlank()) {
              try {
                AppModule.gson.fromJson(json, RecapMonthlyStats::class.java)
              } catch (e: Exception) {
                // Coroutine cancellation surfaces as this exception type on the JVM, so rethrowing
                // keeps a cancelled load from being logged as bad JSON; a real parse failure is
                // recorded and leaves monthly stats null.
                if (e is CancellationException) {
                  throw e
                }

                recordException(
                  LoggingTag.RECAP,
                  e,
                  "Invalid monthly stats json for period:$p",
                  true
                )
                null
              }
            } else {
              // Only the month is passed; when the response carries no data the monthly stats stay
              // null.
              val monthlyStatsResponse = historyRepository.fetchMonthlyRecapStats(p.month)
              monthlyStatsResponse.dataOrNull
            }
          }

          else -> null
        }
        if (AppModule.isDebugLoggingEnabled()) {
          logWithTag("D:", "Monthly stats in vm:$monthlyStats", LoggingTag.RECAP)
        }

        val summary = RecapDataProcessor.process(items, period, yearStats, monthlyStats)

        // Pages are added in display order. INTRO, STEPS, PERSONALITY and SUMMARY_CARD are always
        // added, so a loaded recap has at least four pages and always ends with the last two.
        val pages = mutableListOf<RecapPageType>().apply {
          add(RecapPageType.INTRO)
          add(RecapPageType.STEPS)
          // Neither monthly nor full-history recaps get DISTANCE.
          if (period is RecapPeriod.Yearly) {
            add(RecapPageType.DISTANCE)
          }
          val stats = summary.yearStats

          // For example, 99 floors adds no FLOORS page, while 100 does.
          if (summary.totalFloors >= 100) add(RecapPageType.FLOORS)
          if (summary.bestDay != null) add(RecapPageType.BEST_DAY)
          val isMonthly = period is RecapPeriod.Monthly
          // A monthly recap always gets MONTHLY_STEPS, even with null monthly stats; other periods
          // get it only when the summary carries monthly stats.
          if (isMonthly || summary.monthlyStats != null) {
            add(RecapPageType.MONTHLY_STEPS)
          }

          if (isMonthly) {
            val countryPct = summary.monthlyRankingStats?.country?.percentile
            // The monthly country rank needs only a positive percentile, with no upper limit.
            if (countryPct != null && countryPct > 0) add(RecapPageType.COUNTRY_RANK)
          } else {
            val globalPct = stats?.global?.percentile
            // Non-monthly ranks need a percentile above 0 and at most 50: a percentile of 50 shows
            // the page, while 51 or 0 hides it.
            if (globalPct != null && globalPct > 0 && globalPct <= 50) add(RecapPageType.GLOBAL_RANK)

            val countryPct = stats?.country?.percentile
            if (countryPct != null && countryPct > 0 && countryPct <= 50) add(RecapPageType.COUNTRY_RANK)

            // The city rank is also gated by this remote config flag, which is read at load time.
            val showCityRankInRecap = FirebaseRemoteConfig.getInstance().getBoolean("showCityRankInRecap")
            val cityPct = stats?.city?.percentile

            if (showCityRankInRecap && cityPct != null && cityPct > 0 && cityPct <= 50) add(RecapPageType.CITY_RANK)
          }

          if (summary.bestDayOfWeek != null) add(RecapPageType.BEST_DAY_OF_WEEK)
          if (summary.goalMetCount > 0) add(RecapPageType.GOALS)
          add(RecapPageType.PERSONALITY)
          add(RecapPageType.SUMMARY_CARD)
        }

        // Only summary and pages change here; the current index and any dialog stay as they were.
        _uiState.update { it.copy(summary = summary, pages = pages) }
      },
      { e -> logError(LoggingTag.APP, e, "There was a problem loading recap data") })

    // Fetch and store the latest history in the background
    viewModelScope.launchIO(
      { historyRepository.fetchAndStoreHistoryInDB() },
      { e -> logError(LoggingTag.RECAP, e, "Failed to load recap data") },
    )
  }

  fun nextPage() {
    viewModelScope.launchIO(
      {
        // getAndUpdate applies the bounded step atomically and returns the prior state, so
        // repeating the bound check on that snapshot shows whether a move happened. With 5 pages,
        // index 3 becomes 4, but index 4 stays and logs nothing.
        val currentState = _uiState.getAndUpdate { s ->
          if (s.currentPageIndex < s.pages.size - 1) s.copy(currentPageIndex = s.currentPageIndex + 1) else s
        }
        if (currentState.currentPageIndex < currentState.pages.size - 1) {
          val newIndex = currentState.currentPageIndex + 1
          if (AppModule.isDebugLoggingEnabled()) {
            logWithTag("D:", "Render : ${currentState.pages[newIndex]}", LoggingTag.RECAP)
          }
        }
      },
      { e -> logError(LoggingTag.RECAP, e, "nextPage") })
  }

  fun share(type: RecapShareDestinationType) {
    // While a dialog is in the state, share taps are ignored entirely, including analytics.
    if (_uiState.value.composeAlertDialogVo != null) return

    val currentState = _uiState.value
    // With no page at the index, the analytics event is skipped, but the share still proceeds.
    val pageType = currentState.pages.getOrNull(currentState.currentPageIndex)
    if (pageType != null) {
      FirebaseAnalyticsHelper.getAppEventsLogger(AppModule.getApplicationContext()).logAnalyticsEvent(
        "RecapCardShareTap",
        Bundle().apply {
          putString("Source", pageType.analyticsName())
          putString(
            "Type",
            currentState.summary?.let {
              // The loaded summary's period decides the type, with this view model's period used
              // before a summary exists; FULL_HISTORY is reported as "Year".
              if (it.period is RecapPeriod.Monthly) {
                "Month"
              } else {
                "Year"
              }
            }
              ?: if (period is RecapPeriod.Monthly) {
                "Month"
              } else {
                "Year"
              },
          )
        },
      )
    }

    // Instagram shares show the tag dialog while the recap screen's next alert count is 2 or less;
    // the dialog callback then sends the same Share command. Other destinations, or higher counts,
    // send it immediately.
    if (type == RecapShareDestinationType.INSTAGRAM &&
      InstagramTagAlertDialogHelper.nextTagAlertCount(InstagramShareScreenType.RECAP) <= 2
    ) {
      val avo = SharingAlerts.createAlertDialogVo(AppModule.getApplicationContext()) { _commands.trySend(RecapUiCommand.Share(type)) }
      _uiState.update { it.copy(composeAlertDialogVo = avo) }
    } else {
      _commands.trySend(RecapUiCommand.Share(type))
    }
  }

  fun previousPage() {
    viewModelScope.launchIO(
      {
        // At index 0, nothing changes and nothing is logged.
        val currentState = _uiState.value
        if (currentState.currentPageIndex > 0) {
          val newIndex = currentState.currentPageIndex - 1
          _uiState.update { it.copy(currentPageIndex = newIndex) }
          if (AppModule.isDebugLoggingEnabled()) {
            logWithTag("D:", "Render : ${currentState.pages[newIndex]}", LoggingTag.RECAP)
          }
        }
      },
      { e -> logError(LoggingTag.RECAP, e, "previousPage") })
  }

  companion object {
    /**
     * Maps a personality title back to a fixed key by comparing it with the app's string resources
     * in the current locale. The first match wins, and any unmatched text falls back to
     * "casualCruiser".
     */
    fun String.toBadgeKey(): String {
      val ctx = AppModule.applicationContext
      return when (this) {
        ctx.getString(R.string.personality_highFlyer) -> "highFlyer"
        ctx.getString(R.string.personality_GoalCrusher) -> "goalCrusher"
        ctx.getString(R.string.personality_streakMachine) -> "streakMachine"
        ctx.getString(R.string.personality_precisePacer) -> "precisePacer"
        ctx.getString(R.string.personality_comebackKid) -> "comebackKid"
        ctx.getString(R.string.personality_weekendWarrior) -> "weekendWarrior"
        ctx.getString(R.string.personality_weekdayWarrior) -> "weekdayWarrior"
        ctx.getString(R.string.personality_bigDayBoss) -> "bigDayBoss"
        ctx.getString(R.string.personality_frontRunner) -> "frontRunner"
        ctx.getString(R.string.personality_crewCaptain) -> "crewCaptain"
        ctx.getString(R.string.personality_socialButterfly) -> "socialButterfly"
        ctx.getString(R.string.personality_casualCruiser) -> "casualCruiser"
        else -> "casualCruiser"
      }
    }
  }
}
