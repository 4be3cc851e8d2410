/*
 * Subtype of FriendInformation with no added fields or behaviour of its own.
 */
package com.daltedex.stepup.stepmodel;

public class DailyFriendInformation extends FriendInformation {
}
