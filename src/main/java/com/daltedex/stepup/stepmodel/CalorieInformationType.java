/*
 * Lists the three calorie display settings, each printing as its label. getInformationType turns a
 * stored label back into a constant, and getAnalyticsString gives a shorter label for analytics.
 */
package com.daltedex.stepup.stepmodel;

public enum CalorieInformationType {
    CALORIE_INFORMATION_TYPE_OFF("Off"),
    CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES("Active calories"),
    CALORIE_INFORMATION_TYPE_TOTAL_CALORIES("Total calories");

    CalorieInformationType(String s) {
        this.formattedText = s;
    }

    String formattedText;

    @Override
    public String toString() {
        return formattedText;
    }

    /**
     * Matching is exact and case-sensitive on the label. Null or unmatched text, such as "total
     * calories", falls back to the off setting.
     */
    public static CalorieInformationType getInformationType(String information) {
        if (CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES.toString().equals(information))
            return CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES;
        else if (CALORIE_INFORMATION_TYPE_OFF.toString().equals(information))
            return CALORIE_INFORMATION_TYPE_OFF;
        else if (CALORIE_INFORMATION_TYPE_TOTAL_CALORIES.toString().equals(information))
            return CALORIE_INFORMATION_TYPE_TOTAL_CALORIES;
        else
            return CALORIE_INFORMATION_TYPE_OFF;
    }

    /**
     * Returns null only for a null argument, because the three branches cover every constant. For
     * example, the total setting gives "Total".
     */
    public static String getAnalyticsString(CalorieInformationType calorieInformationType) {
        if (CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES.equals(calorieInformationType))
            return "Active";
        else if (CALORIE_INFORMATION_TYPE_OFF.equals(calorieInformationType))
            return "Off";
        else if (CALORIE_INFORMATION_TYPE_TOTAL_CALORIES.equals(calorieInformationType))
            return "Total";
        else
            return null;
    }
}
