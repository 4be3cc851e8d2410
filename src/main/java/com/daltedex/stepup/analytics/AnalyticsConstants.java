/*
 * Gathers string literals as public static final fields in two nested static holders,
 * AnalyticsParams and AnalyticsEvents; the outer class has no members of its own. Callers reach
 * them as AnalyticsConstants.AnalyticsParams.X or AnalyticsConstants.AnalyticsEvents.X, as
 * ApplicationStateObserver does for the rating trigger labels it passes to RatingManager. Each
 * field is a compile-time constant, so its text is copied into every class that reads it, and an
 * edited value takes effect there only after that class is recompiled. Several names appear in
 * both holders or differ from their text, so the value, not the name, decides what a caller gets.
 */
package com.daltedex.stepup.analytics;

/**
 * Holds no fields or methods itself; the holders are static nested classes, so their constants are
 * read without any AnalyticsConstants instance.
 */
public class AnalyticsConstants {

// --------------------------
// Analytics Parameters
// --------------------------

    public static class AnalyticsParams
    {
        /**
         * Every field in this holder is a public static final String set from a literal, so
         * callers receive the exact text; spelling and case matter, and changing a value changes
         * it for every reader.
         */
        public static final String STACK_TRACE = "StackTrace";
        public static final String EXCEPTION_MESSAGE = "Exception";

        public static final String SOURCE = "Source";
        public static final String ACTION = "Action";
        public static final String ERROR = "Error";
        public static final String BUILD = "Build";
        public static final String CALL = "Call";
        /**
         * Written in lower snake case, unlike the CamelCase strings around it; callers get exactly
         * "null_response".
         */
        public static final String NULL_RESPONSE = "null_response";
        public static final String ERROR_CODE = "ErrorCode";
        public static final String ERROR_DESCRIPTION = "ErrorDescription";
        public static final String RESULT = "Result";
        public static final String SUCCEEDED = "Succeeded";
        public static final String COUNT = "Count";
        public static final String HISTORY = "History";
        /**
         * DELTA_MINS here and MINS_SINCE_INSTALL and SECS_SINCE_INSTALL below carry their unit
         * only in their text; this class holds no numbers and does no conversion.
         */
        public static final String DELTA_MINS = "DeltaMins";
        public static final String GOAL = "Goal";
        public static final String HOUR_OF_DAY = "HourOfDay";
        public static final String BAR_BUTTON = "BarButton";
        public static final String TYPE_STRING = "TypeString";
        public static final String STEPS = "Steps";
        public static final String OLD_GOAL = "OldGoal";
        public static final String NEW_GOAL = "NewGoal";
        public static final String OLD_COUNT = "OldCount";
        public static final String NEW_COUNT = "NewCount";
        public static final String UNREAD = "Unread";
        public static final String TYPE = "Type";
        public static final String ACCEPTED = "Accepted";
        public static final String CHANGED = "Changed";
        public static final String SENT = "Sent";
        public static final String USER_CANCEL = "UserCancel";
        public static final String NEW_LINK = "NewLinkGenerated";
        public static final String APP_ACTIVATES = "AppActivates";
        /**
         * The APP_ACTIVATES entries share the "AppActivates" prefix and differ only after it, so a
         * startsWith check on that prefix matches every one of them.
         */
        public static final String APP_ACTIVATES_7DAY= "AppActivatesInLast7Days";
        public static final String APP_ACTIVATES_DAY= "AppActivatesPerDay";
        public static final String APP_ACTIVATES_THIS_WEEK= "AppActivatesThisWeek";
        public static final String DAYS_SINCE_ACTIVATE  = "DaysSinceLastAppActivate";
        public static final String DAYS_SINCE_INSTALL = "DaysSinceInstall";
        public static final String WEEKS_SINCE_INSTALL= "WeeksSinceInstall";
        public static final String APP_ACTIVATES_OFFLINE = "AppActivatesOffline";
        public static final String OUTDATED_APP_ACTIVATES = "OutdatedAppActivates";
        public static final String IS_BACKGROUND = "Background";
        public static final String IS_CONNECTED = "IsConnected";
        public static final String HTTPSTATUS_CODE = "HTTPStatusCode";
        public static final String LOGGED_IN = "LoggedIn";
        public static final String METADATA = "Metadata";
        public static final String NUMBER_OF_COFFEES_PURCHASED = "NumberOfCoffeesPurchased";
        public static final String NUM_FRIENDS = "NumFriends";
        public static final String DAILY_TOTAL = "DailyTotal";
        public static final String WEEKLY_TOTAL = "WeeklyTotal";
        /**
         * "NumInvitesSent" is a separate string from TRIGGER_SOURCE_INVITED_FRIEND ("InviteSent")
         * and SENT ("Sent"); the three are not interchangeable.
         */
        public static final String INVITE_SENT = "NumInvitesSent";
        public static final String DELAY_SECS = "DelaySecs";
        public static final String FRIEND = "Friend";
        public static final String LIMIT_POKE = "LimitPoke";
        public static final String APP_OFFLINE_PERCENTAGE = "AppOfflinePercentage";
        public static final String LAST_IAP_PURCHASE_DATE = "LastIAPPurchaseDate";
        /**
         * The text ends in "Percentage", which the field name does not show; go by the value.
         */
        public static final String NOTIFICATION_APP_ACTIVATE = "NotificationAppLaunchPercentage";
        public static final String NOTIFICATION_CATEGORY = "NotificationCategory";
        public static final String AVG_DAILY_STEPS = "AvgDailySteps";
        public static final String FRIEND_DETAIL_PAGE = "FriendDetailPage";
        public static final String MINS_SINCE_INSTALL = "MinsSinceInstall";
        public static final String SECS_SINCE_INSTALL = "SecsSinceInstall";
        public static final String FIRST_LOGIN_DONE = "FirstLoginDone";

        /**
         * The only value here written wholly in capitals.
         */
        public static final String VALUE = "VALUE";

        public static final String USER_ID = "UserId";

        /**
         * Mixed-case field name, referenced exactly as written; its text is "FREButton1".
         */
        public static final String FRE_Button1 = "FREButton1";

        public static final String CALORIE_SETTING  = "CalorieSetting";
        public static final String GOAL_VIEW  = "GoalView";
        public static final String NOTIFICATIONS_SETTINGS  = "NotificationsSettings";
        public static final String WELCOME_VIEW  = "WelcomeView";
        /**
         * Lower case "leaderboard", while SETTINGS on the next line is "Settings"; string equality
         * is case-sensitive, so "Leaderboard" would not match.
         */
        public static final String LEADERBOARD  = "leaderboard";
        public static final String SETTINGS  = "Settings";

        // Rating
        public static final String TIER = "RatingTier";
        /**
         * TRIGGER_SOURCE_POKE, TRIGGER_SOURCE_INVITED_FRIEND and TRIGGER_SOURCE_SHARE_SENT hold
         * the same text that ApplicationStateObserver writes as literals in setPokedFriend,
         * setInvitedFriend and setSharedScreenshot, and that text reaches
         * RatingManager.canShowRatingTier as the display trigger; a change on one side has to be
         * repeated on the other for them to stay equal.
         */
        public static final String TRIGGER_SOURCE_POKE = "Poke";
        public static final String TRIGGER_SOURCE_INVITED_FRIEND = "InviteSent";
        /**
         * ApplicationStateObserver uses this as a prefix and appends the notification type by
         * string concatenation, so type "Goal" gives "NotificationOpenedGoal", and under Java's
         * concatenation rules a null type gives "NotificationOpenednull".
         */
        public static final String TRIGGER_SOURCE_NOTIFICATION_OPENED = "NotificationOpened";
        /**
         * Passed as the trigger by shouldShowRating when no action flag is set, and by
         * showRatingOnAppLaunch on every call; it is a different string from
         * AnalyticsEvents.APP_LAUNCH, which is "AppLaunch_A".
         */
        public static final String TRIGGER_SOURCE_APP_LAUNCH = "AppLaunch";
        public static final String TRIGGER_SOURCE_SHARE_SENT = "Share";
        public static final String PROMPT_NUMBER = "PromptNumber";

        public static final String DECLINED_PERMISSIONS = "DeclinedPermissions";
        /**
         * The text says "MotionPermissionGranted" although the name says activity;
         * AnalyticsEvents.ACTIVITY_PERMISSION_GRANTED is the separate string
         * "ActivityPermissionGranted".
         */
        public static final String ACTIVITY_PERMISSION = "MotionPermissionGranted";

        //First Run Event
        public static final String FIRST_RUN_EVENT = "FRE";
        /**
         * The FIRST_RUN_EVENT just above ("FRE") shares its name with
         * AnalyticsEvents.FIRST_RUN_EVENT ("FRE_A"), so references must name the holder class, and
         * static-importing the members of both holders makes the bare name ambiguous and fails to
         * compile where it is used.
         */
        public static final String FIRST_RUN_EVENT_DAILY_STEPS_BUTTON = "FirstRunEventDailyStepsButton";

        public static final String ACTIVE_BOT = "ActiveBot";
        public static final String LAZY_BOT  = "LazyBot";
        public static final String REMOVE_ADS_TAPPED_SETTINGS = "RemoveAdsTappedSettings";
        public static final String REMOVE_ADS_TAPPED_LEADERBOARD = "RemoveAdsTappedLeaderboard";

        //Support Us
        public static final String DAYS_SINCE_LAST_PROMPT="DaysSinceLastPrompt";
        /**
         * Plural "SupportUsPromptsShown", one letter away from
         * AnalyticsEvents.SUPPORT_US_PROMPT_SHOWN, "SupportUsPromptShown"; they are distinct
         * strings.
         */
        public static final String SUPPORT_US_PROMPTS_SHOWN="SupportUsPromptsShown";

        //Login Overlays and CTA
        public static final String SEEN_LOGIN_OVERLAY="SeenLoginOverlay";
        public static final String LOGIN_EXPT_GROUP="LoginExptGroup";
        public static final String LOGIN_CTA="LoginCTA";


        /**
         * Holds "GoogleFitEnabled", so the text says enabled where the name says connected.
         */
        public static final String GOOGLE_FIT_CONNECTED = "GoogleFitEnabled";
        public static final String GOOGLE_ACCOUNT_CONNECTED = "GoogleAccountConnected";
        public static final String RECORDING_SUBSCRIPTION = "RecordingSubscription";
    }



    /**
     * Like AnalyticsParams, holds only literal String constants; most values end in "_A", but many
     * do not (FORCED_SIGN_OUT, DEBUG_EVENT, STEP_UPLOAD, the group and deep-link entries), so the
     * suffix is no rule of this holder.
     */
    public static class AnalyticsEvents
    {
        // App Event Category
        public static final String CASUAL_USER              = "DailyLaunch_Casual_A";
        public static final String ENGAGED_USER             = "DailyLaunch_Engaged_A";
        public static final String FIRST_RUN_EVENT          = "FRE_A";
        public static final String HOOKED_USER              = "DailyLaunch_Hooked_A";
        public static final String NEW_USER                 = "DailyLaunch_New_A";
        public static final String RARE_USER                = "DailyLaunch_Rare_A";

        /**
         * Each _LO entry inserts "_LO" before the trailing "_A" of the matching entry above;
         * NEW_USER has no such variant.
         */
        public static final String CASUAL_USER_LO           = "DailyLaunch_Casual_LO_A";
        public static final String ENGAGED_USER_LO          = "DailyLaunch_Engaged_LO_A";
        public static final String HOOKED_USER_LO           = "DailyLaunch_Hooked_LO_A";
        public static final String RARE_USER_LO             = "DailyLaunch_Rare_LO_A";

        public static final String FIRST_LEADERBOARD        = "FirstLeaderboardView_A";
        public static final String FIRST_LEADERBOARD_LOGGED_OUT = "FirstLoggedOutLeaderBoardView_A";

        /**
         * No "_A" suffix, unlike its neighbours.
         */
        public static final String FORCED_SIGN_OUT = "ForcedSignOut";
        // UI Event Category

        public static final String ALERT_BELL_TAPPED        = "AlertBellTapped_A";
        public static final String ALERT_ITEM_TAPPED        = "AlertItemTapped_A";
        public static final String CALORIE_PROFILE_VIEW     = "CalorieProfileView_A";
        public static final String FEEDBACK_TAPPED          = "FeedbackTapped_A";
        public static final String FRIEND_DETAILS_VIEW      = "FriendDetailsView_A";
        public static final String GROUP_INVITE_TAPPED      = "GroupInviteTapped_A";
        public static final String HISTORY_VIEW             = "HistoryView_A";
        public static final String INVITE_TAPPED            = "InviteTapped_A";
        public static final String LOGIN_SKIP               = "LoginSkip_A";
        public static final String LOGIN_TAPPED             = "LoginTapped_A";
        public static final String LOGIN_USER_CALL          = "LoginUserCall_A";
        public static final String LOG_OUT                  = "LogOut_A";
        public static final String MONTH_VIEW               = "MonthView_A";
        /**
         * NOTIFICATION_OPENED, POKE and SHARE differ from AnalyticsParams' NotificationOpened,
         * Poke and Share only by the "_A" suffix, so the event and trigger strings are never equal
         * to each other.
         */
        public static final String NOTIFICATION_OPENED      = "NotificationOpened_A";
        public static final String NOTIFICATION_SENT        = "NotificationSent_A";
        public static final String POKE                     = "Poke_A";
        /**
         * Holds "Rating_A"; the field name and its text differ.
         */
        public static final String REVIEW                   = "Rating_A";
        public static final String SETTINGS_VIEW            = "SettingsView_A";
        public static final String STEPS_REDUCED            = "StepsReduced_A";
        public static final String SHARE                    = "Share_A";
        public static final String GOAL_EDIT                = "GoalEdit_A";
        public static final String PROFILE_PICTURE_CLICK    = "ProfilePictureClick_A";
        public static final String CALORIE_SETTING_UPDATED  = "CalorieSettingUpdated_A";
        public static final String RATING_PROMPT_SHOWN      = "RatingPromptShown_A";
        public static final String RATING_ENJOYING_TAPPED   = "RatingEnjoyingTapped_A";
        public static final String RATING_NOT_ENJOYING_TAPPED   = "RatingNotEnjoyingTapped_A";
        public static final String RATING_NOT_ENJOYING      = "RatingNotEnjoying_A";
        public static final String RATING_NOT_NOW           = "RatingNotNow_A";
        public static final String RATING_NOT_ENJOY_FEEDBACK_CANCEL           = "RatingNotEnjoyingFeedbackCancel_A";
        public static final String RATING_TAPPED            = "RatingTapped_A";
        public static final String TODAY_VIEW               = "TodayView_A";
        public static final String WEEK_VIEW                = "WeekView_A";
        public static final String YESTERDAY_VIEW           = "YesterdayView_A";

        /**
         * Lower case "login" with no suffix, unlike LOGIN_OVERLAY on the next line.
         */
        public static final String LOGIN                    = "login";
        public static final String LOGIN_OVERLAY            = "LoginOverlay_A";

        public static final String APP_LAUNCH               = "AppLaunch_A";
        public static final String ADS_ENABLED              = "AdsEnabled";
        public static final String BACKGROUND_UPDATE        = "BackgroundUpdate_A";
        public static final String BUILD_UPDATE             = "BuildUpdate_A";
        public static final String BLOCKED_FRIEND           = "BlockedFriend_A";
        public static final String DEBUG_EVENT              = "DebugEvent";
        public static final String EXCEPTION                = "Exception_A";
        public static final String LOGIN_ERROR              = "LoginError_A";
        public static final String SERVER_ERROR             = "ServerError_A";
        /**
         * These two end in "_TodayFragment" rather than "_A".
         */
        public static final String TODAY_STEPS_CHANGED      = "StepsChanged_TodayFragment";
        public static final String TODAY_FRIENDS_UPDATED    = "FriendsUpdate_TodayFragment";
        public static final String UNBLOCKED_FRIEND         = "UnblockedFriend_A";
        public static final String STEP_UPLOAD              = "StepUpload";

        /**
         * Both begin in lower case, unlike the other event strings.
         */
        public static final String SOURCE_ALARM             = "alarm_A";
        public static final String SOURCE_OTHER             = "other_A";

        /**
         * Holds "LoginFriendsPermReprompt_A", which the field name does not spell out.
         */
        public static final String FRIEND_PERMISSIONS       = "LoginFriendsPermReprompt_A";

        /**
         * STEP_UPLOAD_FG and STEP_UPLOAD_BG extend STEP_UPLOAD's "StepUpload" with "_Foreground"
         * or "_Background"; a startsWith check on "StepUpload" matches all three.
         */
        public static final String STEP_UPLOAD_FG           = "StepUpload_Foreground";
        public static final String STEP_UPLOAD_BG           = "StepUpload_Background";

        public static final String GOOGLE_AUTH_GRANTED         = "GoogleAuthGranted";
        public static final String GOOGLE_AUTH_DECLINED        = "GoogleAuthDeclined";
        /**
         * The MAIN_ entries append "_MainActivity" to the text of GOOGLE_AUTH_GRANTED and
         * GOOGLE_AUTH_DECLINED, giving four distinct strings.
         */
        public static final String MAIN_GOOGLE_AUTH_GRANTED    = "GoogleAuthGranted_MainActivity";
        public static final String MAIN_GOOGLE_AUTH_DECLINED   = "GoogleAuthDeclined_MainActivity";
        public static final String GOOGLE_AUTH_STARTED         = "GoogleAuthStarted";
        public static final String SERVICES_NOT_CONNECTED      = "ServicesNotConnected_A";
        public static final String SPLASH_SCREEN               = "SplashScreen";
        public static final String INTERSTITIAL_AD_SHOWN       = "InterstitialAdShown";
        public static final String INTERSTITIAL_AD_DISMISSED   = "InterstitialAdDismissed";
        public static final String REMOVE_ADS_TAPPED           = "RemoveAdsTapped";
        public static final String ACTIVITY_PERMISSION_GRANTED = "ActivityPermissionGranted";
        public static final String ACTIVITY_PERMISSION_DECLINED = "ActivityPermissionDeclined";
        public static final String NOTIFICATION_PERMISSION_GRANTED = "NotificationPermissionGranted";
        public static final String NOTIFICATION_PERMISSION_DENIED = "NotificationPermissionDenied";
        public static final String NOTIFICATION_PRE_PERMISSION_GRANTED = "NotificationPrePermissionGranted";
        public static final String NOTIFICATION_PRE_PERMISSION_DENIED = "NotificationPrePermissionDenied";
        public static final String DELETE_ACCOUNT = "DeleteAccount";

        //Support Us
        public static final String COFFEE_IAP_PURCHASED = "CoffeeIAPPurchased";
        public static final String COFFEE_IAP_TAPPED = "CoffeeIAPTapped";
        public static final String SUPPORT_US_PROMPT_SHOWN="SupportUsPromptShown";

        //Group Events
        public static final String GROUP_CREATED = "GroupCreated";
        public static final String GROUP_DELETED = "GroupDeleted";
        public static final String GROUP_RENAMED = "GroupRenamed";
        public static final String GROUP_JOINED  = "GroupJoined";
        public static final String GROUP_LEFT    = "GroupLeft";
        public static final String REMOVED_FROM_GROUP = "RemovedFromGroup";
        /**
         * Named in CamelCase rather than upper snake case, but still static final constants whose
         * text equals their names.
         */
        public static final String InviteLinkGenerated = "InviteLinkGenerated";
        public static final String InviteToGroupLinkGenerated = "InviteToGroupLinkGenerated";
        public static final String FRIEND_ADDED = "FriendAdded";

        /**
         * None of the deep-link strings carries the "_A" suffix.
         */
        public static final String DEEP_LINK_ADD_FRIEND_ERROR_AND_VIEW_DESTROYED = "DeepLinkAddFriendErrorAndViewDestroyed";
        public static final String DEEP_LINK_JOIN_GROUP_ERROR_AND_VIEW_DESTROYED = "DeepLinkJoinGroupErrorAndViewDestroyed";
        public static final String DEEP_LINK_DENIED = "DeepLinkDenied";
        public static final String DEEP_LINK_SERVER_ERROR = "DeepLinkServerError";
        public static final String DEEP_LINK_LOGGEDOUT = "DeepLinkLoggedOut";
        public static final String FIRST_LOGIN = "FirstLogin_A";

        /**
         * The IMAGEKIT_ and PROFILE_IMAGE_ values equal their field names in upper snake case,
         * unlike the CamelCase text elsewhere.
         */
        public static final String IMAGEKIT_UPLOAD_FAILED = "IMAGEKIT_UPLOAD_FAILED";
        public static final String IMAGEKIT_UPLOAD_SUCCEED = "IMAGEKIT_UPLOAD_SUCCEED";
        public static final String PROFILE_IMAGE_TOKEN_API_FAILED = "PROFILE_IMAGE_TOKEN_API_FAILED";
        public static final String PROFILE_IMAGE_TOKEN_API_SUCCEED = "PROFILE_IMAGE_TOKEN_API_SUCCEED";
        public static final String PROFILE_IMAGE_URL_UPLOAD_FAILED = "PROFILE_IMAGE_URL_UPLOAD_FAILED";
        public static final String PROFILE_IMAGE_URL_UPLOAD_SUCCEED = "PROFILE_IMAGE_URL_UPLOAD_SUCCEED";

        /**
         * The text writes "NULL" in capitals inside CamelCase; callers get exactly
         * "GoogleAccountNULLAfterSignIn".
         */
        public static final String GOOGLE_ACCOUNT_NULL_AFTER_SIGN_IN = "GoogleAccountNULLAfterSignIn";

    }

}
