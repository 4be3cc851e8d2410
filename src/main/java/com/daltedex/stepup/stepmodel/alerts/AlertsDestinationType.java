/*
 * Lists the destination kinds an alert entry can carry in its dest field, with None as one option.
 */
package com.daltedex.stepup.stepmodel.alerts;

public enum AlertsDestinationType {
    None,
    FriendDetail,
    History,
    Leaderboard_Yesterday,
    Leaderboard_7_day,
    Settings
}
