/*
 * Lists the alert kinds an AlertsModel can hold in its type field, from system and friend events
 * to streak, record, weekly summary and first-run kinds.
 */
package com.daltedex.stepup.stepmodel.alerts;

public enum AlertsType {
    System,
    NewFriend,
    Poke,
    GoalStreak,
    RankedYesterday,
    Achievement,
    Week_GoodRank,
    Week_BeatGoal,
    Week_More,
    Week_Less,
    Week_Default,
    Record_Day,
    Record_Week,
    BrokeStreak,
    WinStreak,
    FreFriends,
    FreCalories,
    FreWearable,
    RestDayUsed,
    StreakBroken
}
