/*
 * Shows the user's alerts as a list that loads older pages while it scrolls. onCreate reads the
 * unread count from the launching intent and requests the first page with the current time as its
 * cursor. It then builds the list and its scroll listener, which requests each later page with the
 * time of the last alert already shown. Every reply holding alerts is appended to the adapter and
 * followed by a PUT that marks alerts as seen, zeroes unreadCount and sets
 * MainActivity.seenAlertsCount.
 */
package com.daltedex.stepup.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.TypeAdapter;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.alerts.Alerts;
import com.daltedex.stepup.stepmodel.alerts.AlertsModel;
import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.stepmodel.networkrequest.GetRequest;
import com.daltedex.stepup.stepmodel.networkrequest.UserRequest;
import com.daltedex.stepup.utlities.AdHelper;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.Utlities.SimpleDateFormatTypeAdapter;
import com.daltedex.stepup.utlities.DoubleTypeAdapter;
import com.daltedex.stepup.utlities.EndlessRecyclerViewScrollListener;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.adapters.AlertsViewAdapter;
import com.daltedex.stepup.asynctask.HttpAsyncListener;
import com.daltedex.stepup.asynctask.HttpAsyncTask;
import com.daltedex.stepup.databinding.ActivityAlertsBinding;
import com.daltedex.stepup.navigation.MainTab;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class AlertsActivity extends SecondaryActivity implements
        HttpAsyncListener<Alerts> {

    /**
     * Extra key written by getActivityIntent and read in onNewIntent, so the count is picked up
     * both on a fresh launch and on a relaunch with a new intent.
     */
    private static final String EXTRA_UNREAD_COUNT = "AlertsActivity.extra.unread.count";
    RecyclerView alertsRecycleView;
    ProgressBar alertsProgressBar;
    ProgressBar alertsEndProgressBar;
    private AlertsViewAdapter alertsViewAdapter;
    /**
     * True only between onCreate and the first onResume, letting that first resume skip clearing
     * the unread marks the first page is about to show.
     */
    private boolean activityStart = false;
    /**
     * Unread count passed to the adapter with each page; resetAlertsCount zeroes it, so only the
     * first page that arrives gets the launch value.
     */
    private int unreadCount;

    private EndlessRecyclerViewScrollListener createInfiniteScrollListener(final LinearLayoutManager linearLayoutManager) {
        return new EndlessRecyclerViewScrollListener() {
            {
                layoutManager = linearLayoutManager;
            }

            @Override
            public void onLoadMore() {
                // The dateTime of the last alert in the adapter is sent as the cursor, so the next
                // page is keyed on where the current list ends.
                final List<AlertsModel> alertsModelList = alertsViewAdapter.getAlertsList();
                final AlertsModel lastAlert = alertsModelList.get(alertsModelList.size() - 1);
                getAlerts(lastAlert.dateTime);
                alertsEndProgressBar.setVisibility(View.VISIBLE);
            }
        };
    }

    public static Intent getActivityIntent(final Context context, int unreadAlertsCount) {
        final Intent intent = new Intent(context, AlertsActivity.class);
        intent.putExtra(EXTRA_UNREAD_COUNT, unreadAlertsCount);
        return intent;
    }

    private void getAlerts(Date firstAlertDate) {
        // The cursor is written in UTC with the pattern yyyy-MM-dd'T'HH:mm:ss, so on a UTC+2
        // device a local 10:00:00 is sent as 08:00:00; this also leaves the shared
        // dateFormatTimeZone set to UTC.
        String url = getString(R.string.alerts, AppUtils.getInstallationId(),
                StorageUtils.getTimeString(firstAlertDate, StorageUtils.dateFormatTimeZone, TimeZone.getTimeZone("UTC")));

        Map<String, String> headers = null;
        final String userId = AppUtils.getUserId(this);
        // A logged-out user id sends the request with null headers; any other id gets OAuth
        // headers.
        if (!Constants.loggedOutUser.equals(userId)) {
            headers = AppUtils.getOauthHeaders(this);
        }

        final GetRequest alertsRequest = new GetRequest(url, headers, Alerts.class, getTypeAdapters());
        final HttpAsyncTask<Alerts> alertsTask = new HttpAsyncTask<>(this);
        alertsTask.execute(alertsRequest);
    }

    /**
     * Builds a new map on each call; dates in replies are read with the same UTC pattern used for
     * the cursor, and primitive doubles go through DoubleTypeAdapter.
     */
    private static Map<Type, TypeAdapter<?>> getTypeAdapters() {
        Map<Type, TypeAdapter<?>> typeAdapterMap = new HashMap<>();
        typeAdapterMap.put(Date.class, new SimpleDateFormatTypeAdapter("yyyy-MM-dd'T'HH:mm:ss", "UTC"));
        typeAdapterMap.put(double.class, new DoubleTypeAdapter());
        return typeAdapterMap;
    }

    /**
     * Runs after the first request is sent in onCreate; OnResponseReceived writes to the adapter
     * created here.
     */
    private void initAlertsView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        alertsRecycleView.setLayoutManager(linearLayoutManager);
        alertsRecycleView.addOnScrollListener(createInfiniteScrollListener(linearLayoutManager));

        alertsViewAdapter = new AlertsViewAdapter(this, this);
        alertsRecycleView.setAdapter(alertsViewAdapter);
    }

    /**
     * Marks the alerts as seen with a PUT whose reply is ignored, and zeroes the local unread
     * count at once rather than after the server answers.
     */
    private void resetAlertsCount() {
        unreadCount = 0;
        final String url = getString(R.string.alerts_seen, AppUtils.getInstallationId());
        Map<String, String> headers = null;
        final String userId = AppUtils.getUserId(this);
        if (!Constants.loggedOutUser.equals(userId)) {
            headers = AppUtils.getOauthHeaders(this);
        }

        final Map<Type, TypeAdapter<?>> typeAdapterMap = getTypeAdapters();

        final UserRequest alertsRequest = new UserRequest(url, headers, UserRequest.UserRequestType.PUT, Alerts.class, typeAdapterMap);
        final HttpAsyncTask<Alerts> alertsTask = new HttpAsyncTask<>(new HttpAsyncListener<Alerts>() {
            @Override
            public void OnResponseReceived(ServerResult<Alerts> serverResult) {
                // The seen reply is not a page of alerts.
            }
        });
        alertsTask.execute(alertsRequest);

        MainActivity.seenAlertsCount = true;
    }

    @Override
    public void OnResponseReceived(ServerResult<Alerts> serverResult) {
        // Spinners are hidden before the null checks so a failed or empty reply does not leave
        // them showing.
        alertsEndProgressBar.setVisibility(View.GONE);
        alertsProgressBar.setVisibility(View.GONE);
        if (serverResult == null) {
            return;
        }

        final Alerts alerts = serverResult.getResult();

        if (alerts == null) {
            return;
        }

        // With a launch count of 5, the first page is added with 5; resetAlertsCount then sets it
        // to 0, so pages loaded by scrolling are added with 0, and a PUT still goes out after
        // every page.
        alertsViewAdapter.addAlerts(alerts.data, unreadCount);
        resetAlertsCount();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityAlertsBinding binding = ActivityAlertsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        alertsRecycleView = binding.alertsRecyclerView;
        alertsProgressBar = binding.alertsProgressBar;
        alertsEndProgressBar = binding.alertsEndProgressBar;
        activityStart = true;
        // Routes the launch intent through onNewIntent so the unread extra is read in one place.
        onNewIntent(getIntent());
        setToolbarTitle(R.string.alerts_text);
        getAlerts(new Date(System.currentTimeMillis()));
        initAlertsView();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        unreadCount = intent.getIntExtra(EXTRA_UNREAD_COUNT, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!activityStart) {
            // Not the first resume after onCreate: clear the unread indicator.
            alertsViewAdapter.resetUnreadCount();
        }
        activityStart = false;
        AdHelper.incrementAppInteractionsSinceAds(getApplicationContext());
    }

    /**
     * Hands MainActivity a result naming the tab to show, then closes this screen.
     */
    public void returnToMainWithFocusOnFragment(MainTab fragment) {
        Intent result = MainActivity.getResultIntentWithFocusFragment(fragment);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
