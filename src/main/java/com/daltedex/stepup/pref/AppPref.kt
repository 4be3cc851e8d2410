/*
 * Holds the app's persisted settings and counters as properties of a single object, each backed by
 * a preference delegate built from the base.preference helpers. Reading or assigning a delegated
 * property goes through its private Pref field. Several public properties share one Pref, so they
 * read and write the same stored key. A few values are read straight from AppModule's shared
 * preferences wrapper, either once when the object initializes or on every call. The activation
 * and install-age readers return fixed numbers while testingAds is set. Because the initializers
 * call AppModule.sharedPreferencesWrapper, that wrapper must be ready before AppPref is first
 * touched.
 */
package com.daltedex.stepup.pref

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.base.preference.booleanPreference
import com.daltedex.stepup.base.preference.booleanPreferenceNonNull
import com.daltedex.stepup.base.preference.intPreference
import com.daltedex.stepup.base.preference.intPreferenceNonNull
import com.daltedex.stepup.base.preference.longPreference
import com.daltedex.stepup.base.preference.stringPreference
import com.daltedex.stepup.utlities.AppUtils
import java.util.concurrent.TimeUnit

object AppPref {
  /**
   * A plain in-memory flag, not a preference, so it starts false again in each new process;
   * isSupportUsPromptPendingToShow reads it.
   */
  var isInitialized: Boolean = false

  private val testingAdsPref = booleanPreferenceNonNull("testingAds", false)
  /**
   * When true, getAppActivates returns 14 and getDaysSinceInstall returns 7 in place of the stored
   * and computed values.
   */
  var testingAds by testingAdsPref

  private val shownLoggedOutWelcomePref = booleanPreferenceNonNull(
    prefKey = "Settings.shownLoggedOutWelcome", default = false
  )
  var shownLoggedOutWelcome by shownLoggedOutWelcomePref

  /**
   * Evaluated once when AppPref initializes, so it does not follow later launches; getWeekUsages
   * makes the same call afresh on each use.
   */
  val appVersionCode = AppUtils.getAppLaunchesInLast7Days(AppModule.sharedPreferencesWrapper)

  /**
   * Built without a prefKey, so the stored key comes from intPreferenceNonNull's own default; it
   * is exposed read-only below.
   */
  private val outdatedBuildActivatesPref =
    intPreferenceNonNull(sharedPreferencesWrapper = AppModule.sharedPreferencesWrapper)
  val appActivatesInOutdatedBuild by outdatedBuildActivatesPref

  private val isGallerySharingBorderVisiblePref = booleanPreferenceNonNull(
    prefKey = "isGallerySharingBorderVisible", default = true
  )
  var isGallerySharingBorderVisible by isGallerySharingBorderVisiblePref

  private val numSupportUsPromptsShownPref = intPreference(
    prefKey = "SupportUsPromptsShown", default = 0
  )
  var numSupportUsPromptsShown by numSupportUsPromptsShownPref

  /**
   * Has no default, and getLastSupportUsPromptDays treats a missing value as no prompt ever shown.
   */
  private val lastSupportUsPromptDatePref = longPreference(
    prefKey = "Settings.lastSupportUsPromptDate"
  )
  var lastSupportUsPromptDate by lastSupportUsPromptDatePref

  private val ratingPromptShownDatePref = longPreference("PROMPT_SHOWN_DATE")
  var ratingPromptShownDate by ratingPromptShownDatePref

  // The same stored values as above, as the paywall's callers read them: the count never null,
  // the days since the last support-us prompt, and whether that prompt is pending to show (the
  // paywall keeps isInitialized true from its start to its dismissal).
  var numSupportUsPromptsShown2: Int
    get() = numSupportUsPromptsShown ?: 0
    set(value) { numSupportUsPromptsShown = value }
  /**
   * Delegates to the same Pref object as lastSupportUsPromptDate, so a write through either name
   * lands on the same key; ratingPromptShownDate2 pairs with ratingPromptShownDate in the same
   * way.
   */
  var lastSupportUsPromptDate2 by lastSupportUsPromptDatePref
  var ratingPromptShownDate2 by ratingPromptShownDatePref
  val daysSinceLastSupportUsPrompt get() = getLastSupportUsPromptDays()
  val isSupportUsPromptPendingToShow get() = isInitialized

  private val tipUntilTappedShownAtPref = longPreference("tipUntilTappedShownAt")
  var tipUntilTappedShownAt by tipUntilTappedShownAtPref

  private val timesRatingPromptShownPref = intPreference(
    prefKey = "NUMBER_OF_TIMES_PROMPT_SHOWN", default = 0
  )
  var timesRatingPromptShown by timesRatingPromptShownPref

  /**
   * Read once at object initialization, giving -1 when the key is absent; a later write to this
   * key elsewhere is not seen here until the object initializes again in a new process.
   */
  val initialInstallBuild =
    AppModule.sharedPreferencesWrapper.getIntOrDefault("initialInstallBuild", -1)

  val updateFromVersionCode =
    AppModule.sharedPreferencesWrapper.getIntOrDefault("updateFromVersionCode", -1)

  private val lastOpenedGroupIdPref = stringPreference("lastOpenedGroupId")
  var lastOpenedGroupId: String? by lastOpenedGroupIdPref

  /**
   * The default of 5_000 steps applies whenever no goal has been stored.
   */
  private val stepGoalPref = intPreference(
    prefKey = "goalValue", default = 5_000
  )
  var stepGoal by stepGoalPref

  /**
   * Returns -1 when nothing is stored, which stays distinguishable from a stored average of 0.
   */
  private val averageDailyStepsPref = intPreference(
    prefKey = "AvgDailySteps_New", default = -1
  )
  var averageDailySteps by averageDailyStepsPref

  private val numSharesSentPref = intPreference(
    prefKey = "Settings.NumSharesSent", default = 0
  )
  var numSharesSent by numSharesSentPref

  private val detailWidgetInstallLoggedPref = booleanPreferenceNonNull(
    prefKey = "widgetInstallLogged", default = false
  )
  var detailWidgetInstallLogged by detailWidgetInstallLoggedPref

  private val stepNumberWidgetInstallLoggedPref = booleanPreferenceNonNull(
    prefKey = "stepNumberWidgetInstallLogged", default = false
  )
  var stepNumberWidgetInstallLogged by stepNumberWidgetInstallLoggedPref
  // The two widget flags as their callers name them.
  @set:JvmName("setIsDetailWidgetInstallLogged") var isDetailWidgetInstallLogged by detailWidgetInstallLoggedPref
  @set:JvmName("setIsStepNumberWidgetInstallLogged") var isStepNumberWidgetInstallLogged by stepNumberWidgetInstallLoggedPref

  private val shownNotificationRequestPref = booleanPreferenceNonNull(
    prefKey = "Settings.ShownNotificationRequest", default = false
  )
  var shownNotificationRequest by shownNotificationRequestPref

  private val shownNotificationPreRequestDatePref = longPreference(
    prefKey = "Settings.shownNotificationPreRequestDate"
  )
  var shownNotificationPreRequestDate by shownNotificationPreRequestDatePref

  private val shownNotificationPreRequestPref = booleanPreferenceNonNull(
    prefKey = "Settings.ShownNotificationPreRequest", default = false
  )
  var shownNotificationPreRequest by shownNotificationPreRequestPref

  // Pre-permission prompt shown after the user sends their first message.
  private val shownNotificationPreReqAfterFirstMsgSentPref = booleanPreferenceNonNull(
    prefKey = "Settings.shownNotificationPreReqAfterFirstMsgSent", default = false
  )
  var shownNotificationPreReqAfterFirstMsgSent by shownNotificationPreReqAfterFirstMsgSentPref

  private val shownNotificationPreReqAfterFirstInvitePref = booleanPreferenceNonNull(
    prefKey = "Settings.shownNotificationPreReqAfterFirstInvite", default = false
  )
  var shownNotificationPreReqAfterFirstInvite by shownNotificationPreReqAfterFirstInvitePref

  private val enabledNotificationsInAppPref = booleanPreferenceNonNull(
    prefKey = "Settings.EnabledNotificationsInApp", default = false
  )
  var enabledNotificationsInApp by enabledNotificationsInAppPref

  /**
   * No prefKey is given, so the stored key is whatever booleanPreference picks by default.
   */
  private val cachedNotificationPermissionGrantedPref =
    booleanPreference(sharedPreferencesWrapper = AppModule.sharedPreferencesWrapper)
  var cachedNotificationPermissionGranted by cachedNotificationPermissionGrantedPref

  private val notificationPermissionGrantedAtVersionCodePref =
    intPreference(prefKey = "NotificationPermissionGrantedVersionCode", default = -1)
  var notificationPermissionGrantedAtVersionCode by notificationPermissionGrantedAtVersionCodePref

  private val messageAndReactionCountPref =
    intPreference(prefKey = "MessageAndReactionCount", default = 0)
  var messageAndReactionCount by messageAndReactionCountPref

  private val stepListenerEnabledPref = booleanPreferenceNonNull(
    prefKey = "Settings.StepListenerEnabled",
    default = false,
  )
  var isStepListenerEnabled: Boolean by stepListenerEnabledPref

  private val shownStepListenerPromptPref = booleanPreferenceNonNull(
    prefKey = "ShownStepListenerPrompt", default = false
  )
  var shownStepListenerPrompt by shownStepListenerPromptPref

  private val yesterdayBotHiddenPref = booleanPreferenceNonNull(
    prefKey = "yesterdayBotHidden", default = false
  )
  var yesterdayBotHidden: Boolean by yesterdayBotHiddenPref
  /**
   * A function form of the property; the property getter's JVM name, getYesterdayBotHidden, does
   * not clash with it.
   */
  fun isYesterdayBotHidden() = yesterdayBotHidden

  private val hiddenFriendsMigrationStatesJsonPref = stringPreference(
    prefKey = "hiddenFriendsMigrationState"
  )
  var hiddenFriendsMigrationStatesJson by hiddenFriendsMigrationStatesJsonPref

  private val igTapCountInSharePhotoPref = intPreference(
    prefKey = "Settings.igShareTapsSharePhoto", default = 0
  )
  var igTapCountInSharePhoto by igTapCountInSharePhotoPref

  private val igTapCountInRecapPref = intPreference(
    prefKey = "Settings.igShareTapsRecap", default = 0
  )
  var igTapCountInRecap by igTapCountInRecapPref

  private val lastSharePhotoSpotlightDatePref = longPreference(
    prefKey = "Settings.lastSharePhotoPromptDate"
  )
  var lastSharePhotoSpotlightDate by lastSharePhotoSpotlightDatePref

  // Date on which the raw-record limit was last logged.
  private val hcRawRecordLimitLoggedDatePref = stringPreference(
    prefKey = "Settings.hcRawRecordLimitLoggedDate"
  )
  var hcRawRecordLimitLoggedDate by hcRawRecordLimitLoggedDatePref

  // Cached date key and step count of yesterday's wearable snapshot.
  private val ybWearableYesterdayKeyPref = stringPreference(
    prefKey = "Settings.ybWearableYesterdayKey"
  )
  var ybWearableYesterdayKey by ybWearableYesterdayKeyPref

  private val ybWearableYesterdayStepsPref = intPreference(
    prefKey = "Settings.ybWearableYesterdaySteps", default = 0
  )
  var ybWearableYesterdaySteps by ybWearableYesterdayStepsPref

  /**
   * Read straight from the wrapper on each call, giving 0 when the key is absent; no property in
   * this object writes this key.
   */
  fun getAppLaunchesSinceAds() =
    AppModule.sharedPreferencesWrapper.getIntOrDefault("AppLaunchesSinceAds", 0)

  /**
   * An alias of getAppActivates, so it also returns 14 while testingAds is set.
   */
  fun getAppActivatesPref() = getAppActivates()

  fun getWeekUsages() = AppUtils.getAppLaunchesInLast7Days(AppModule.sharedPreferencesWrapper)

  // The functions below, read as properties.
  @get:JvmName("daysSinceInstallValue") val daysSinceInstall get() = getDaysSinceInstall()
  @get:JvmName("appActivatesValue") val appActivates get() = getAppActivates()
  @get:JvmName("lastSupportUsPromptDaysValue") val lastSupportUsPromptDays get() = getLastSupportUsPromptDays()

  /**
   * The test override is checked first: with testingAds on, the stored AppActivates count is
   * ignored and 14 is returned; otherwise the stored count is returned, or 0 if none is stored.
   */
  fun getAppActivates(): Int {
    if (testingAds) return 14
    return AppModule.sharedPreferencesWrapper.getIntOrDefault("AppActivates", 0)
  }

  /**
   * Returns 7 under testingAds; otherwise it passes the time from AppUtils.getInstallTime to
   * AppUtils.getTimeSince in days, reading AppModule.applicationContext only at call time.
   */
  fun getDaysSinceInstall(): Long {
    if (testingAds) return 7
    return AppUtils.getTimeSince(AppUtils.getInstallTime(AppModule.applicationContext), TimeUnit.DAYS)
  }

  /**
   * Copies the delegated value into a local first, so the null check and the let work on a single
   * read of the preference. Returns null when no prompt date was ever stored; otherwise it returns
   * the days since that date from AppUtils.getTimeSince.
   */
  fun getLastSupportUsPromptDays(): Long? {
    val lastSupportUsPromptDate = lastSupportUsPromptDate
    return lastSupportUsPromptDate?.let {
      AppUtils.getTimeSince(it, TimeUnit.DAYS)
    }
  }
}
