/*
 * Decides whether the rating prompt may appear by scoring engagement as a RatingTier.
 * getRatingPromptTier reads total and recent launches, the prompt show count and a reference date
 * from SharedPreferencesWrapper. canShowRatingTier compares that tier with the one a caller
 * requires and logs RatingPromptShown_A when it passes. Several keys read here are written by
 * RatingFragment.
 */
package com.daltedex.stepup.rating;

import android.content.Context;

import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;

import java.util.concurrent.TimeUnit;

public class RatingManager {

    /**
     * On a first showing, tiers 1 to 3 each need both a launch count and a day count. A repeat
     * showing needs 45 launches and then uses 10, 15 and 20 days for tiers 1 to 3.
     */
    private static final int minAppActivatesForTier1 = 15;
    private static final int minAppActivatesForTier2 = 20;
    private static final int minAppActivatesForTier3 = 25;
    private static final int minAppActivatesForTier4 = 45;

    private static final int minDaysTier1 = 5;
    private static final int minDaysTier2 = 10;
    private static final int minDaysTier3 = 15;
    private static final int minDaysForTier4 = 20;

    /**
     * @param context App context
     * @param tier required tier for assessing
     * @param triggerSource source of action
     * @return true if the user has not tapped the rating prompt yet and the assessed tier reaches the required tier
     */
    public static boolean canShowRatingTier(Context context, RatingTier tier, String triggerSource) {
        boolean canShowPromptTier = false;
        final SharedPreferencesWrapper wrapper = SharedPreferencesWrapper.getInstance();

        // Defaults to true, so only a stored "not really" answer blocks the prompt.
        boolean showUntilRated = wrapper.getBoolean("ratedEnjoyingApp", true);
        boolean alreadyTappedPrompt = wrapper.getBoolean("RatingTapped_A", false);

        if (showUntilRated && !alreadyTappedPrompt) {
            final int assessedTier = getRatingPromptTier(context).getValue();
            // For example, an assessed TIER2 passes a request for TIER1 or TIER2 but not TIER3,
            // and a TIER0 request passes whenever the user is still eligible.
            if (assessedTier >= tier.getValue()) {
                canShowPromptTier = true;
                FirebaseAnalyticsHelper.getAppEventsLogger(context).logRatingPromptEvent("RatingPromptShown_A",triggerSource,assessedTier);
            }
        }


        return canShowPromptTier;
    }

    /**
     * @param context App Context
     * @return prompt tier
     */
    public static RatingTier getRatingPromptTier(Context context) {
        RatingTier tier = RatingTier.TIER0;
        final SharedPreferencesWrapper wrapper = SharedPreferencesWrapper.getInstance();

        long promptShownDateLong = wrapper.getLong("PROMPT_SHOWN_DATE");
        // Long.MIN_VALUE is treated as unset and falls back to the install date.
        if (promptShownDateLong == Long.MIN_VALUE) {
            promptShownDateLong = AppUtils.getInstallDate(context);
        }

        // The day thresholds below are compared against this day value.
        final long promptShownDate = AppUtils.convertToTimeUnit(promptShownDateLong, TimeUnit.DAYS);

        final int numPromptShown = wrapper.getInt("NUMBER_OF_TIMES_PROMPT_SHOWN", 0);

        final int totalAppOpens = wrapper.getInt("AppActivates", 0);
        final int totalAppOpensLast7days = AppUtils.getAppLaunchesInLast7Days(wrapper);
        // First showing: requires at least 4 launches in the last 7 days, then picks the highest
        // tier whose launch and day minimums are both met. For example, 22 launches and 12 days
        // gives TIER2, because 22 is below the 25 that TIER3 needs.
        if (numPromptShown == 0) {
            if (totalAppOpensLast7days >= 4) {
                if (totalAppOpens >= minAppActivatesForTier3 && promptShownDate >= minDaysTier3) {
                    tier = RatingTier.TIER3;
                } else if (totalAppOpens >= minAppActivatesForTier2 && promptShownDate >= minDaysTier2) {
                    tier = RatingTier.TIER2;
                } else if (totalAppOpens >= minAppActivatesForTier1 && promptShownDate >= minDaysTier1) {
                    tier = RatingTier.TIER1;
                }
            }
        } else {
            // Repeat showing: requires 4 recent launches and 45 in total, then assigns the tier by
            // days alone, so 17 days gives TIER2 because it is at least 15 but below 20.
            if (totalAppOpensLast7days >= 4 && totalAppOpens >= minAppActivatesForTier4) {
                if (promptShownDate >= minDaysForTier4) {
                    tier = RatingTier.TIER3;
                } else if (promptShownDate >= minDaysTier3) {
                    tier = RatingTier.TIER2;
                } else if (promptShownDate >= minDaysTier2) {
                    tier = RatingTier.TIER1;
                }
            }
        }


        return tier;
    }
}
