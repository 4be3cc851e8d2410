/*
 * Pairs a day, its date text and its total steps with a list of FriendInformation rows.
 */
package com.daltedex.stepup.stepmodel;

import java.io.Serializable;
import java.util.List;

public class UserData implements Serializable {
    public DayType day;
    public String date;
    public int totalSteps;

    public List<FriendInformation> data;

}
