package com.daltedex.stepup.stepmodel;

public enum HeightUnit {
    HEIGHT_UNIT_CENTIMETERS("cm", ""),
    HEIGHT_UNIT_FEET("ft", "in");

    String value1;
    String value2;

    HeightUnit(String value1, String value2) {
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * Matches toString output: centimeters prints "cm " with a trailing space; feet prints
     * "ft in". Anything else, such as nothing stored yet, gives feet, as weights default to pounds.
     */
    public static HeightUnit getEnum(String information) {
        if (HEIGHT_UNIT_FEET.toString().equals(information))
            return HEIGHT_UNIT_FEET;
        else if (HEIGHT_UNIT_CENTIMETERS.toString().equals(information))
            return HEIGHT_UNIT_CENTIMETERS;
        else
            return HEIGHT_UNIT_FEET;

    }

    public static HeightUnit getEnum(String value1, String value2) {
        if (HeightUnit.HEIGHT_UNIT_FEET.getValue1().equals(value1) && HeightUnit.HEIGHT_UNIT_FEET.getValue2().equals(value2))
            return HEIGHT_UNIT_FEET;
        else if (HeightUnit.HEIGHT_UNIT_CENTIMETERS.getValue1().equals(value1) && HeightUnit.HEIGHT_UNIT_CENTIMETERS.getValue2().equals(value2))
            return HEIGHT_UNIT_CENTIMETERS;
        else
            return HEIGHT_UNIT_FEET;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    @Override
    public String toString() {
        // Joins both parts with one space.
        return value1 + " " + value2;
    }
}
