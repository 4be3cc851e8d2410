/*
 * Week-type history entry holding a step total and the week's bounds. The bounds bind to the
 * from_date and end_date keys, while steps has no SerializedName and so binds under its own field
 * name.
 */
package com.daltedex.stepup.stepmodel.userhistory;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class WeeklyStepInformation extends HistoryInformation{

    public int steps;
    @SerializedName("from_date")
    public Date startDate;
    @SerializedName("end_date")
    public Date endDate;

    public WeeklyStepInformation(int steps, Date startDate, Date endDate) {
        super(HistoryInformationType.HISTORY_INFORMATION_TYPE_WEEK);
        this.steps = steps;
        this.startDate = startDate;
        this.endDate = endDate;
    }
}
