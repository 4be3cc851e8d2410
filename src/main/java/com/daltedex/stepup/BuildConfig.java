package com.daltedex.stepup;

/**
 * Build constants (the Android build generates this class; this build has no such step).
 */
public final class BuildConfig {
    /** Ad unit of the banner under the bottom tabs. */
    public static final String BOTTOM_BANNER_ID = "bottom_banner";

    private BuildConfig() {
    }
}
