/*
 * Reads today's step total from a fitness connection, caches it in shared preferences, uploads it
 * (optionally with several days of history as a JSON body) to a leaderboard endpoint, and merges
 * the reply into the in-memory group list. In foreground mode the constructor posts a
 * self-re-posting runnable: callStepsSync → getDailyTotalWith/WithoutLeaderboardSync →
 * syncTodaySteps → handleDailyTotal → getFriendInformation → leaderBoardAPI or leaderBoardGroupAPI
 * → OnResponseReceived or onApiFailed. The preference keys STEPS_TIMESTAMP, CURRENT_STEP_COUNT,
 * STEPS_TIMEZONE and STEPS_YESTERDAY carry the day-rollover state between these steps. The static
 * Active_GROUP_ID picks which endpoint is called. Results and failures leave through EventManager
 * events rather than return values.
 */
package com.daltedex.stepup.stepsensor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.TypeAdapter;
import com.daltedex.stepup.ActivityRecycleLifeHandler;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepeventmanager.IEventHandler;
import com.daltedex.stepup.stepmodel.App;
import com.daltedex.stepup.stepmodel.DayType;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.stepmodel.GroupData;
import com.daltedex.stepup.stepmodel.Notification;
import com.daltedex.stepup.stepmodel.StepUpResponse;
import com.daltedex.stepup.stepmodel.StepsHistory;
import com.daltedex.stepup.stepmodel.UserData;
import com.daltedex.stepup.stepmodel.UserInformationData;
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.Utlities.SimpleDateFormatTypeAdapter;
import com.daltedex.stepup.utlities.GsonHelper;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.googlefit.GooglePlayConnection;
import com.daltedex.stepup.googlefit.IFitHistoryCallback;
import com.daltedex.stepup.network.ApiCallback;
import com.daltedex.stepup.network.ApiManager;
import com.daltedex.stepup.userregistration.UserRegistration;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself for three EventManager events in the constructor; unRegisterEvents removes
 * exactly those three registrations.
 */
public class StepsHandler implements IEventHandler {

    private static final String TAG = "StepsHandler";
    /**
     * Delay in milliseconds, passed to Handler.postDelayed, before the first run of the foreground
     * sync runnable.
     */
    private static final int UPLOADING_TASK = 4000;
    /**
     * Period in milliseconds at which the foreground runnable re-posts itself after each run.
     */
    private static final int UPLOADING_TASK_LOOP = 10000;
    private static final StepUpLogger logger = StepUpLogger.getLogger(TAG);

    public static String STEPS_HISTORY_UPLOADED = "StepsHistoryUploaded";
    public static String STEPS_CHANGED = "StepsChangedEvent";
    public static String AUTH_FAILED = "AUTH_FAILED";
    /**
     * Holds a dateFormat1 string written after a successful history upload;
     * getHistoryFromFitAndSyncLeaderboard reads it to decide how many days of history to send.
     */
    public static String LAST_SYNCED_TIME = "lastSyncedTime";
    /**
     * Epoch milliseconds of the last cached step count; readers treat Long.MIN_VALUE as "nothing
     * cached yet".
     */
    public static String STEPS_TIMESTAMP = "StepsTimeStamp";
    /**
     * Display name of the default time zone at the time of the last cache, compared in
     * hasStepsReduced.
     */
    public static String STEPS_TIMEZONE = "StepsTimeZone";
    /**
     * Static, so shared by every instance; an empty value or FRIENDS_GROUP_ID selects the friends
     * leaderboard call, any other value selects the group call with that id.
     */
    public static String Active_GROUP_ID = "";
    /**
     * Only written into log lines by the foreground runnable.
     */
    public String activityName = "";
    /**
     * Ensures googlePlayHistory is posted at most once: setupScheduledServices posts only on a
     * false-to-true swap, and hiding the app swaps it back to false.
     */
    private final AtomicBoolean taskScheduled = new AtomicBoolean(false);
    private final EventManager eventManager = EventManager.getEventManager();

    private final SharedPreferencesWrapper sharedPreferencesWrapper;
    private final GooglePlayConnection googlePlayConnection;
    private final Context applicationContext;
    /**
     * In foreground mode this runnable re-posts itself; in other modes it does nothing but still
     * gives removeCallbacks a target.
     */
    private final Runnable googlePlayHistory;
    private final StepHandlerType stepHandlerType;
    FirebaseAnalyticsHelper analyticsHelper;
    /**
     * Set just before the asynchronous daily-total read and cleared when its callback runs, so
     * overlapping calls to syncTodaySteps return early.
     */
    private boolean googleSyncInProgress;
    /**
     * True from the moment a history body is sent until the next successful response, which then
     * stores STEPS_HISTORY_UPLOADED and LAST_SYNCED_TIME.
     */
    private boolean uploadingHistory;
    private Handler handler;
    /**
     * Guards syncNonLoggedInHistory against starting a second fetch; OnResponseReceived clears it
     * and records NON_LOGGED_IN_HISTORY_SYNCED.
     */
    private boolean uploadingNonLoggedInHistory;

    public StepsHandler(Context applicationContext
            , StepHandlerType stepHandlerType,
                        GooglePlayConnection googlePlayConnection) {
        this.applicationContext = applicationContext;
        sharedPreferencesWrapper = SharedPreferencesWrapper.getInstance();
        eventManager.registerEvent(GooglePlayConnection.SERVICES_CONNECTED, this);
        eventManager.registerEvent(ActivityRecycleLifeHandler.APP_VISIBILITY_CHANGED, this);
        eventManager.registerEvent(Constants.FETCH_GROUP_LEADERBOARD, this);
        this.stepHandlerType = stepHandlerType;
        this.googlePlayConnection = googlePlayConnection;
        analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(this.applicationContext);
        // The no-argument Handler binds to the looper of the thread running the constructor, so
        // the runnable and its re-posts run on that thread.
        handler = new Handler();
        Log.d(TAG, "StepsHandler: ======= Initialize");
        Log.d(TAG, "StepsHandler: ======= Initialize " + stepHandlerType.toString());
        if (stepHandlerType == StepHandlerType.FOREGROUND_UPDATE) {
            googlePlayHistory = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: ========== FOREGROUND_UPDATE == " + stepHandlerType.toString());
                    try {
                        Log.d(TAG, "StepsHandler: ======= Initialize " + activityName);
                    } catch (Exception exp) {
                        Log.d(TAG, "StepsHandler: Activity Exception ====== " + exp.getMessage());
                    }
                    // Every run starts a sync and then re-posts itself, so a sync is queued every
                    // UPLOADING_TASK_LOOP ms until APP_VISIBILITY_CHANGED with false removes the
                    // runnable.
                    callStepsSync(applicationContext);
                    handler.postDelayed(this, UPLOADING_TASK_LOOP);
                }
            };
            // The flag is set before the first post, so the setupScheduledServices call reached
            // through setUpGooglePlayServices fails its compareAndSet and does not post the
            // runnable a second time.
            taskScheduled.set(true);
            handler.postDelayed(googlePlayHistory, UPLOADING_TASK);
            setUpGooglePlayServices();
        } else {
            googlePlayHistory = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "run: EMPTY ==========");
                }
            };
            Log.d(TAG, "run: ========== BACKGROUND_UPDATE ==" + stepHandlerType.toString());
            // Background-type handlers run exactly one sync from the constructor and schedule no
            // loop.
            callStepsSync(applicationContext);//make steps api call
        }
    }

    /**
     * Public entry point used by getHistoryForDates; it converts the Fit response into a
     * StepsHistory for the callback and uploads nothing.
     */
    public static void deliverHistory(IFitHistoryCallback callback, DataReadResponse dataReadResponse) {

        sendHistory(callback, dataReadResponse);

    }

    /**
     * For given id find the returns fields like first name, last name, profile url
     *
     * @param id               id of person
     * @param userInformations list of user information needed to find info
     * @return userInfo containing details of person and basic fields
     */
    private UserInformationData getFriendInfo(String id, List<UserInformationData> userInformations) {
        /*In case of user group activities user may not be present in friends list but given in user
          information struct*/
        if (userInformations == null || userInformations.size() <= 0) {
            return new UserInformationData("", "", id);
        }
        for (UserInformationData user : userInformations) {
            if (Objects.equals(user.id, id)) {
                return user;
            }
        }
        return null;
    }

    /**
     * The first host pattern that matches wins. For the first host the query string is dropped and
     * a size query added, e.g. ".../picture?type=large" with size 100 becomes
     * ".../picture?width=100&height=100". For the second host a "?tr=w-100,h-100" suffix is
     * appended as is. For the third host everything from the first '=' is replaced by "=s100-c".
     * Null or empty input gives "", and any other URL is returned unchanged.
     */
    public static String getResizedImageUrl(String originalPicUrl, int size) {
        if (originalPicUrl == null || originalPicUrl.equals("")) {
            return "";
        }

        if (originalPicUrl.contains("graph.facebook.com")) {
            return originalPicUrl.split("\\?")[0] + "?width=" + size + "&height=" + size;
        }

        if (originalPicUrl.contains("imagekit.io")) {
            return originalPicUrl + "?tr=w-" + size + ",h-" + size;
        }

        if (originalPicUrl.contains("googleusercontent.com")) {
            return originalPicUrl.split("=")[0] + "=s" + size + "-c";
        }

        return originalPicUrl;
    }

    /**
     * Check whether the step count has dropped below the cached count of the same day
     *
     * @return true if reduced, false otherwise
     */
    private boolean hasStepsReduced(int stepCount, long currentTime) {
        int stepsSofar = sharedPreferencesWrapper.getInt(StorageUtils.CURRENT_STEP_COUNT, Constants.noStepValue);
        long cachedStepTimestamp = sharedPreferencesWrapper.getLong(STEPS_TIMESTAMP);
        String timeZone = TimeZone.getDefault().getDisplayName();
        String timeZoneCache = sharedPreferencesWrapper.getString(STEPS_TIMEZONE);
        // Checked before the time zone so a first run never touches STEPS_YESTERDAY.
        if (cachedStepTimestamp == Long.MIN_VALUE) {
            // No step timestamp cached
            return false;
        }

        // A changed zone moves day boundaries, so the cached count can no longer be matched to a
        // calendar day; yesterday's value is zeroed instead of being guessed.
        if (!timeZone.equals(timeZoneCache)) {
            /*User has changed timeZone*/
            sharedPreferencesWrapper.putInt(StorageUtils.STEPS_YESTERDAY, 0);
            return false;
        }

        long diff = StorageUtils.differenceInDays(
                StorageUtils.getTimeAtStartOfDay(new Date(currentTime)),
                StorageUtils.getTimeAtStartOfDay(new Date(cachedStepTimestamp)));
        if (diff >= 1) {
            // Only an exact one-day gap means the cached count belongs to yesterday; a larger gap
            // means yesterday had no cached reading, so 0 is stored.
            if (diff == 1) {
                sharedPreferencesWrapper.putInt(StorageUtils.STEPS_YESTERDAY, stepsSofar);
            } else
                sharedPreferencesWrapper.putInt(StorageUtils.STEPS_YESTERDAY, 0);
            return false;
        }
        return (stepCount < stepsSofar);
    }

    /**
     * A null step list becomes an empty list, so the callback always receives a non-null history.
     */
    private static void sendHistory(IFitHistoryCallback callback, DataReadResponse dataReadResponse) {
        // Used only for settings
        List<DailyStepInformation> stepInformation = AppUtils.getStepInformation(dataReadResponse);

        StepsHistory stepsHistory = new StepsHistory();
        stepsHistory.history = stepInformation == null ? new ArrayList<>() : stepInformation;
        callback.onHistoryUpdate(stepsHistory);
    }

    /**
     * Callback of the asynchronous daily-total read started in syncTodaySteps; uploadData and
     * currentTime are the values captured when that read began.
     */
    private void handleDailyTotal(boolean uploadData, long currentTime, boolean leaderBoardSync
            , DataSet dataSet) {
        logger.info("daily total received GooglePlayC ===  " + stepHandlerType.toString());

        // Cleared before the connection check so a later syncTodaySteps can start even when this
        // result is discarded.
        googleSyncInProgress = false;
        if (googlePlayConnection.isConnected()) {
            long total = 0;
            if (dataSet != null && !dataSet.isEmpty()) {
                // Only the first data point's step field is used; a null or empty data set counts
                // as 0 steps.
                total = dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
            }
            Log.d(TAG, "syncTodaySteps:  --- " + String.valueOf(total));

            // A reduced count is neither cached nor published; the leaderboard branch below still
            // runs and uploads the previously cached CURRENT_STEP_COUNT.
            if (!hasStepsReduced((int) total, currentTime)) {
                eventManager.publishEvent(StepsHandler.STEPS_CHANGED, (int) total);

                Date now = new Date(currentTime);

                long cachedTimestamp = sharedPreferencesWrapper.getLong(STEPS_TIMESTAMP);
                String lastSynced = sharedPreferencesWrapper.getString(LAST_SYNCED_TIME);
                // Forces a history upload when nothing was ever synced or the cached day differs
                // from now. This must be evaluated before saveStepsData replaces STEPS_TIMESTAMP
                // with currentTime, otherwise the day change would never be seen.
                if (leaderBoardSync && (TextUtils.isEmpty(lastSynced) ||
                        (cachedTimestamp != Long.MIN_VALUE) && StorageUtils.hasDayChanged(new Date(sharedPreferencesWrapper.getLong(STEPS_TIMESTAMP)), now))) {
                    uploadData = true;
                }

                saveStepsData((int) total, currentTime);
                logger.info("step count is" + total);
                logger.info("fit daily step perf: " + (System.currentTimeMillis() - currentTime));
                logEventIfStepsReduced((int) total, new Date(System.currentTimeMillis()));
            }

            if (leaderBoardSync) {
                boolean historyFlag = false;

                // getHistoryFromFitAndSyncLeaderboard always returns true, so when it runs, the
                // history callback performs the upload and the steps-only call below is skipped.
                if (uploadData) {
                    historyFlag = getHistoryFromFitAndSyncLeaderboard();
                }

                if (!historyFlag) {
                    logger.info("uploading steps only");
                    // A null argument sends an empty request body, uploading only today's count,
                    // calories and distance.
                    getFriendInformation(null);
                }
            }
        }
    }

    /**
     * Logs a StepsReduced_A event whose value is the drop, when a valid cached count exists, the
     * new count is lower and both readings fall on the same day. Example: 5000 cached at 09:00 and
     * 4800 at 09:30 logs value 200 with NewCount 4800, OldCount 5000 and DeltaMins 30.
     */
    private void logEventIfStepsReduced(int newSteps, Date now) {
        int oldSteps = sharedPreferencesWrapper.getInt(StorageUtils.CURRENT_STEP_COUNT, Constants.noStepValue);
        String oldTimeString = sharedPreferencesWrapper.getString(StorageUtils.CURRENT_TIMESTAMP);
        Date oldTime = null;
        if (!TextUtils.isEmpty(oldTimeString)) {
            oldTime = StorageUtils.getDateFromString(oldTimeString, StorageUtils.dateFormat1);
        }
        if (oldSteps != Constants.noStepValue
                && newSteps < oldSteps
                && oldTime != null
                && !StorageUtils.hasDayChanged(StorageUtils.getTimeAtStartOfDay(oldTime),
                StorageUtils.getTimeAtStartOfDay(now))) {
            Bundle fitnessMetric = new Bundle();
            fitnessMetric.putInt("NewCount", newSteps);
            fitnessMetric.putInt("OldCount", oldSteps);
            long deltaInMilis = now.getTime() - oldTime.getTime();
            // TimeUnit.convert truncates, so 90 seconds becomes 1 minute.
            int deltaMins = (int) TimeUnit.MINUTES.convert(deltaInMilis, TimeUnit.MILLISECONDS);
            fitnessMetric.putInt("DeltaMins", deltaMins);
            analyticsHelper.logEvent("StepsReduced_A", oldSteps - newSteps, fitnessMetric);
        }
    }

    /**
     * Mutates the response in place: every friend entry of every day's leaderboard gets type,
     * names, role and a sized picture URL from the users list. Entries with no matching user are
     * left untouched. When an entry is the signed-in user, their name and picture are also written
     * to the TODAY_PREF_KEY preferences.
     */
    private StepUpResponse parseLeaderboardDataFromServerResponse(StepUpResponse stepUpResponse) {
        List<UserInformationData> userInformationDataList = stepUpResponse.users;
        List<UserData> todaysData = stepUpResponse.leaderboard;
        for (UserData data : todaysData) {
            if (data != null) {
                List<FriendInformation> friendInformationList = data.data;

                if (applicationContext != null) {
                    AppUtils.getUserId(applicationContext);
                }

                for (FriendInformation friendInformation : friendInformationList) {
                    String idForPerson = friendInformation.id;
                    UserInformationData userInfo = getFriendInfo(idForPerson, userInformationDataList);

                    if (userInfo == null) {
                        continue;
                    }
                    friendInformation.type = userInfo.type;
                    friendInformation.firstName = userInfo.firstName;
                    friendInformation.lastName = userInfo.lastName;
                    friendInformation.role = userInfo.role;
                    /*Save profile picture URL locally for User*/
                    friendInformation.profilePictureUrl = userInfo.profilePictureUrl;
                    // The size parameters are added only to a non-empty URL, so an empty URL is
                    // stored as is.
                    if (friendInformation.profilePictureUrl != null && !friendInformation.profilePictureUrl.equals("")) {
                        friendInformation.profilePictureUrl = AppUtils.addSizeParametersToUrl(friendInformation.profilePictureUrl);
                    }
                    if (applicationContext != null
                            && Objects.equals(idForPerson, AppUtils.getUserId(applicationContext))) {
                        /*Save information of user locally in SharedPrefs*/
                        SharedPreferences todayPrefs = applicationContext.getSharedPreferences(Constants.TODAY_PREF_KEY, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = todayPrefs.edit();

                        // The stored name is first and last name joined by a single space,
                        // whatever either part holds.
                        String username = friendInformation.firstName + " " + friendInformation.lastName;
                        editor.putString(Constants.USER_NAME, username);
                        if (friendInformation.profilePictureUrl != null) {
                            editor.putString(Constants.USER_PROFILE_PIC_URL, friendInformation.profilePictureUrl);
                        }
                        editor.apply();
                    }
                }
            }
        }
        return stepUpResponse;
    }

    /**
     * Shows the notification only when the "notificationSettings" preference is on (default true)
     * and both the Android title and content are non-empty. It then records the send time in
     * dateFormatTimeZone format and logs NotificationSent_A with the category and hour.
     */
    private void processNotification(StepUpResponse response) {
        // Check for notifications
        if (response == null) {
            return;
        }
        Notification notification = response.notification;
        if (sharedPreferencesWrapper.getBoolean("notificationSettings", true)
                && (notification != null
                && !TextUtils.isEmpty(notification.androidContent)
                && !TextUtils.isEmpty(notification.androidTitle))) {

            String body = notification.androidContent;
            String category = notification.category;
            String title = notification.androidTitle;
            /*Show notification and log events*/
            AppUtils.showNotification(body, category, title, applicationContext);
            Bundle notificationAttributes = new Bundle();
            notificationAttributes.putString("NotificationCategory", category);
            Date time = new Date(System.currentTimeMillis());
            int hour = AppUtils.getHourOfDate(time);
            notificationAttributes.putInt("HourOfDay", hour);
            /*Store time of last notification*/
            sharedPreferencesWrapper.putString(Constants.last_notification_time, StorageUtils.getTimeString(time, StorageUtils.dateFormatTimeZone));
            analyticsHelper.logEvent("NotificationSent_A", notificationAttributes);
        }
    }

    /**
     * Runs before every read attempt, so a new day shows 0 steps even when the Fit read is skipped
     * or not connected. After a reset, hasStepsReduced sees 0 cached for today and accepts any new
     * count.
     */
    private void resetStepsIfDayChanged() {
        int stepsSofar = sharedPreferencesWrapper.getInt(StorageUtils.CURRENT_STEP_COUNT,
                Constants.noStepValue);


        long cachedStepTimestamp = sharedPreferencesWrapper.getLong(STEPS_TIMESTAMP);
        long now = System.currentTimeMillis();
        long diff = StorageUtils.differenceInDays(StorageUtils.getTimeAtStartOfDay(new Date(now)),
                StorageUtils.getTimeAtStartOfDay(new Date(cachedStepTimestamp)));
        if (diff >= 1) {
            // Stores 0 with the current time so the rollover is not detected again on the next
            // call the same day.
            saveStepsData(0, now);
            eventManager.publishEvent(StepsHandler.STEPS_CHANGED, 0);
            if (diff == 1) {
                sharedPreferencesWrapper.putInt(StorageUtils.STEPS_YESTERDAY, stepsSofar);
            } else {
                sharedPreferencesWrapper.putInt(StorageUtils.STEPS_YESTERDAY, 0);
            }
        }
    }

    /**
     * Initialize google play service and schedule the steps sync task
     */
    private void setUpGooglePlayServices() {
        Log.d(TAG, "setUpGooglePlayServices: ---- 1");
        if (stepHandlerType.equals(StepHandlerType.FOREGROUND_UPDATE)) {
            Log.d(TAG, "setUpGooglePlayServices: ==== FOREGROUND_UPDATE ");
            setupScheduledServices("OnSetup");
        } else if (sharedPreferencesWrapper.getBoolean("first_run_shown")) {
            Log.d(TAG, "setUpGooglePlayServices: ==== FIRST_RUN_SHOWN ");
            googlePlayConnection.connect();
        }
    }

    /**
     * The reason is only logged; the runnable is posted solely on a false-to-true swap of
     * taskScheduled.
     */
    private void setupScheduledServices(String reason) {
        if (taskScheduled.compareAndSet(false, true)) {
            logger.info("task scheduled set up" + reason);
            handler.postDelayed(googlePlayHistory, UPLOADING_TASK);
        }
    }

    /**
     * Read today's steps from Google Fit and sync them
     */
    private synchronized void syncTodaySteps(boolean leaderBoardSync, boolean uploadData) {
        Log.d(TAG, "syncTodaySteps: =======");

        resetStepsIfDayChanged();
        if (googleSyncInProgress || !googlePlayConnection.isConnected()) {
            return;
        }
        googleSyncInProgress = true;
        final long currentTime = System.currentTimeMillis();
        googlePlayConnection.getDailyTotal(dataSet -> handleDailyTotal(uploadData, currentTime, leaderBoardSync, dataSet));
    }

    /**
     * group_id is an index into App.groupList. The id comparison detects a group whose index now
     * holds a different group, in which case the lists are left alone. Each DayType replaces the
     * matching leaderboard list, and GROUP_LEADERBOARD_FETCHED is published for any in-range
     * index.
     */
    private void updateGroupLeaderBoardData(StepUpResponse stepUpResponse, int group_id, String groupNavigated) {
        if ((group_id < App.groupList.size()) && (group_id >=0)){
            App.Group active_group = App.groupList.get(group_id);
            if (Objects.equals(active_group.id, groupNavigated)) {
                for (UserData data : stepUpResponse.leaderboard) {
                    if (data != null) {
                        if (data.day.equals(DayType.today))
                            active_group.todayLeaderboard = data.data;
                        else if (data.day.equals(DayType.yesterday))
                            active_group.yesterdayLeaderboard = data.data;
                        else if (data.day.equals(DayType.last7days))
                            active_group.weekLeaderboard = data.data;
                        else if (data.day.equals(DayType.month))
                            active_group.monthLeaderboard = data.data;
                    }
                }
            }
            else {
                Log.d(TAG, "updateGroupLeaderBoardData: updating deleted group");
            }
            eventManager.publishEvent(Constants.GROUP_LEADERBOARD_FETCHED, Active_GROUP_ID);
        } else {
            // An out-of-range index with an empty group list falls back to the friends group id
            // for the next request.
            if( App.groupList.size() == 0)
                Active_GROUP_ID = Constants.FRIENDS_GROUP_ID;
        }
    }

    /**
     * The date type adapter makes DailyStepInformation dates serialize in dateFormat1; the
     * resulting JSON becomes the request body and marks the call as a history upload.
     */
    private void uploadHistoryToServer(List<DailyStepInformation> dailyStepInformation) {
        logger.info("updating local history  with fit data");
        StepsHistory stepsHistory = new StepsHistory();
        stepsHistory.history = dailyStepInformation;
        this.getFriendInformation(GsonHelper.toJson(stepsHistory, (HashMap) getTypeAdapter()));
    }


    /**
     * Order matters: names are filled in first, then the upload flags are settled, then the event
     * name is chosen by handler type, and finally the leaderboard is stored in the group list
     * before the event is published.
     */
    public void OnResponseReceived(StepUpResponse stepUpResponse) {
        stepUpResponse = parseLeaderboardDataFromServerResponse(stepUpResponse);
        if (uploadingHistory) {
            logger.info("history uploaded");
            sharedPreferencesWrapper.putBoolean(STEPS_HISTORY_UPLOADED, true);
            String lastUpdatedTime = AppUtils.formatDate(new Date(System.currentTimeMillis()), StorageUtils.dateFormat1);
            sharedPreferencesWrapper.putString(LAST_SYNCED_TIME, lastUpdatedTime);
            uploadingHistory = false;
        }
        if (uploadingNonLoggedInHistory) {
            sharedPreferencesWrapper.putBoolean("NON_LOGGED_IN_HISTORY_SYNCED", true);
            uploadingNonLoggedInHistory = false;
        }

        String event = "";
        switch (stepHandlerType) {
            // Background and broadcast handlers show server notifications; only background and
            // foreground types get a non-empty event name.
            case BACKGROUND_UPDATE:
                event = StepHandlerType.BACKGROUND_UPDATE.toString();
                processNotification(stepUpResponse);
                AppUtils.logBackgroundEvent("other_A", applicationContext);
                break;
            case FOREGROUND_UPDATE:
                event = StepHandlerType.FOREGROUND_UPDATE.toString();
                break;
            case BROADCAST_RECEIVED:
                processNotification(stepUpResponse);
                AppUtils.logBackgroundEvent("alarm_A", applicationContext);
                // deliberate fall through
            default:
                event = "";
        }

        // An empty Active_GROUP_ID means the friends group; the index is -1 when the group is not
        // in App.groupList.
        String groupNavigated = (Active_GROUP_ID.equals("")) ? Constants.FRIENDS_GROUP_ID: Active_GROUP_ID;
        int group_id = App.getIndexForGroupId(groupNavigated);
        if (App.groupList.size() == 0)
        {
            // With no groups known yet, a group is created under the navigated id, named
            // FRIENDS_GROUP_NAME with an empty role, and filled from this response.
            if (group_id == -1) {
                App.Group active_group = new App.Group(groupNavigated, Constants.FRIENDS_GROUP_NAME, "");
                App.addGroup(active_group);
                for (UserData data : stepUpResponse.leaderboard) {
                    if (data != null) {
                        if (data.day.equals(DayType.today))
                            active_group.todayLeaderboard = data.data;
                        else if (data.day.equals(DayType.yesterday))
                            active_group.yesterdayLeaderboard = data.data;
                        else if (data.day.equals(DayType.last7days))
                            active_group.weekLeaderboard = data.data;
                        else if (data.day.equals(DayType.month))
                            active_group.monthLeaderboard = data.data;
                    }
                }
            }
        }
        else {
            // A group that is unknown locally and not recently deleted is added only if the
            // response's userGroups lists it. The name and role come from there, and an empty name
            // means it is not added.
            int index = App.recentlyDeletedGroupList.indexOf(groupNavigated);
            if (group_id == -1 && (index == -1) )
            {
                String groupName = "";
                String role = "";
                if (stepUpResponse.userGroups != null) {
                    for (GroupData groupData: stepUpResponse.userGroups) {
                        if (Objects.equals(groupData.id, groupNavigated)) {
                            groupName = groupData.name;
                            role = groupData.role;
                            break;
                        }
                    }
                }
                if (!Objects.equals(groupName, "")) {
                    App.Group activeGroup = new App.Group(groupNavigated, groupName, role);
                    for (UserData data : stepUpResponse.leaderboard) {
                        if (data != null) {
                            if (data.day.equals(DayType.today))
                                activeGroup.todayLeaderboard = data.data;
                            else if (data.day.equals(DayType.yesterday))
                                activeGroup.yesterdayLeaderboard = data.data;
                            else if (data.day.equals(DayType.last7days))
                                activeGroup.weekLeaderboard = data.data;
                            else if (data.day.equals(DayType.month))
                                activeGroup.monthLeaderboard = data.data;
                        }
                    }

                    App.addGroup(activeGroup);
                }
            }
            else
                updateGroupLeaderBoardData(stepUpResponse, group_id, groupNavigated);
        }


        // For broadcast handlers the event name is "", so listeners receive the response only if
        // they registered for the empty name.
        eventManager.publishEvent(event, stepUpResponse);
    }

    /**
     * The sync runs on the main looper one second after this call. Registered users always pass
     * uploadData true, so handleDailyTotal starts a history fetch on each of these runs;
     * unregistered users only update the local cache.
     */
    public void callStepsSync(Context context) {
        Log.d(TAG, "callStepsSync: ========= ");
        new Handler(context.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                logger.info("GooglePlayC running task at:" + new Date(System.currentTimeMillis()));

                if (new UserRegistration(context).isUserRegistered()) {
                    getDailyTotalWithLeaderboardSync(true);
                } else {
                    getDailyTotalWithoutLeaderboardSync();
                }
            }
        }, 1000);
    }

    /**
     * Same as passing false: the leaderboard upload carries history only if handleDailyTotal
     * forces it.
     */
    public synchronized void getDailyTotalWithLeaderboardSync() {
        getDailyTotalWithLeaderboardSync(false);
    }

    public synchronized void getDailyTotalWithLeaderboardSync(boolean uploadData) {
        Log.d(TAG, "getDailyTotalWithLeaderboardSync: =====");
        syncTodaySteps(true, uploadData);
    }

    public synchronized void getDailyTotalWithoutLeaderboardSync() {
        Log.d(TAG, "getDailyTotalWithoutLeaderboardSync: ======");
        syncTodaySteps(false, false);
    }

    /**
     * Uploads today's steps, with the optional history JSON as request body, and fetches the
     * leaderboard of the active group
     */
    public void getFriendInformation(String multiDaySteps) {
        // uploadingHistory is only ever set here, never cleared; the next successful response
        // clears it.
        boolean uploadHistory = (multiDaySteps != null && !multiDaySteps.isEmpty());
        if (uploadHistory) {
            this.uploadingHistory = true;
        }
        Map<String, String> headerOauth = AppUtils.getOauthHeaders(applicationContext);

        boolean serverRegistered = AppUtils.isLoggedIn(applicationContext);
        // Without a server login the static group id is cleared, so the friends endpoint is used.
        if (!serverRegistered) {
            Active_GROUP_ID = "";
        }

        // Defaults to 0 here, unlike the noStepValue default used by the reduction checks, so an
        // empty cache uploads 0 steps.
        int todayStepCount = sharedPreferencesWrapper.getInt(StorageUtils.CURRENT_STEP_COUNT, 0);
        String deviceId = AppUtils.getInstallationId();
        int calories = AppUtils.getCalories(todayStepCount, sharedPreferencesWrapper, true);
        // Integer.MIN_VALUE returned by getCalories is sent as 0.
        if (calories == Integer.MIN_VALUE) {
            calories = 0;
        }
        int meters = AppUtils.getDistanceInMeters(todayStepCount);
        // Sent as the string "true" for background and broadcast handlers, otherwise "false".
        boolean background = stepHandlerType == StepHandlerType.BACKGROUND_UPDATE ||
                stepHandlerType == StepHandlerType.BROADCAST_RECEIVED;

        // Locale.US keeps the numbers in ASCII digits whatever the device locale.
        String stepCount = String.format(Locale.US, "%d", todayStepCount);
        String caloriesAsString = String.format(Locale.US, "%d", calories);
        String distance = String.format(Locale.US, "%d", meters);
        // Local wall-clock time with no offset, e.g. "2024-01-05T14:03:00" style; the zone is
        // implied by the device.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        String timeStamp = dateFormat.format(new Date(System.currentTimeMillis()));
        RequestBody requestBody;
        if (multiDaySteps != null && !multiDaySteps.isEmpty()) {
            requestBody = RequestBody.create(multiDaySteps, MediaType.parse("application/json"));
        } else {
            // An empty body is sent when there is no history, so the request still has a body
            // object.
            requestBody = RequestBody.create(new byte[0]);
        }
        // The friends call is used for the friends group, an empty id or a logged-out user; any
        // other id goes to the group call with that id.
        if ( (Objects.equals(Active_GROUP_ID,"")) || (Objects.equals(Active_GROUP_ID,Constants.FRIENDS_GROUP_ID))
            || !serverRegistered) {
            this.leaderBoardAPI(headerOauth, deviceId, stepCount,
                    caloriesAsString, distance, timeStamp, String.valueOf(background),
                    requestBody);
        }
        else
        {
            this.leaderBoardGroupAPI(headerOauth, deviceId, stepCount,
                    caloriesAsString, distance, timeStamp, String.valueOf(background),
                    Active_GROUP_ID, requestBody);
        }
    }

    /**
     * Fetches the last lastNoOfDays days from Fit and uploads them as history through
     * getFriendInformation; timeQueried is fixed when the listener is created and is used only for
     * the perf log.
     */
    public void getGoogleFitDataAndSyncToServer(int lastNoOfDays) {
        // get the last x days data and upload
        googlePlayConnection.getPreviousHistory(lastNoOfDays, new OnSuccessListener<DataReadResponse>() {
            final long timeQueried = System.currentTimeMillis();

            @Override
            public void onSuccess(@NonNull DataReadResponse response) {
                List<DailyStepInformation> stepInformationList = AppUtils.getStepInformation(response);
                long cachedTimestamp = sharedPreferencesWrapper.getLong(STEPS_TIMESTAMP);
                if (cachedTimestamp != Long.MIN_VALUE && !AppUtils.isNullOrEmpty(stepInformationList)) {
                    /*Restore the steps count from yesterday, if the new steps pulled are less*/
                    Calendar c = Calendar.getInstance();
                    c.setTime(new Date(cachedTimestamp));
                    c.add(Calendar.DAY_OF_YEAR, -1);
                    Date yesterday = StorageUtils.getTimeAtStartOfDay(c.getTime());
                    /*For yesterday's entry keep the larger of the pulled and the cached count*/
                    for (DailyStepInformation stepInformation : stepInformationList) {
                        if ((Math.abs(yesterday.getTime() - stepInformation.date.getTime())
                                < StorageUtils.TIME_DAY_MILISECONDS)) {
                            int stepsYesterday = sharedPreferencesWrapper.getInt(StorageUtils.STEPS_YESTERDAY, 0);
                            stepInformation.steps = Math.max(stepInformation.steps, stepsYesterday);
                        }
                    }
                }
                uploadHistoryToServer(stepInformationList);
                long perf = System.currentTimeMillis() - timeQueried;
                logger.info("History Perf: " + perf);
            }
        });
    }

    /**
     * Reads the range as epoch milliseconds and hands the converted history to the callback;
     * nothing is uploaded.
     */
    public void getHistoryForDates(Date start, Date end, IFitHistoryCallback callback) {


        googlePlayConnection.getPreviousData(start.getTime(), end.getTime(), dataReadResponse -> {
            deliverHistory(callback, dataReadResponse);
        });


    }

    /**
     * Sends 7 days when no sync time is stored, otherwise the whole days since the last sync, with
     * at least 1. Example: last sync three days ago gives 3, and a sync earlier today gives 0,
     * raised to 1. It always returns true.
     */
    public boolean getHistoryFromFitAndSyncLeaderboard() {
        int days = 7;
        String lastSynced = sharedPreferencesWrapper.getString(LAST_SYNCED_TIME);
        if (lastSynced != null && !lastSynced.isEmpty()) {
            Date lastSyncedDate = StorageUtils.getDateFromString(lastSynced, StorageUtils.dateFormat1);
            days = (int) StorageUtils.differenceInDays(new Date(System.currentTimeMillis()), lastSyncedDate);
        }
        if (days <= 0) {
            days = 1;
        }
        logger.info("history uploaded for days:" + days);
        getGoogleFitDataAndSyncToServer(days);
        return true;
    }

    /**
     * The date format object is the one held by StorageUtils, so setting its time zone here also
     * affects every other user of dateFormat1.
     */
    public Map<Type, TypeAdapter<?>> getTypeAdapter() {
        Map<Type, TypeAdapter<?>> typeAdapters = new HashMap<>();
        SimpleDateFormat simpleDateFormat = StorageUtils.dateFormat1;
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        typeAdapters.put(Date.class, new SimpleDateFormatTypeAdapter(simpleDateFormat));
        return typeAdapters;
    }

    @Override
    public void handleEvent(String event, Object data) {
        Log.d(TAG, "handleEvent: -------- " + event);
        // A connected signal starts the loop only for a foreground handler while the app is
        // visible.
        if (event.equals(GooglePlayConnection.SERVICES_CONNECTED)) {
            if ((boolean) data) {
                if (stepHandlerType.equals(StepHandlerType.FOREGROUND_UPDATE) && ActivityRecycleLifeHandler.isAppVisible()) {
                    setupScheduledServices("onServicesConnected");
                }
            }
        } else if (event.equals(ActivityRecycleLifeHandler.APP_VISIBILITY_CHANGED) && stepHandlerType.equals(StepHandlerType.FOREGROUND_UPDATE)) {
            // Showing the app re-posts the loop through the compareAndSet guard; hiding it removes
            // the pending runnable and clears the flag so the next show can post again.
            if ((boolean) data) {
                setupScheduledServices("onvisibility changed");
            } else {
                handler.removeCallbacks(googlePlayHistory);
                taskScheduled.compareAndSet(true, false);
            }
        } else if (event.equals(Constants.FETCH_GROUP_LEADERBOARD)) {
            // The event data must be a String group id; it becomes the shared active group and
            // triggers an immediate steps-only upload.
            Active_GROUP_ID = (String)data;
            getFriendInformation(null);
        }
    }

    /**
     * HTTP 401 publishes AUTH_FAILED with true and skips onApiFailed. Network errors and other
     * failure codes call onApiFailed. A success with a null body produces no event at all.
     */
    public void leaderBoardAPI(Map<String, String> header, String deviceId,
                               String stepCount, String caloriesAsString,
                               String distance, String timeStamp,
                               String background, RequestBody requestBody) {
        ApiManager.getService(applicationContext)
                .activityLeaderboard(header, deviceId, stepCount, caloriesAsString,
                        distance, timeStamp, String.valueOf(background), requestBody)
                .enqueue(new ApiCallback<StepUpResponse>() {
                    @Override
                    public void onFailure(Call<StepUpResponse> call, Throwable t) {
                        StepsHandler.this.onApiFailed();
                    }

                    @Override
                    public void success(@NonNull Response<StepUpResponse> response) {
                        Log.d(TAG, "success: ");
                        if (response.body() != null) {
                            StepsHandler.this.OnResponseReceived(response.body());

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Response<StepUpResponse> response) {
                        Log.d(TAG, "onFailure: ");
                        if (response.code() == 401) {
                            StepsHandler.this.eventManager.publishEvent(AUTH_FAILED, true);
                        } else {
                            StepsHandler.this.onApiFailed();
                        }
                    }
                });
    }

    /**
     * Same outcome handling as leaderBoardAPI, with the active group id as an extra request
     * argument.
     */
    public void leaderBoardGroupAPI(Map<String, String> header, String deviceId,
                               String stepCount, String caloriesAsString,
                               String distance, String timeStamp,
                               String background, String active_group_id,
                               RequestBody requestBody) {
        ApiManager.getService(applicationContext)
                .activityGroupLeaderboard(header, deviceId, stepCount, caloriesAsString,
                        distance, timeStamp, background, active_group_id, requestBody)
                .enqueue(new ApiCallback<StepUpResponse>() {
                    @Override
                    public void onFailure(Call<StepUpResponse> call, Throwable t) {
                        StepsHandler.this.onApiFailed();
                    }

                    @Override
                    public void success(@NonNull Response<StepUpResponse> response) {
                        Log.d(TAG, "success: ");
                        if (response.body() != null) {
                            StepsHandler.this.OnResponseReceived(response.body());

                        }
                    }

                    @Override
                    public void onFailure(@NonNull Response<StepUpResponse> response) {
                        Log.d(TAG, "onFailure: ");
                        if (response.code() == 401) {
                            StepsHandler.this.eventManager.publishEvent(AUTH_FAILED, true);
                        } else {
                            StepsHandler.this.onApiFailed();
                        }
                    }
                });
    }

    /**
     * Broadcast handlers publish nothing on failure. The other two types publish null under their
     * own event name, plus GROUP_LEADERBOARD_FETCHED, so group listeners get a fetched event even
     * when the request failed.
     */
    public void onApiFailed() {
        String event = "";
        switch (stepHandlerType) {
            case BACKGROUND_UPDATE:
                event = StepHandlerType.BACKGROUND_UPDATE.toString();
                break;
            case FOREGROUND_UPDATE:
                event = StepHandlerType.FOREGROUND_UPDATE.toString();
                break;
        }
        if (!event.isEmpty()) {
            eventManager.publishEvent(event, null);
            eventManager.publishEvent(Constants.GROUP_LEADERBOARD_FETCHED, Active_GROUP_ID);
        }
     }

    /**
     * Writes the four keys read by hasStepsReduced, resetStepsIfDayChanged and
     * logEventIfStepsReduced. The timestamp is kept both as a dateFormatTime string and as epoch
     * milliseconds, and the zone name is stored for the zone-change check.
     */
    public void saveStepsData(int stepCount, long currentTime) {
        sharedPreferencesWrapper.putString(StorageUtils.CURRENT_TIMESTAMP, StorageUtils.getTimeString(new Date(currentTime), StorageUtils.dateFormatTime));
        sharedPreferencesWrapper.putInt(StorageUtils.CURRENT_STEP_COUNT, stepCount);
        sharedPreferencesWrapper.putLong(STEPS_TIMESTAMP, currentTime);
        sharedPreferencesWrapper.putString(STEPS_TIMEZONE,
                TimeZone.getDefault().getDisplayName());
    }

    /**
     * Uploads the days since install once. With 0 days it marks the history as synced at once, and
     * otherwise the flag set here blocks a second fetch until OnResponseReceived records the sync.
     */
    public void syncNonLoggedInHistory() {
        /*Record the historical steps the first time any user not logged in opens the app*/
        if (!uploadingNonLoggedInHistory) {
            long total = AppUtils.convertToTimeUnit(AppUtils.getInstallDate(applicationContext), TimeUnit.DAYS);
            if (total > 0) {
                uploadingNonLoggedInHistory = true;
                getGoogleFitDataAndSyncToServer((int) total);
            } else
                sharedPreferencesWrapper.putBoolean("NON_LOGGED_IN_HISTORY_SYNCED", true);
        }
    }

    /**
     * Removes the three registrations made in the constructor; a runnable already posted on the
     * handler is not touched here.
     */
    public void unRegisterEvents() {
        eventManager.unRegisterEvent(GooglePlayConnection.SERVICES_CONNECTED, this);
        eventManager.unRegisterEvent(ActivityRecycleLifeHandler.APP_VISIBILITY_CHANGED, this);
        eventManager.unRegisterEvent(Constants.FETCH_GROUP_LEADERBOARD, this);
    }
}
