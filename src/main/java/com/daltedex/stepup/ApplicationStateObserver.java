/*
 * Keeps one shared record of whether the user poked a friend, shared a screenshot, invited a
 * friend or opened the app from a notification, plus a label for the latest such action, and turns
 * it into a rating-prompt check through RatingManager. shouldShowRating asks for TIER1 with that
 * label when any flag is set, otherwise TIER2 with the app-launch label; showRatingOnAppLaunch
 * always asks for TIER3. resetRatingValues clears the flags between checks.
 */
package com.daltedex.stepup;

import android.content.Context;

import com.daltedex.stepup.analytics.AnalyticsConstants;
import com.daltedex.stepup.rating.RatingManager;
import com.daltedex.stepup.rating.RatingTier;

public class ApplicationStateObserver {

    private final Context applicationContext;

    private static ApplicationStateObserver observer;
    private boolean pokedFriend, sharedScreenshot, invitedFriend, appOpenedFromNotification;
    private String actionString;

    private ApplicationStateObserver(Context applicationContext) {
        this. applicationContext = applicationContext;
        actionString = "";
    }

    /**
     * Creates the single instance on the first call and keeps that call's context; contexts passed
     * on later calls are ignored.
     */
    public static ApplicationStateObserver getInstance(Context context) {
        if (observer == null)
            observer = new ApplicationStateObserver(context);
        return observer;
    }

    /**
     * Each setter below also overwrites actionString, so after these calls it ends as "InviteSent"
     * (the notification setter leaves it alone when given false); only fully=true clears it to
     * null.
     */
    public void resetRatingValues(boolean fully) {
        setPokedFriend(false);
        setSharedScreenshot(false);
        setInvitedFriend(false);
        setAppOpenedFromGoalNotification(false, null);
        if (fully)
            actionString = null;
    }

    /**
     * With bool true and type "Goal" the label becomes "NotificationOpenedGoal"; with false the
     * flag clears and the label keeps its last value.
     */
    public void setAppOpenedFromGoalNotification(boolean bool, String type) {
        appOpenedFromNotification = bool;
        if (appOpenedFromNotification)
            actionString = AnalyticsConstants.AnalyticsParams.TRIGGER_SOURCE_NOTIFICATION_OPENED + type;
    }

    public synchronized boolean shouldShowRating() {
        boolean shouldShowTieredRating = sharedScreenshot || invitedFriend
                || pokedFriend || appOpenedFromNotification;
        RatingTier ratingTier = shouldShowTieredRating ? RatingTier.TIER1 : RatingTier.TIER2;
        String displayTrigger = shouldShowTieredRating ? actionString : AnalyticsConstants.AnalyticsParams.TRIGGER_SOURCE_APP_LAUNCH;
        return RatingManager.canShowRatingTier(applicationContext
                , ratingTier
                , displayTrigger);
    }

    public synchronized boolean showRatingOnAppLaunch() {
        return RatingManager.canShowRatingTier(applicationContext, RatingTier.TIER3, AnalyticsConstants.AnalyticsParams.TRIGGER_SOURCE_APP_LAUNCH);
    }

    public String getActionString() {
        return actionString;
    }

    public void setInvitedFriend(boolean bool) {
        invitedFriend = bool;
        actionString = "InviteSent";
    }

    public void setPokedFriend(boolean bool) {
        pokedFriend = bool;
        actionString = "Poke";
    }

    public void setSharedScreenshot(boolean bool) {
        sharedScreenshot = bool;
        actionString = "Share";
    }
}
