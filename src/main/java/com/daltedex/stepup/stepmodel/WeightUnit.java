/*
 * Lists pound and kilogram, each printing as its symbol.
 */
package com.daltedex.stepup.stepmodel;

public enum WeightUnit {
    WEIGHT_UNIT_POUND("lb"),
    WEIGHT_UNIT_KILOGRAM("kg");


    WeightUnit(String unitValue) {
        this.unitValue = unitValue;
    }

    private String unitValue;


    /**
     * Only an exact "kg" gives kilograms. "lb", null and any other text all give pounds.
     */
    public static WeightUnit getWeightValue(String information) {
        if (WEIGHT_UNIT_KILOGRAM.toString().equals(information))
            return WEIGHT_UNIT_KILOGRAM;
        else if (WEIGHT_UNIT_POUND.toString().equals(information))
            return WEIGHT_UNIT_POUND;
        else
            return WEIGHT_UNIT_POUND;
    }

    @Override
    public String toString() {
        return unitValue;
    }

}
