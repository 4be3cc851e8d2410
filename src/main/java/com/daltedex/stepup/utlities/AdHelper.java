/*
 * Decides when banner and interstitial ads may appear, based on the premium flag, the user's ads
 * choice, remote config values and two counters kept in SharedPreferencesWrapper. Interactions and
 * launches each bump their own counter, and resetAppLaunchSinceAds clears both together. The
 * interaction counter publishes an event once it reaches the remote frequency. The launch counter
 * gates both the usual and the on-launch interstitial checks. A comma-separated list of group ids
 * from remote config can hold interstitials back until a fixed calendar cutoff.
 */
package com.daltedex.stepup.utlities;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.daltedex.stepup.activities.CalledFrom;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepmodel.App;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AdHelper {
    /**
     * Converts the screen width from pixels to dp and takes 16 dp off. For example, 1080 px at
     * density 2.75 gives (int)392.7 = 392, so the banner is requested at 376 dp for the current
     * orientation.
     */
    public static AdSize getBannerAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density) - 16; // Subtract horizontal margin

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Premium users never get ads. Otherwise ads run only when ADS_CHOSEN has been stored as true,
     * and an unset preference counts as false.
     */
    public static boolean areAdsEnabled(Context context) {
        if (AppUtils.isUserPremium(context)) {
            return false;
        } else {
            SharedPreferencesWrapper sharedPreference = SharedPreferencesWrapper.getInstance(context);
            return sharedPreference.getBoolean(Constants.ADS_CHOSEN, false);
        }
    }

    /** A screen's creation counts as an app interaction toward the next interstitial, as in the other screens. */
    public void onActivityPostCreate(Activity activity) {
        incrementAppInteractionsSinceAds(activity);
    }

    public static void incrementAppInteractionsSinceAds(Context context) {
        if (context == null) {
            return;
        }

        // The threshold check uses the count read before the increment. With a remote frequency of
        // 5, the first five calls store 1 to 5 silently, and the sixth call, reading 5, is the
        // first that can publish. The event is published again on each later call, as long as the
        // launch check still passes, until the counters are reset.
        SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
        int currentCount = sharedPreferences.getInt(Constants.APP_INTERACTIONS_SINCE_ADS, 0);
        sharedPreferences.putInt(Constants.APP_INTERACTIONS_SINCE_ADS, currentCount + 1);

        long remoteConfigValue = FirebaseRemoteConfig.getInstance().getLong("interstitialAdShownFrequency");

        if (currentCount >= (int)remoteConfigValue) {
            if (isTimeToShowInterstitialAd(context)) {
                EventManager.getEventManager().publishEvent(Constants.APP_INTERACTIONS_THRESHOLD_REACHED_FOR_INTERSTITIAL, true);
            }
        }
    }

    public static void incrementAppLaunchSinceAds(Context context) {
        SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
        int currentCount = sharedPreferences.getInt(Constants.APP_LAUNCHES_SINCE_ADS, 0);
        sharedPreferences.putInt(Constants.APP_LAUNCHES_SINCE_ADS, currentCount + 1);
    }

    /**
     * The string is split on commas with no trimming, so each id must match exactly. The first id
     * that App.getIndexForGroupId finds decides the answer through the calendar cutoff, and once
     * the cutoff has passed this returns false for every input.
     */
    public static boolean isAdsDisabledForAnyGroupId(String tauntDisabledGroups) {
        if (tauntDisabledGroups == null || tauntDisabledGroups.isEmpty()) {
            Log.d("isAnyGroupIdDisabled", "tauntDisabledGroups string is empty or null.");
            return false;
        }

        String[] groupIdsArray = tauntDisabledGroups.split(",");
        for (String groupId : groupIdsArray) {
            int indexFound = App.getIndexForGroupId(groupId);
            if (indexFound != -1) {
                Log.d("isAnyGroupIdDisabled", "Group ID " + groupId + " is present in groupList at index: " + indexFound);
                return isCurrentDateBeforeJune282024();
            }
        }

        return false;
    }

    /** Ads are held back while the user is in a group that remote config delays ads for. */
    public static boolean isAdFreePeriodActive() {
        return isAdsDisabledForAnyGroupId(FirebaseRemoteConfig.getInstance().getString("delayAdPromptGroups"));
    }

    /**
     * The cutoff is midnight, with milliseconds zeroed, in the device's default time zone.
     */
    public static boolean isCurrentDateBeforeJune282024() {
        Calendar currentDate = Calendar.getInstance();
        Calendar targetDate = Calendar.getInstance();
        targetDate.set(2024, Calendar.JUNE, 28, 0, 0, 0);
        targetDate.set(Calendar.MILLISECOND, 0);

        return currentDate.before(targetDate);
    }

    /**
     * Looks only at the group delay and at the launch counter against
     * interstitialAppLaunchInterval. It ignores premium status and the ads choice, which is why
     * shouldShowAd pairs it with areAdsEnabled.
     */
    public static boolean isTimeToShowInterstitialAd(Context context) {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String disabledPromptGroups = remoteConfig.getString("delayAdPromptGroups");
        if (isAdsDisabledForAnyGroupId(disabledPromptGroups)) {
            return false;
        }

        SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
        int currentAppLaunches = sharedPreferences.getInt(Constants.APP_LAUNCHES_SINCE_ADS, 0);

        long remoteConfigFrequency = remoteConfig.getLong("interstitialAppLaunchInterval");
        return currentAppLaunches >= (int) remoteConfigFrequency;
    }

    /** Whether an interstitial may show now: the launch interval for app launches, else the usual interval. */
    public static boolean shouldShowAd(Context context, CalledFrom calledFrom, String source) {
        if (calledFrom == CalledFrom.LAUNCH) {
            return isTimeToShowInterstitialAdOnLaunch(context);
        }
        return areAdsEnabled(context) && isTimeToShowInterstitialAd(context);
    }

    /**
     * Checks areAdsEnabled first, so a premium user gets false without any remote config read. It
     * then compares the launch counter with the separate interstitialAdOnLaunchInterval key.
     */
    public static boolean isTimeToShowInterstitialAdOnLaunch(Context context) {
        if (!areAdsEnabled(context)) {
            return false;
        }

        SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
        int currentCount = sharedPreferences.getInt(Constants.APP_LAUNCHES_SINCE_ADS, 0);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        String disabledPromptGroups = remoteConfig.getString("delayAdPromptGroups");
        if (isAdsDisabledForAnyGroupId(disabledPromptGroups)) {
            return false;
        }

        long remoteConfigValue = remoteConfig.getLong("interstitialAdOnLaunchInterval");

        return currentCount >= (int)remoteConfigValue;
    }

    /**
     * Clearing both counters restarts the interaction threshold, so the threshold event stops
     * until the frequency is reached again.
     */
    public static void resetAppLaunchSinceAds(Context context) {
        SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
        sharedPreferences.putInt(Constants.APP_LAUNCHES_SINCE_ADS, 0);
        sharedPreferences.putInt(Constants.APP_INTERACTIONS_SINCE_ADS, 0);
    }

    /**
     * The popup is offered only to non-premium users who have not chosen ads, and only once the
     * install date converted to days reaches 7. The int cast truncates that day count.
     */
    public static void showInAppPurchasePopup(Context context, String from) {
        if (AppUtils.isUserPremium(context)) {
            return;
        }
        SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
        boolean adsChosen = sharedPreferences.getBoolean(Constants.ADS_CHOSEN, false);
        int daysPassed = (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(context), TimeUnit.DAYS);
        if (!adsChosen && daysPassed >= 7) {
            InAppPurchasePopup.showPopup(context, from, true);
        }
    }
}
