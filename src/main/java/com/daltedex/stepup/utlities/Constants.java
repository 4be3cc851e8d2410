package com.daltedex.stepup.utlities;

/**
 * Preference keys, event names, login types and fixed values shared across the app.
 */
public class Constants {
    // Login types, as stored under USER_LOGIN_TYPE and sent as the usertype header.
    public static final String FACEBOOK = "fb";
    public static final String GOOGLE = "google";
    public static final String NULL_OR_EMPTY = "nullOrEmpty";
    public static final String loggedOutUser = "logged_out";

    // Preference file holding the login fields and the step counter values.
    public static final String TODAY_PREF_KEY = "step_counter";
    public static final String USER_LOGIN_TYPE = "userlogintype";
    public static final String USER_IS_LOGGED_IN = "userIsLoggedIn";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String USER_EMAIL = "userEmail";
    public static final String USER_TOKEN = "userToken";
    public static final String USER_PROFILE_PIC_URL = "userProfilePicUrl";

    // Request headers that identify the signed-in user.
    public static final String HEADER_ID = "userid";
    public static final String HEADER_TOKEN = "usertoken";
    public static final String HEADER_TYPE = "usertype";

    // Analytics parameter for the login type.
    public static final String TYPE_STRING = "Type";

    // Friend and group types and roles.
    public static final String BOT = "bot";
    public static final String DEVICE = "device";
    public static final String FRIENDS_GROUP_ID = "friends";
    public static final String FRIENDS_GROUP_NAME = "Friends";
    public static final String GROUP_ROLE_ADMIN = "admin";
    public static final String GROUP_ACTION_CHOICE_REMOVE_FROM_GROUP = "removeFromGroup";
    public static final int maxGroupNameLength = 50;

    // Event names published through EventManager.
    public static final String FETCH_GROUP_LEADERBOARD = "FetchGroupLeaderboard";
    public static final String GROUP_LEADERBOARD_FETCHED = "GroupLeaderboardFetched";
    public static final String TRIGGER_IN_APP_PURCHASE = "TriggerInAppPurchase";
    public static final String START_SHOWING_BANNER_ADS = "StartShowingBannerAds";
    public static final String APP_INTERACTIONS_THRESHOLD_REACHED_FOR_INTERSTITIAL = "AppInteractionsThresholdReachedForInterstitial";

    // Preference keys.
    public static final String IS_USER_PREMIUM = "IsUserPremium";
    public static final String ADS_CHOSEN = "AdsChosen";
    public static final String APP_LAUNCHES_SINCE_ADS = "AppLaunchesSinceAds";
    public static final String APP_INTERACTIONS_SINCE_ADS = "AppInteractionsSinceAds";
    public static final String LAST_7_DAYS_LAUNCHES = "Last_7_Days_Launches";
    public static final String LAST_APP_LAUNCH = "LastAppLaunch";
    public static final String NOTIFICATION_APP_LAUNCH = "NotificationAppLaunch";
    public static final String LOGGED_GOOGLE_FIT_EVENT = "LoggedGoogleFitEvent";
    public static final String GROUP_NAME_MODIFIED = "GroupNameModified";
    public static final String AB_TEST_GROUP = "ABTestGroup";
    public static final String last_notification_time = "last_notification_time";

    // A step count that was never stored.
    public static final int noStepValue = -1;

    // The goal picker offers GOAL_START, GOAL_START + GOAL_INTERVAL, ...
    public static final int GOAL_START = 2500;
    public static final int GOAL_INTERVAL = 500;

    // In-app purchase products ("buy us N coffees") and the preference keys of their prices.
    public static final String IN_APP_1_COFFEE_ID = "coffee_1";
    public static final String IN_APP_3_COFFEE_ID = "coffee_3";
    public static final String IN_APP_5_COFFEE_ID = "coffee_5";
    public static final String IN_APP_1_COFFEE_PRICE = "coffee_1_price";
    public static final String IN_APP_3_COFFEE_PRICE = "coffee_3_price";
    public static final String IN_APP_5_COFFEE_PRICE = "coffee_5_price";

    // Links; playStoreLink is formatted with the package name.
    public static final String playStoreLink = "https://play.google.com/store/apps/details?id=%s";
    public static final String helpLink = "https://www.app.example/help";
    public static final String feedbackMail = "feedback@app.example";
}
