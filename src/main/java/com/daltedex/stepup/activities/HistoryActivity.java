/*
 * Shows the user's step history: best day, best week, goal streak and a list of days grouped into
 * weeks. onResume first draws any history cached in preferences under "USER_HISTORY". onCreate
 * then fetches fresh data along one of two paths. The server path (makeHistoryRequest to
 * OnResponseReceived) is used when logged in or once non-logged-in history is synced. Otherwise
 * the Google Fit path (getGoogleFitHistory to handleFitHistory) computes the statistics locally.
 * Both paths render through historyResponse and overwrite the cache, and cachedDataAvailable
 * decides whether a failed fetch shows the short-lived blank-history fragment.
 */
package com.daltedex.stepup.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.ApplicationStateObserver;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepmodel.StepsHistory;
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation;
import com.daltedex.stepup.stepmodel.userhistory.HistoryInformation;
import com.daltedex.stepup.stepmodel.userhistory.UserHistory;
import com.daltedex.stepup.stepmodel.userhistory.WeeklyStepHistory;
import com.daltedex.stepup.stepmodel.userhistory.WeeklyStepInformation;
import com.daltedex.stepup.stepsensor.StepHandlerType;
import com.daltedex.stepup.stepsensor.StepsHandler;
import com.daltedex.stepup.utlities.AdHelper;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.Utlities.SimpleDateFormatTypeAdapter;
import com.daltedex.stepup.utlities.DoubleTypeAdapter;
import com.daltedex.stepup.utlities.GoalUpload;
import com.daltedex.stepup.utlities.GsonHelper;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.adapters.HistoryListAdapter;
import com.daltedex.stepup.databinding.ActivityHistoryBinding;
import com.daltedex.stepup.fragments.TransientFragment;
import com.daltedex.stepup.googlefit.GooglePlayConnection;
import com.daltedex.stepup.network.ApiCallback;
import com.daltedex.stepup.network.ApiManager;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

public class HistoryActivity extends SecondaryActivity {

    // The app's preferences
    private final SharedPreferencesWrapper wrapper = SharedPreferencesWrapper.getInstance();

    /**
     * Tag used to find the blank-history fragment again, both for its delayed removal and for the
     * cleanup in onPostResume.
     */
    private static final String TAG_BLANK_HISTORY = "blank_history";

    TextView bestStepInformation, bestStepCount, bestWeekSteps, bestWeekInformation, goalCount, goalView;
    LinearLayout historyLayout;
    RecyclerView historyList;
    /**
     * Set to false in onCreate and to true in onResume when cached history was drawn. When it is
     * true, a failed server fetch leaves the cached view in place.
     */
    private boolean cachedDataAvailable;
    /**
     * Daily goal, loaded from the "goalValue" preference and replaced by applyGoalSteps. It is the
     * threshold for streaks and is also passed to the list adapter.
     */
    private int goalSteps;
    ProgressBar progressBar;
    private String userId;

    private String appendSteps(String s) {
        return s.concat(" steps");
    }

    /**
     * Each dismissal of the goal dialog re-requests history from the server, whichever fetch path
     * onCreate took.
     */
    private void buildAlertDialog() {
        DialogInterface.OnDismissListener onDismissListener = dialog -> makeHistoryRequest();
        AppUtils.buildGoalDialog(this,goalSteps,true,(newGoal, uploadGoal) -> applyGoalSteps(this, newGoal, uploadGoal),onDismissListener);
    }

    /**
     * The range ends one millisecond before today's midnight, so today is left out. It starts
     * max(days, 7) days earlier, where days is the install-date value converted to days. For
     * example, a value of 3 gives a 7-day window and 20 gives 20 days.
     */
    private void getGoogleFitHistory() {
        Calendar cal = Calendar.getInstance();
        Date now = StorageUtils.getTimeAtStartOfDay(new Date(System.currentTimeMillis()));
        cal.setTime(now);
        Date endDate = new Date(cal.getTime().getTime() - 1);
        long millis = AppUtils.getInstallDate(this);
        long daysDiffrence = AppUtils.convertToTimeUnit(millis, TimeUnit.DAYS);
        // Look back to the install date, but at least one week
        cal.add(Calendar.DAY_OF_YEAR,
                - (int)(daysDiffrence > 7 ? daysDiffrence : 7));
        Date startDate = cal.getTime();
        StepsHandler handler = new StepsHandler(this, StepHandlerType.FOREGROUND_UPDATE, GooglePlayConnection.getGooglePlayConnection(this));
        // The same handler is passed on so that handleFitHistory can sync and unregister it once
        // processing is done.
        handler.getHistoryForDates(startDate, endDate, history -> handleFitHistory(handler, history));

        Bundle bundle = new Bundle();
        bundle.putString("Source", "getGoogleFitHistory");
        FirebaseAnalyticsHelper.getAppEventsLogger(this).logEvent("DebugEvent", bundle);
    }

    /**
     * Flattens the weeks into list rows, each week's summary row followed by its days. Days are
     * stored newest first, so the last element gives the week's start date and the first gives its
     * end. Every week must hold at least one day, or the index lookups throw.
     */
    private List<HistoryInformation> getHistory(final List<WeeklyStepHistory> histories) {

        final List<HistoryInformation> historyInformations = new ArrayList<>();

        for (final WeeklyStepHistory history : histories) {

            final Date startDate = history.stepHistory.get(history.stepHistory.size() - 1).date;
            final Date endDate = history.stepHistory.get(0).date;

            historyInformations.add(new WeeklyStepInformation(history.totalSteps, startDate, endDate));
            historyInformations.addAll(history.stepHistory);

        }

        return historyInformations;
    }

    private void getShareIntent() {
        Intent shareIntent = null;
        // The screenshot is written to a cache file so that a share intent can point at it. A null
        // intent is treated as failure and only shows a toast.
        Bitmap screenshot = AppUtils.getScreenshot(this);
        File image = AppUtils.saveBitmapToCache(this, screenshot);
        shareIntent = AppUtils.getShareScreenshotIntent(image,this);
        if (shareIntent != null) {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_screenshot)));
            ApplicationStateObserver.getInstance(getApplicationContext()).setSharedScreenshot(true);
            FirebaseAnalyticsHelper.getAppEventsLogger(this).logShareOrInvite("History", "Share_A");
        } else {
            Toast.makeText(this, R.string.share_scrshot_failure_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets the time zone on the shared StorageUtils.dateFormat1 object itself, so every other user
     * of that format is affected too. Dates are read and written with it, and primitive doubles
     * use DoubleTypeAdapter.
     */
    private static HashMap<Type, TypeAdapter<?>> getTypeAdapters() {
        final HashMap<Type, TypeAdapter<?>> typeAdapters = new HashMap<>();
        StorageUtils.dateFormat1.setTimeZone(TimeZone.getDefault());
        typeAdapters.put(Date.class, new SimpleDateFormatTypeAdapter(StorageUtils.dateFormat1));
        typeAdapters.put(Double.TYPE, new DoubleTypeAdapter());
        return typeAdapters;
    }

    private void historyResponse(UserHistory userHistory) {

        int bestSteps = 0;
        DailyStepInformation bestDay = userHistory.bestDay;
        Date bestDate = null;
        // A missing best day or best week shows 0 steps and passes a null date to formatDate.
        bestSteps = bestDay != null ? bestDay.steps : 0;
        bestDate = bestDay != null ? bestDay.date : null;
        SimpleDateFormat format = new SimpleDateFormat("d/M", Locale.getDefault());
        bestStepInformation.setText(getString(R.string.best_day, AppUtils.formatDate(bestDate, format)));
        bestStepCount.setText(appendSteps(AppUtils.formatIntString(bestSteps)));

        int bestWeekStepCount = 0;

        WeeklyStepInformation bestWeek = userHistory.bestWeekHistory;
        bestWeekStepCount = bestWeek != null ? bestWeek.steps : 0;
        Date startDate = bestWeek != null ? bestWeek.startDate : null;

        bestWeekInformation.setText(getString(R.string.best_week, AppUtils.formatDate(startDate, format)));
        bestWeekSteps.setText(appendSteps(AppUtils.formatIntString(bestWeekStepCount)));


        //Set history details.
        final HistoryListAdapter historyAdapter = new HistoryListAdapter(this, userHistory.averageSteps, goalSteps);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);

        historyAdapter.setHistoryItems(getHistory(userHistory.weeklyStepHistory));

        int goalStreak = userHistory.goalStreak;

        // When the streak is zero, the plural form is looked up with quantity 1, while the number
        // shown is still 0.
        String goalStreakText = goalStreak == 0 ? (String.format(getResources().getQuantityString(R.plurals.days_plural, goalStreak + 1), goalStreak)) : (String.format(getResources().getQuantityString(R.plurals.days_plural, goalStreak), goalStreak));
        goalView.setText(goalStreakText);
    }

    /**
     * Builds a UserHistory from Fit day records. It sorts them newest first, picks the best day,
     * finds the goal streak, fills calendar gaps with zero-step days, groups the days into weeks
     * and computes the average. An empty or null result shows only the blank-history fragment.
     */
    private void handleFitHistory(final StepsHandler handler, final StepsHistory input) {
        progressBar.setVisibility(View.GONE);
        final StepsHistory stepsHistory = input;
        final UserHistory history = new UserHistory();
        if(stepsHistory == null || stepsHistory.history == null || stepsHistory.history.isEmpty()) {
            showBlankHistoryFragment();
        }
        else {
            stepsHistory.history.sort(HistoryActivity::compareByDateDescending);
            // Collections.max replaces its candidate only on a strictly larger value, so among
            // tied days the newest one wins.
            DailyStepInformation bestDay = Collections.max(stepsHistory.history,
                    Comparator.comparingInt(HistoryActivity::getDailySteps));
            int totalSteps = 0;
            int currentStreak = 0;
            int tempStreak = 0;
            Calendar cal = Calendar.getInstance();
            bestDay.distance = AppUtils.getDistanceInMeters(bestDay.steps);
            for (final DailyStepInformation stepInfo : stepsHistory.history) {
                totalSteps += stepInfo.steps;
                if (stepInfo.steps >= goalSteps) {
                    currentStreak++;
                } else {
                    tempStreak = Math.max(currentStreak, tempStreak);
                    currentStreak = 0;
                }
            }
            List<DailyStepInformation> tempList = new ArrayList<>();
            cal.setFirstDayOfWeek(Calendar.MONDAY);
            Date currentDate = stepsHistory.history.get(0).date;
            List<WeeklyStepHistory> weeklyList = new ArrayList<>();
            int weeklySteps = 0;
            // Steps backward one day at a time from the newest date to the oldest, with i being
            // the offset from the newest day. Inserting a missing day at index i keeps the list in
            // descending order. The contains and indexOf checks rely on DailyStepInformation's
            // equals.
            for(int i = 0; currentDate.getTime() >= stepsHistory.history.get(stepsHistory.history.size() - 1).date.getTime()
                    ; currentDate = new Date(currentDate.getTime() - StorageUtils.TIME_DAY_MILISECONDS), i++) {
                cal.setTime(currentDate);
                DailyStepInformation dailyInfo = new DailyStepInformation(0, currentDate);
                if(!stepsHistory.history.contains(dailyInfo)) {
                    //For cases of missing history.
                    stepsHistory.history.add(i,dailyInfo);
                } else {
                    dailyInfo = stepsHistory.history.get(stepsHistory.history.indexOf(dailyInfo));
                    // Only found days add to the week total, since filled days carry 0 steps.
                    weeklySteps += stepsHistory.history.get(stepsHistory.history.indexOf(dailyInfo)).steps;
                }
                tempList.add(dailyInfo);
                // Walking backward, a Monday is the last day reached for its week, so each group
                // runs Monday through Sunday, listed newest first. For example, with records on
                // Wednesday and Monday, the days Wed, Tue (inserted) and Mon form one week.
                if(cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                    weeklyList.add(new WeeklyStepHistory(weeklySteps, new ArrayList<>(tempList)));
                    tempList.clear();
                    weeklySteps = 0;
                }
            }
            cal.setTime(currentDate);
            // The oldest week is usually partial because it does not reach a Monday, so it is
            // closed here.
            if(!tempList.isEmpty()) {
                weeklyList.add(new WeeklyStepHistory(weeklySteps, new ArrayList<>(tempList)));
                tempList.clear();
            }
            // The size now includes the inserted zero days, so the average covers the whole
            // calendar span. For example, 30000 steps over 3 records spanning 5 days gives 30000 /
            // 5 = 6000.
            float averageSteps = totalSteps / (float)(stepsHistory.history.size());

            final WeeklyStepHistory bestWeek = Collections.max(weeklyList,
                    Comparator.comparingInt(HistoryActivity::getWeeklyTotalSteps));

            history.bestDay = bestDay;
            // The start date comes from the week's oldest day (its last element) and the end date
            // from its newest day (its first element).
            history.bestWeekHistory = new WeeklyStepInformation(bestWeek.totalSteps,
                    bestWeek.stepHistory.get(bestWeek.stepHistory.size() - 1).date,
                    bestWeek.stepHistory.get(0).date);
            history.weeklyStepHistory = weeklyList;
            history.goalStreak = Math.max(tempStreak, currentStreak);
            history.averageSteps = averageSteps;
            historyResponse(history);
            historyLayout.setVisibility(View.VISIBLE);
            // Stores the Gson form of the computed history, which onResume reads back with the
            // same type adapters.
            wrapper.putString("USER_HISTORY", GsonHelper.toJson(history, getTypeAdapters()));
            handler.syncNonLoggedInHistory();
            handler.unRegisterEvents();
        }
    }

    public static int getWeeklyTotalSteps(WeeklyStepHistory weekly) {
        return weekly.totalSteps;
    }

    /**
     * Runs only while isResumed is set. It schedules its own removal 3.5 seconds after the add is
     * committed.
     */
    private void addBlankHistoryFragment(FragmentManager fm, Handler handler) {
        if (isResumed) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
            ft.add(R.id.main_relative_layout,
                    TransientFragment.getInstance(getString(R.string.steps_history_blank)), TAG_BLANK_HISTORY);
            ft.commit();
            handler.postDelayed(() -> removeBlankHistoryFragment(fm), 3500);
        }
    }

    /**
     * If the activity is not resumed at that moment, the fragment stays, and onPostResume removes
     * it later.
     */
    private void removeBlankHistoryFragment(FragmentManager fm) {
        if (isResumed) {
            Fragment fragment = fm.findFragmentByTag(TAG_BLANK_HISTORY);
            if (fragment != null) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                ft.remove(fragment);
                ft.commit();
            }

        }
    }

    private void makeHistoryRequest() {

        Map<String, String> oauthHeaders = null;

        // OAuth headers are sent only for a real user id. The logged-out id sends null headers and
        // relies on the installation id.
        if (!Constants.loggedOutUser.equals(userId)) {
            oauthHeaders = AppUtils.getOauthHeaders(this);
        }

        SimpleDateFormat format = StorageUtils.dateFormat1;
        // The value sent as the start date is today's date, formatted with the shared dateFormat1.
        String fitHistoryStartDate = StorageUtils.getTimeString(new Date(System.currentTimeMillis()), format);
        String installationId = AppUtils.getInstallationId();
        Call<JsonElement> call = ApiManager.getService(this).getHistory(oauthHeaders, installationId, fitHistoryStartDate);
        // All three outcomes go to OnResponseReceived. A transport failure passes null, which
        // takes the same branch as an HTTP error or an empty body.
        call.enqueue(new ApiCallback<JsonElement>() {

            @Override
            public void onFailure(@NonNull Response<JsonElement> response) {
                OnResponseReceived(response);
            }

            @Override
            public void success(@NonNull Response<JsonElement> response) {
                OnResponseReceived(response);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                OnResponseReceived(null);
            }
        });
    }

    /**
     * Static helper used by the goal dialog callback. It updates the goal in memory and uploads it
     * only when uploadGoal is true.
     */
    public static void applyGoalSteps(HistoryActivity activity, int goalSteps, boolean uploadGoal) {
        activity.goalSteps = goalSteps;
        if (uploadGoal) {
            new GoalUpload(activity, activity.goalSteps).uploadGoal();
        }
    }

    public static void onGoalEditClicked(HistoryActivity activity, View view) {
        activity.showGoalDialog();
    }

    public static int getDailySteps(DailyStepInformation daily) {
        return daily.steps;
    }

    public static int compareByDateDescending(DailyStepInformation a, DailyStepInformation b) {
        return -a.date.compareTo(b.date);
    }

    /**
     * The blank-history fragment is added 500 ms later on the main looper. The same Handler then
     * schedules its removal.
     */
    private void showBlankHistoryFragment() {
        final FragmentManager fm = getSupportFragmentManager();
        final Handler handler = new Handler();
        handler.postDelayed(() -> addBlankHistoryFragment(fm, handler), 500);
    }

    private void showGoalDialog() {
        buildAlertDialog();
    }

    /**
     * On failure, the cached view is kept if there is one. Otherwise the layout is hidden and the
     * blank fragment is shown. On success, the raw response body is cached as-is and parsed with
     * the same adapters that onResume uses.
     */
    public void OnResponseReceived(Response<JsonElement> response) {

        progressBar.setVisibility(View.GONE);
        if (response == null || !response.isSuccessful() || response.body() == null) {
            if (!cachedDataAvailable) {
                historyLayout.setVisibility(View.GONE);
                showBlankHistoryFragment();
            }
            return;
        }

        final String history = response.body().toString();
        final UserHistory userHistory = (UserHistory) GsonHelper.fromJson(history, UserHistory.class, getTypeAdapters());
        wrapper.putString("USER_HISTORY", history);
        historyResponse(userHistory);
        historyLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Publishes "returningToMain" before finishing. The toolbar home button also comes through
        // here.
        EventManager.getEventManager().publishEvent("returningToMain", true);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityHistoryBinding activityHistoryBinding = ActivityHistoryBinding.inflate(getLayoutInflater());
        setContentView(activityHistoryBinding.getRoot());

        bestStepInformation = activityHistoryBinding.bestStepsInformation;
        bestStepCount = activityHistoryBinding.bestStepsCount;
        bestWeekInformation = activityHistoryBinding.weekInformation;
        bestWeekSteps = activityHistoryBinding.weekSteps;
        historyList = activityHistoryBinding.historyListView;
        goalView = activityHistoryBinding.goalSteps;
        goalCount = activityHistoryBinding.goalCount;
        historyLayout = activityHistoryBinding.historyLayout;
        progressBar = activityHistoryBinding.progressBar;

        activityHistoryBinding.goalEdit.setOnClickListener(view -> onGoalEditClicked(this, view));

        // Reset before onResume, which is where cached data is detected.
        cachedDataAvailable = false;

        bestStepInformation.setText(R.string.best_day);
        bestWeekInformation.setText(R.string.best_week);
        bestStepInformation.setText(R.string.best_day);

        goalSteps = wrapper.getInt("goalValue");

        userId = AppUtils.getUserId(this);

        // Logged-in users, and users whose Fit history was already synced, get server history.
        // Everyone else gets history computed locally from Google Fit.
        if (AppUtils.isLoggedIn(this) || wrapper.getBoolean("NON_LOGGED_IN_HISTORY_SYNCED", false)) {
            makeHistoryRequest();
        } else {
            getGoogleFitHistory();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.menu_share){
            getShareIntent();
            return true;
        }else if (itemId == android.R.id.home){
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Removes a blank-history fragment that is still attached after a pause, for example one whose
     * timed removal was skipped because the activity was not resumed. No animation is used here.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG_BLANK_HISTORY);
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(R.string.steps_history);
        Bundle bundle = new Bundle();
        // A cached history, from either fetch path, is drawn at once. Without one, the progress
        // bar shows until a fetch callback hides it.
        final UserHistory history = (UserHistory) GsonHelper.fromJson(wrapper.getString("USER_HISTORY"), UserHistory.class,
                getTypeAdapters());
        if (history != null) {
            historyResponse(history);
            cachedDataAvailable = true;
            historyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }

        String goalText = AppUtils.formatIntString(goalSteps);
        goalCount.setText(appendSteps(goalText));
        long millis = AppUtils.getInstallDate(this);
        // Logs the install-date value converted to minutes with the history view event, then
        // counts one app interaction toward ads.
        bundle.putInt("MinsSinceInstall", (int)AppUtils.convertToTimeUnit(millis, TimeUnit.MINUTES));
        FirebaseAnalyticsHelper.getAppEventsLogger(getApplicationContext()).logEvent("HistoryView_A", bundle);
        AdHelper.incrementAppInteractionsSinceAds(getApplicationContext());
    }

}
