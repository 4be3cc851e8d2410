/*
 * Holds one person's row in a friend or group list: identity, step counts, rank, group type and
 * flags that control which profile actions are offered. It is Serializable and serves as a
 * recycler view item keyed by id. equals and hashCode cover all nineteen fields, so two rows for
 * the same person with different steps are unequal.
 */
package com.daltedex.stepup.stepmodel;

import com.daltedex.stepup.beans.group.GroupType;
import com.daltedex.stepup.recyclerview.RecyclerViewItemVo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class FriendInformation implements Serializable, RecyclerViewItemVo<String> {
    public String firstName;
    /**
     * Starts empty rather than null. The three-argument constructor and setLastName also turn null
     * into empty, but direct writes to the field are not checked.
     */
    public String lastName = "";
    public String id;
    public String type;
    public String role;
    public String profilePictureUrl;
    /**
     * Step counts are doubles. equals uses Double.compare, so NaN equals NaN, and 0.0 is not equal
     * to -0.0.
     */
    public double steps;
    public double totalSteps;
    public boolean isFinal;
    public boolean isCustomSingleDay;
    public Date dateTime;
    public int localRank;
    public GroupType groupType;

    public boolean shouldMaskStepsForMysteryMode;

    /**
     * User profile special options.
     */
    public boolean showHideFriendButton;
    public boolean showUnfriendButton;
    public boolean showBlockButton;
    public boolean showLeaveButton;
    public boolean showLongPressMenu;

    public FriendInformation(String firstName, String lastName, String id) {
        this.firstName = firstName;
        this.lastName = lastName != null ? lastName : "";
        this.id = id;
    }

    /**
     * Leaves every field at its default, except lastName, which is empty from its initializer.
     */
    public FriendInformation() {
    }

    @Override
    public boolean equals(Object o) {
        if ((this == o)) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain one.
        if (o == null || getClass() != o.getClass()) return false;
        FriendInformation that = (FriendInformation) o;
        return Double.compare(that.steps, steps) == 0 &&
                Double.compare(that.totalSteps, totalSteps) == 0 &&
                isFinal == that.isFinal &&
                isCustomSingleDay == that.isCustomSingleDay &&
                localRank == that.localRank &&
                shouldMaskStepsForMysteryMode == that.shouldMaskStepsForMysteryMode &&
                showHideFriendButton == that.showHideFriendButton &&
                showUnfriendButton == that.showUnfriendButton &&
                showBlockButton == that.showBlockButton &&
                showLeaveButton == that.showLeaveButton &&
                showLongPressMenu == that.showLongPressMenu &&
                Objects.equals(firstName, that.firstName) &&
                Objects.equals(lastName, that.lastName) &&
                Objects.equals(id, that.id) &&
                Objects.equals(type, that.type) &&
                Objects.equals(profilePictureUrl, that.profilePictureUrl) &&
                Objects.equals(dateTime, that.dateTime) &&
                Objects.equals(groupType, that.groupType) &&
                Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares. Changing any of them after the object is
        // used as a hash key changes its bucket.
        return Objects.hash(firstName, lastName, id, steps,
                totalSteps, type, profilePictureUrl, dateTime,
                isFinal, isCustomSingleDay, localRank, groupType,
                shouldMaskStepsForMysteryMode, role, showHideFriendButton,
                showUnfriendButton, showBlockButton, showLeaveButton, showLongPressMenu);
    }


    @Override
    public String getItemId() {
        // The id alone identifies the item, unlike equals, which also compares the changing step
        // and flag fields.
        return id;
    }


    public void setLastName(String lastName) {
        this.lastName = lastName != null ? lastName : "";
    }
}
