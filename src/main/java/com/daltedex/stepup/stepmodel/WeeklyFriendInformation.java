/*
 * Extends FriendInformation with integer totals of steps and days.
 */
package com.daltedex.stepup.stepmodel;

public class WeeklyFriendInformation extends FriendInformation {

    public int totalSteps;
    public int totalDays;
}
