/*
 * Alarm repeat intervals, each holding its length in milliseconds and a short label such as "3Day"
 * returned by toString.
 */
package com.daltedex.stepup.stepmodel;

public enum AlarmInterval {

    /**
     * 86400000 is 24*60*60*1000, one day; the other values are 3, 5 and 7 times that.
     */
    ALARM_INTERVAL_1DAY(86400000),
    ALARM_INTERVAL_3DAY(259200000),
    ALARM_INTERVAL_5DAY(432000000),
    ALARM_INTERVAL_7DAY(604800000);


    private long milis;

    // Constructor of enum
    // It can be private only
    AlarmInterval(long milis) {
        this.milis = milis;

    }

    public String toString() {
        switch (this) {
            case ALARM_INTERVAL_1DAY:
                return "1Day";
            case ALARM_INTERVAL_3DAY:
                return "3Day";
            case ALARM_INTERVAL_5DAY:
                return "5Day";
            case ALARM_INTERVAL_7DAY:
                return "7Day";
            default:
                return null;
        }
    }
    /**
     * Changes the single shared constant, so every later getMilis call returns the sum.
     */
    public void addInterval(long milis) {
        this.milis += milis;
    }

    public long getMilis() {
        return milis;
    }
}
