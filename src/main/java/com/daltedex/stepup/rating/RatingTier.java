/*
 * Ordered engagement levels whose integer values RatingManager compares with >= to gate the
 * prompt.
 */
package com.daltedex.stepup.rating;

public enum RatingTier {
    TIER0(0),
    TIER1(1),
    TIER2(2),
    TIER3(3);

    private final int value;

    RatingTier(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
