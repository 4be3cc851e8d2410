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

/**
 * The prefKey strings are stored keys, so renaming one drops every existing user's saved value.
 */
object AppPref {
  /**
   * Not persisted, so it starts false again in each process.
   */
  var isInitialized: Boolean = false

  private val testingAdsPref = booleanPreferenceNonNull("testingAds", false)
  var testingAds by testingAdsPref

  private val shownLoggedOutWelcomePref = booleanPreferenceNonNull(
    key = "Settings.shownLoggedOutWelcome", defaultValue = false
  )
  var shownLoggedOutWelcome by shownLoggedOutWelcomePref

  /**
   * Read once when AppPref is first touched, so AppModule.sharedPreferencesWrapper must already be
   * set up by then.
   */
  val appVersionCode = AppUtils.getAppLaunchesInLast7Days(AppModule.sharedPreferencesWrapper)

  /**
   * No prefKey is passed here, so the helper's own default key and value apply.
   */
  private val outdatedBuildActivatesPref =
    intPreferenceNonNull(sharedPreferencesWrapper = AppModule.sharedPreferencesWrapper)
  val appActivatesInOutdatedBuild by outdatedBuildActivatesPref

  private val isGallerySharingBorderVisiblePref = booleanPreferenceNonNull(
    key = "isGallerySharingBorderVisible", defaultValue = true
  )
  var isGallerySharingBorderVisible by isGallerySharingBorderVisiblePref

  private val numSupportUsPromptsShownPref = intPreference(
    key = "SupportUsPromptsShown", defaultValue = 0
  )
  var numSupportUsPromptsShown by numSupportUsPromptsShownPref

  private val lastSupportUsPromptDatePref = longPreference(
    key = "Settings.lastSupportUsPromptDate"
  )
  var lastSupportUsPromptDate by lastSupportUsPromptDatePref

  private val ratingPromptShownDatePref = longPreference("PROMPT_SHOWN_DATE")
  var ratingPromptShownDate by ratingPromptShownDatePref

  private val tipUntilTappedShownAtPref = longPreference("tipUntilTappedShownAt")
  var tipUntilTappedShownAt by tipUntilTappedShownAtPref

  private val timesRatingPromptShownPref = intPreference(
    key = "NUMBER_OF_TIMES_PROMPT_SHOWN", defaultValue = 0
  )
  var timesRatingPromptShown by timesRatingPromptShownPref

  /**
   * Captured once at init with -1 when absent, so later writes to this key are not seen until the
   * next process.
   */
  val initialInstallBuild =
    AppModule.sharedPreferencesWrapper.getIntOrDefault("initialInstallBuild", -1)

  /**
   * Same as above: a snapshot taken at init, with -1 meaning no recorded previous version.
   */
  val updateFromVersionCode =
    AppModule.sharedPreferencesWrapper.getIntOrDefault("updateFromVersionCode", -1)

  private val lastOpenedGroupIdPref = stringPreference("lastOpenedGroupId")
  /**
   * Null until a group has been opened.
   */
  var lastOpenedGroupId: String? by lastOpenedGroupIdPref

  private val stepGoalPref = intPreference(
    key = "goalValue", defaultValue = 5_000
  )
  var stepGoal by stepGoalPref

  /**
   * A default of -1 keeps "not known yet" apart from a real average of zero steps.
   */
  private val averageDailyStepsPref = intPreference(
    key = "AvgDailySteps_New", defaultValue = -1
  )
  var averageDailySteps by averageDailyStepsPref

  private val numSharesSentPref = intPreference(
    key = "Settings.NumSharesSent", defaultValue = 0
  )
  var numSharesSent by numSharesSentPref

  private val detailWidgetInstallLoggedPref = booleanPreferenceNonNull(
    key = "widgetInstallLogged", defaultValue = false
  )
  var detailWidgetInstallLogged by detailWidgetInstallLoggedPref

  private val stepNumberWidgetInstallLoggedPref = booleanPreferenceNonNull(
    key = "stepNumberWidgetInstallLogged", defaultValue = false
  )
  var stepNumberWidgetInstallLogged by stepNumberWidgetInstallLoggedPref

  private val shownNotificationRequestPref = booleanPreferenceNonNull(
    key = "Settings.ShownNotificationRequest", defaultValue = false
  )
  var shownNotificationRequest by shownNotificationRequestPref

  private val shownNotificationPreRequestDatePref = longPreference(
    key = "Settings.shownNotificationPreRequestDate"
  )
  var shownNotificationPreRequestDate by shownNotificationPreRequestDatePref

  private val shownNotificationPreRequestPref = booleanPreferenceNonNull(
    key = "Settings.ShownNotificationPreRequest", defaultValue = false
  )
  var shownNotificationPreRequest by shownNotificationPreRequestPref

  // Pre-permission prompt shown after the user sends their first message.
  private val shownNotificationPreReqAfterFirstMsgSentPref = booleanPreferenceNonNull(
    key = "Settings.shownNotificationPreReqAfterFirstMsgSent", defaultValue = false
  )
  var shownNotificationPreReqAfterFirstMsgSent by shownNotificationPreReqAfterFirstMsgSentPref

  private val shownNotificationPreReqAfterFirstInvitePref = booleanPreferenceNonNull(
    key = "Settings.shownNotificationPreReqAfterFirstInvite", defaultValue = false
  )
  var shownNotificationPreReqAfterFirstInvite by shownNotificationPreReqAfterFirstInvitePref

  private val enabledNotificationsInAppPref = booleanPreferenceNonNull(
    key = "Settings.EnabledNotificationsInApp", defaultValue = false
  )
  var enabledNotificationsInApp by enabledNotificationsInAppPref

  /**
   * A nullable boolean, so "never cached" stays distinct from a cached false.
   */
  private val cachedNotificationPermissionGrantedPref =
    booleanPreference(sharedPreferencesWrapper = AppModule.sharedPreferencesWrapper)
  var cachedNotificationPermissionGranted by cachedNotificationPermissionGrantedPref

  /**
   * -1 means the grant was never recorded against a version code.
   */
  private val notificationPermissionGrantedAtVersionCodePref =
    intPreference(key = "NotificationPermissionGrantedVersionCode", defaultValue = -1)
  var notificationPermissionGrantedAtVersionCode by notificationPermissionGrantedAtVersionCodePref

  private val messageAndReactionCountPref =
    intPreference(key = "MessageAndReactionCount", defaultValue = 0)
  var messageAndReactionCount by messageAndReactionCountPref

  private val stepListenerEnabledPref = booleanPreferenceNonNull(
    key = "Settings.StepListenerEnabled",
    defaultValue = false,
  )
  var isStepListenerEnabled: Boolean by stepListenerEnabledPref

  private val shownStepListenerPromptPref = booleanPreferenceNonNull(
    key = "ShownStepListenerPrompt", defaultValue = false
  )
  var shownStepListenerPrompt by shownStepListenerPromptPref

  private val yesterdayBotHiddenPref = booleanPreferenceNonNull(
    key = "yesterdayBotHidden", defaultValue = false
  )
  var yesterdayBotHidden: Boolean by yesterdayBotHiddenPref

  private val hiddenFriendsMigrationStatesJsonPref = stringPreference(
    key = "hiddenFriendsMigrationState"
  )
  var hiddenFriendsMigrationStatesJson by hiddenFriendsMigrationStatesJsonPref

  private val igTapCountInSharePhotoPref = intPreference(
    key = "Settings.igShareTapsSharePhoto", defaultValue = 0
  )
  var igTapCountInSharePhoto by igTapCountInSharePhotoPref

  private val igTapCountInRecapPref = intPreference(
    key = "Settings.igShareTapsRecap", defaultValue = 0
  )
  var igTapCountInRecap by igTapCountInRecapPref

  private val lastSharePhotoSpotlightDatePref = longPreference(
    key = "Settings.lastSharePhotoPromptDate"
  )
  var lastSharePhotoSpotlightDate by lastSharePhotoSpotlightDatePref

  // Date on which the raw-record limit was last logged.
  private val hcRawRecordLimitLoggedDatePref = stringPreference(
    key = "Settings.hcRawRecordLimitLoggedDate"
  )
  var hcRawRecordLimitLoggedDate by hcRawRecordLimitLoggedDatePref

  // Cached date key and step count of yesterday's wearable snapshot.
  private val ybWearableYesterdayKeyPref = stringPreference(
    key = "Settings.ybWearableYesterdayKey"
  )
  var ybWearableYesterdayKey by ybWearableYesterdayKeyPref

  private val ybWearableYesterdayStepsPref = intPreference(
    key = "Settings.ybWearableYesterdaySteps", defaultValue = 0
  )
  var ybWearableYesterdaySteps by ybWearableYesterdayStepsPref

  /**
   * 0 when the counter has never been written.
   */
  fun getAppLaunchesSinceAds() =
    AppModule.sharedPreferencesWrapper.getIntOrDefault("AppLaunchesSinceAds", 0)

  fun getAppActivates(): Int {
    // The ads test mode returns a fixed 14 instead of the stored count, so ad thresholds can be
    // exercised. The stored count stays unchanged.
    if (testingAds) return 14
    return AppModule.sharedPreferencesWrapper.getIntOrDefault("AppActivates", 0)
  }

  fun getDaysSinceInstall(): Long {
    // Fixed at 7 days in ads test mode. Otherwise it is the whole days elapsed since the install
    // time.
    if (testingAds) return 7
    return AppUtils.convertToTimeUnit(AppUtils.getInstallDate(AppModule.getApplicationContext()), TimeUnit.DAYS)
  }

  fun getLastSupportUsPromptDays(): Long? {
    // Local copy so the stored date is read once and `let` works on a stable value. Returns null,
    // not 0, when no prompt was ever recorded.
    val lastSupportUsPromptDate = lastSupportUsPromptDate
    return lastSupportUsPromptDate?.let {
      AppUtils.convertToTimeUnit(it, TimeUnit.DAYS)
    }
  }
}
