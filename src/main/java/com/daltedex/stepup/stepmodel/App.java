/*
 * Keeps the user's groups in process-wide static fields. groupList holds the groups with their
 * cached leaderboards, recentlyDeletedGroupList remembers the ids of removed groups, and
 * selectedGroupId and selectedFriendInfo hold the current choice. Every lookup by id goes through
 * getIndexForGroupId's linear scan. addGroup and removeGroup keep the two lists in step, and
 * clearGroupsOnLogout resets all four fields.
 */
package com.daltedex.stepup.stepmodel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The user's groups kept in memory for the leaderboard tabs, with their cached leaderboards.
 */
public class App {
    public static List<Group> groupList = new ArrayList<>();
    public static List<String> recentlyDeletedGroupList = new ArrayList<>();
    public static String selectedGroupId = "";
    public static FriendInformation selectedFriendInfo;

    public static class Group {
        public String id;
        public String name;
        public String role;
        /**
         * Any of the four boards may be null; getGroupUserNameFromId reads a null board as an
         * empty one.
         */
        public List<FriendInformation> todayLeaderboard;
        public List<FriendInformation> yesterdayLeaderboard;
        public List<FriendInformation> weekLeaderboard;
        public List<FriendInformation> monthLeaderboard;

        public Group(String id, String name, String role) {
            this.id = id;
            this.name = name;
            this.role = role;
        }
    }

    public static List<Group> getGroupList() {
        return groupList;
    }

    public static int getNumberOfGroups() {
        return groupList.size();
    }

    /** The index of the group with this id in groupList, or -1. */
    public static int getIndexForGroupId(String groupId) {
        for (int i = 0; i < groupList.size(); i++) {
            // Objects.equals lets a null groupId match a group whose id is null; when ids repeat,
            // the first match wins.
            if (Objects.equals(groupList.get(i).id, groupId)) return i;
        }
        return -1;
    }

    public static Group getGroupFromGroupId(String groupId) {
        int index = getIndexForGroupId(groupId);
        return index == -1 ? null : groupList.get(index);
    }

    public static void addGroup(Group group) {
        // Nothing checks for an existing group with the same id, so adding a group twice lists it
        // twice. Re-adding a removed group also clears its id from the removal record.
        groupList.add(group);
        recentlyDeletedGroupList.remove(group.id);
    }

    /** Drops the group and remembers its id, so that a late server answer doesn't bring it back. */
    public static void removeGroup(String groupId) {
        int index = getIndexForGroupId(groupId);
        if (index != -1) groupList.remove(index);
        // The id is recorded even when no group with it was listed, and it is recorded only once.
        if (!recentlyDeletedGroupList.contains(groupId)) recentlyDeletedGroupList.add(groupId);
    }

    /** The first name of a member found in the group's cached leaderboards, or "". */
    public static String getGroupUserNameFromId(String groupId, String userId) {
        Group group = getGroupFromGroupId(groupId);
        if (group == null) return "";
        // The boards are searched in the order today, yesterday, week, month, and the first match
        // wins; a matching member whose first name is null yields null rather than "".
        for (List<FriendInformation> board : List.of(
                group.todayLeaderboard == null ? List.<FriendInformation>of() : group.todayLeaderboard,
                group.yesterdayLeaderboard == null ? List.<FriendInformation>of() : group.yesterdayLeaderboard,
                group.weekLeaderboard == null ? List.<FriendInformation>of() : group.weekLeaderboard,
                group.monthLeaderboard == null ? List.<FriendInformation>of() : group.monthLeaderboard)) {
            for (FriendInformation friend : board) {
                if (Objects.equals(friend.id, userId)) return friend.firstName;
            }
        }
        return "";
    }

    public static void clearGroupsOnLogout() {
        groupList.clear();
        recentlyDeletedGroupList.clear();
        selectedGroupId = "";
        selectedFriendInfo = null;
    }
}
