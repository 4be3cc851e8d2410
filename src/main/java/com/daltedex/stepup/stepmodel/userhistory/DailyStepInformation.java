/*
 * One day's step record, tagged as a day-type HistoryInformation, with steps, date, distance,
 * floors and a list of origin strings. Equality and hashing use the calendar day, read through the
 * deprecated Date getters in the default time zone, together with floors and origins. Steps and
 * distance are never compared, so two records of the same day can differ in counts and still be
 * equal.
 */
package com.daltedex.stepup.stepmodel.userhistory;

import java.util.Date;
import java.util.List;
import java.util.Objects;

public class DailyStepInformation extends HistoryInformation {
    public int steps;
    public Date date;
    public int distance;
    public int floors;
    public List<String> origins;

    /**
     * Leaves distance and floors at 0 and origins at null.
     */
    public DailyStepInformation(int steps, Date date) {
        super(HistoryInformationType.HISTORY_INFORMATION_TYPE_DAY);
        this.steps = steps;
        this.date = date;
    }

    public DailyStepInformation(int steps, Date date, int distance) {
        super(HistoryInformationType.HISTORY_INFORMATION_TYPE_DAY);
        this.steps = steps;
        this.date = date;
        this.distance = distance;
    }

    /**
     * Only this constructor sets floors; origins stays null in every constructor.
     */
    public DailyStepInformation(int steps, Date date, int distance, int floors) {
        super(HistoryInformationType.HISTORY_INFORMATION_TYPE_DAY);
        this.steps = steps;
        this.date = date;
        this.distance = distance;
        this.floors = floors;
    }

    /**
     * For example, 8000 and 9000 steps on the same date, with equal floors and equal origins,
     * count as equal. A null date on either record throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof DailyStepInformation)) return false;
        DailyStepInformation daily = (DailyStepInformation) obj;
        return daily.date.getDate() == this.date.getDate() && daily.date.getMonth() == this.date.getMonth() &&
                daily.date.getYear() == this.date.getYear() && daily.floors == this.floors &&
                Objects.equals(this.origins, daily.origins);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal records always give the same
        // hash.
        return Objects.hash(date.getDate(), date.getMonth(), date.getYear(), floors, origins);
    }

    @Override
    public String toString() {
        // Leaves out distance.
        return "{" +
                "steps=" + steps +
                ", date=" + date +
                ", floors=" + floors +
                ", origins=" + origins +
                '}';
    }

}
