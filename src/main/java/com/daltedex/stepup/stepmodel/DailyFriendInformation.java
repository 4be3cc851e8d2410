package com.daltedex.stepup.StepModel;

/**
 * Adds no members to FriendInformation; only the type differs.
 */
public class DailyFriendInformation extends FriendInformation {
}
