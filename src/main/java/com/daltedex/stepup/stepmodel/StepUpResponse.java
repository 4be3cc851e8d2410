/*
 * Serializable bundle of group, user and leaderboard lists, plus an unread alert count and a
 * notification.
 */
package com.daltedex.stepup.stepmodel;

import java.io.Serializable;
import java.util.List;

public class StepUpResponse implements Serializable {
    public List<GroupData> userGroups;
    public List<UserInformationData> users;
    public int unreadAlertsCount;
    public List<UserData> leaderboard;
    public Notification notification;
}
