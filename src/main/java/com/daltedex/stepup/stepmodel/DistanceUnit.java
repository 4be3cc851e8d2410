/*
 * Lists miles and kilometers. toString gives the short symbol that is stored and matched, and
 * getName gives the long label.
 */
package com.daltedex.stepup.stepmodel;

public enum DistanceUnit {
    DISTANCE_UNIT_MILE("mi", "Miles"),
    DISTANCE_UNIT_KM("km", "Kilometers");

    private String name;
    private String value;

    DistanceUnit(String value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * Only an exact "km" gives kilometers. Null, "KM", "mi" or any other text gives miles.
     */
    public static DistanceUnit getDistanceUnit(String information) {
        if (DISTANCE_UNIT_KM.toString().equals(information))
            return DISTANCE_UNIT_KM;
        else
            return DISTANCE_UNIT_MILE;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return value;
    }
}
