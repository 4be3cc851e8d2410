/*
 * Posts the daily goal and the notification flag to the settings endpoint as one JSON body and
 * records the outcome locally. Each instance handles one kind of update: one constructor takes a
 * new notification flag and reuses the stored goal, the other takes a new goal and reuses the
 * stored flag. settingType tells OnResponseReceived which half to apply. Calling uploadGoal sends
 * the request, and the HttpAsyncListener callback writes preferences only on HTTP 200.
 */
package com.daltedex.stepup.utlities;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.stepmodel.UserSettings;
import com.daltedex.stepup.stepmodel.networkrequest.PostRequest;
import com.daltedex.stepup.stepmodel.networkrequest.UserRequest;
import com.daltedex.stepup.activities.FirstRunGoalActivity;
import com.daltedex.stepup.activities.HistoryActivity;
import com.daltedex.stepup.activities.SettingsActivity;
import com.daltedex.stepup.asynctask.HttpAsyncListener;
import com.daltedex.stepup.asynctask.HttpAsyncTask;

import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class GoalUpload implements HttpAsyncListener<Void> {
	// SharedPreference keys
	public final static String GOAL_UPLOADED = "goalUploaded";
	private final static String GOAL_UPDATE = "GOAL_UPDATE";
	private final static String NOTIFICATION_UPDATE = "NOTIFICATION_UPDATE";
	public final static String NOTIFICATION_SETTINGS = "notificationSettings";
	public final static String GOAL_VALUE = "goalValue";

	private final static StepUpLogger logger = StepUpLogger.getLogger("GoalUpload");
	private final String settingType;

	private final boolean notificationsEnabled;
	private final int goal;

	private final Activity activity;
	private final FirebaseAnalyticsHelper analyticsHelper;

	public GoalUpload(Activity activity, boolean notificationsEnabled) {
		this.activity = activity;
		this.notificationsEnabled = notificationsEnabled;
		this.goal = SharedPreferencesWrapper.getInstance().getInt(GOAL_VALUE);
		this.settingType = NOTIFICATION_UPDATE;
		this.analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(activity);
	}

	public GoalUpload(Activity activity, int goal) {
		this.activity = activity;
		this.goal = goal;
		this.notificationsEnabled = SharedPreferencesWrapper.getInstance().getBoolean(NOTIFICATION_SETTINGS, true);
		this.settingType = GOAL_UPDATE;
		this.analyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(activity);
	}

	/**
	 * With no network a dialog is shown and no request is made, so OnResponseReceived never runs
	 * and preferences stay unchanged. OAuth headers are attached only for logged-in users;
	 * otherwise null is passed.
	 */
	private void makeSettingsRequest(UserSettings settings)
	{
		if (AppUtils.isNetworkConnected(this.activity))
		{
			AsyncTask settingsAsyncTask = new HttpAsyncTask<>(this);

			String serializedSettings = GsonHelper.toJson(settings, null);
			String url = this.activity.getString(R.string.settings, AppUtils.getInstallationId());
			Map headers = AppUtils.isLoggedIn(this.activity.getApplicationContext())? AppUtils.getOauthHeaders(this.activity.getApplicationContext()) : null;
			settingsAsyncTask.execute(new UserRequest[]{new PostRequest(url, headers, serializedSettings, null, null)});
		}
		else
		{
			AppUtils.showNoNetworkDialog(this.activity);
		}
	}

	@Override
	public void OnResponseReceived(ServerResult<Void> result) {
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance();
		if(settingType.equals(GOAL_UPDATE))
		{
			boolean goalUploaded = false;
			// The old goal is read before the success branch overwrites it, so analytics receives
			// both the old and the new goal. Any activity other than the three listed is reported
			// as leaderboard.
			int previousGoal = sharedPreferences.getInt(GOAL_VALUE, 0);
			String currentScreen;
			if (activity instanceof SettingsActivity) {
				currentScreen = "Settings";
			} else if (activity instanceof HistoryActivity) {
				currentScreen = "History";
			} else if (activity instanceof FirstRunGoalActivity) {
				currentScreen = "FRE";
			} else {
				currentScreen = "leaderboard";
			}

			if (result != null && result.getHttpStatus() == HttpsURLConnection.HTTP_OK){
				logger.info("goal uploaded to server");
				// The goal is saved and shown on screen only when the server accepts it. On
				// failure the stored goal stays as it was and GOAL_UPLOADED is set false.
				sharedPreferences.putInt(GOAL_VALUE, goal);

				goalUploaded = true;
				sharedPreferences.putBoolean(GOAL_UPLOADED, true);

				if (activity instanceof SettingsActivity) {
					((SettingsActivity) activity).setTextForTextView(R.id.daily_goal_value, AppUtils.formatIntString(goal));
				}

				else if (activity instanceof HistoryActivity) {
					TextView goalCount = (TextView) activity.findViewById(R.id.goal_count);
					goalCount.setText(activity.getString(R.string.number_of_steps, AppUtils.formatIntString(goal)));
				}
			}
			else{
				logger.warning("goal upload failed");
				sharedPreferences.putBoolean(GOAL_UPLOADED, false);
			}
			analyticsHelper.logGoalEdit(currentScreen, previousGoal, goal, goalUploaded);
		}
		else if(settingType.equals(NOTIFICATION_UPDATE))
		{
			if (result != null && result.getHttpStatus() == HttpsURLConnection.HTTP_OK){
				sharedPreferences.putBoolean(NOTIFICATION_SETTINGS, notificationsEnabled);
				logger.info("notifications updated to server");
			}
			else{
				// A null result is logged to analytics with error code -1, and in either failure
				// case the stored notification flag keeps its earlier value.
				int errorCode = -1;
				if (result != null) {
					errorCode = result.getHttpStatus();
				}
				logger.warning("notifications update failed");
				analyticsHelper.logServerCalls("ServerError_A", "NotificationsSettings", "ErrorCode", errorCode);
			}
		}
	}

	public void uploadGoal(){
		UserSettings settings = new UserSettings();
		settings.goal = goal;
		settings.notificationsEnabled = notificationsEnabled;
		makeSettingsRequest(settings);
	}
}
