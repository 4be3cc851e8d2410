/*
 * Lists the gender choices, each printing as its label, which getGender maps back.
 */
package com.daltedex.stepup.stepmodel;

public enum UserGender {
    USER_GENDER_MALE("Male"),
    USER_GENDER_FEMALE("Female"),
    USER_GENDER_DECLINE_TO_STATE("Not specified"),
    USER_GENDER_UNKNOWN("unknown");

    private final String value;

    UserGender(String value) {
        this.value = value;
    }

    /**
     * Matching is exact and case-sensitive. Null or other text, including "unknown" itself,
     * returns the unknown constant.
     */
    public static UserGender getGender(String information) {
        if (USER_GENDER_MALE.toString().equals(information))
            return USER_GENDER_MALE;
        else if (USER_GENDER_FEMALE.toString().equals(information))
            return USER_GENDER_FEMALE;
        else if (USER_GENDER_DECLINE_TO_STATE.toString().equals(information))
            return USER_GENDER_DECLINE_TO_STATE;
        else
            return USER_GENDER_UNKNOWN;
    }

    @Override
    public String toString() {
        return value;
    }
}
