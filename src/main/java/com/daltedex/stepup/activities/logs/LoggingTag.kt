package com.daltedex.stepup.activities.logs

/**
 * Tags that group the app's log lines by feature. The name is used as the Timber tag, and
 * FileLogger routes tags with a registered sink (such as HC_RAW) to their own file.
 */
enum class LoggingTag {
    APP,
    ADS,
    CHAT,
    DEEPLINK,
    GROUPS,
    HC_RAW,
    HISTORY,
    IAP,
    IAR,
    INVITE,
    LEADERBOARD,
    LOGIN,
    NOTIFICATION,
    PROFILE,
    RECAP,
    SIGN_OUT,
    SIGN_OUT_ACTIVITY,
    STEPS_LISTENER,
    STEPS_TRACKING,
    SU,
    USERS,
    WEARABLE,
}
