/*
 * Static helpers behind the step app's screens: group actions, step and calorie arithmetic,
 * display formatting, invite links, sign-in state, notifications and purchase flags. Group rename,
 * delete and leave check sign-in and the user's role in App's static group list before confirming
 * in an AlertDialog. These, like the create and admin calls, send a request with getOauthHeaders
 * through HttpAsyncTask, whose callback updates App and shows a Toast. Invite flows cache Firebase
 * short links in SharedPreferencesWrapper and pass them to a launcher from
 * createInviteActivityLauncher or createGroupInviteActivityLauncher, which must be registered
 * first. The installation id, premium flag and launch history also live in those preferences.
 */
package com.daltedex.stepup.utlities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.parse.ParseInstallation;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.App;
import com.daltedex.stepup.stepmodel.BlockInformation;
import com.daltedex.stepup.stepmodel.CalorieInformationType;
import com.daltedex.stepup.stepmodel.DayType;
import com.daltedex.stepup.stepmodel.DistanceUnit;
import com.daltedex.stepup.stepmodel.EditProfileDetailsInfo;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.stepmodel.GetIAPInformation;
import com.daltedex.stepup.stepmodel.GroupCreatedInformation;
import com.daltedex.stepup.stepmodel.GroupData;
import com.daltedex.stepup.stepmodel.GroupNameInformation;
import com.daltedex.stepup.stepmodel.HeightUnit;
import com.daltedex.stepup.stepmodel.JoinGroupInfo;
import com.daltedex.stepup.stepmodel.PostIAPInformation;
import com.daltedex.stepup.stepmodel.ServerResponse;
import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.stepmodel.StepUpResponse;
import com.daltedex.stepup.stepmodel.UserGender;
import com.daltedex.stepup.stepmodel.WeightUnit;
import com.daltedex.stepup.stepmodel.networkrequest.DeleteRequest;
import com.daltedex.stepup.stepmodel.networkrequest.GetRequest;
import com.daltedex.stepup.stepmodel.networkrequest.PostRequest;
import com.daltedex.stepup.stepmodel.networkrequest.PutRequest;
import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.ProfileInformationActivity;
import com.daltedex.stepup.asynctask.HttpAsyncListener;
import com.daltedex.stepup.asynctask.HttpAsyncTask;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;

import org.jetbrains.annotations.Nullable;

public class AppUtils {

	/**
	 * Friend ids that getAnalyticsFriendString turns into analytics labels; they are compared as
	 * strings and never parsed.
	 */
	public static final String ACTIVE_BOT_ID = "100010476789700";
	public static final String LAZY_BOT_ID = "100010403146400";

	/**
	 * Shared logger tagged with this class's simple name; the server-result callbacks below use it
	 * for their null and success cases.
	 */
	public static final StepUpLogger logger = StepUpLogger.getLogger(AppUtils.class.getSimpleName());

	//handles the rename group call result
	private static void renameGroupServerCallResult(String groupId, String newGroupName, Context context,
	                                               ServerResult response) {
		// A null result is only logged. On HTTP 200 the local group in App is renamed in place,
		// GROUP_NAME_MODIFIED is set to true and a Toast confirms. Any other status is only
		// logged, so the local name stays as it was. The group must still be in App's list when
		// the answer arrives, because the index found here is used directly.
		if (response == null) {
			logger.warning("server response null in rename group call");
		} else {
			if (response.getHttpStatus() == 200) {
				logger.info("Group Renamed Successfully");
				int indexGroup = App.getIndexForGroupId(groupId);
				App.getGroupList().get(indexGroup).name = newGroupName;
				SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance();
				sharedPreferences.putBoolean(Constants.GROUP_NAME_MODIFIED, true);
				Toast.makeText(context, context.getString(R.string.rename_group_success), Toast.LENGTH_SHORT).show();
			} else {
				Log.d("RenameGroup", String.valueOf(response.getHttpStatus()));
			}
		}


	}

	/**
	 * Sends a PUT to the rename link for groupId with a JSON body holding the new name, and parses
	 * the answer as GroupCreatedInformation. The lambda captures the id and name so
	 * renameGroupServerCallResult can update App once the server agrees.
	 */
	public static void renameGroupServerCall(Context context, String groupId, String newGroupName) {


		Map<String, String> headerParams = getOauthHeaders(context.getApplicationContext());
		// getOauthHeaders builds a new HashMap on each call, so adding the JSON content type here
		// does not leak into other requests.
		headerParams.put("Content-Type", "application/json");
		String fetchLink = context.getString(R.string.rename_group_link, groupId);

		GroupNameInformation groupNameInformation = new GroupNameInformation(newGroupName);
		String groupNameJsons = GsonHelper.toJson(groupNameInformation, null);
		PutRequest renameGroupRequest = new PutRequest(fetchLink, headerParams, groupNameJsons,
				GroupCreatedInformation.class, null);
		new HttpAsyncTask<>(result -> renameGroupServerCallResult(groupId, newGroupName, context, result))
				.execute(renameGroupRequest);

	}

	/**
	 * The text is trimmed first, so a name of only spaces counts as empty. A name from 1 to
	 * Constants.maxGroupNameLength characters is sent, logged as GroupRenamed and the dialog
	 * closed. Otherwise a Toast says too short (empty) or too long, and the dialog stays open for
	 * another try.
	 */
	private static void renameGroupClick(EditText newNameFragment, Context context, String groupId,
	                                     AlertDialog renameGroup, View view) {
		String groupName = newNameFragment.getText().toString().trim();
		if(!groupName.isEmpty() && groupName.length() <= Constants.maxGroupNameLength) {
			renameGroupServerCall(context, groupId, groupName);
			FirebaseAnalyticsHelper.getAppEventsLogger(context).logEvent("GroupRenamed");
			renameGroup.dismiss();
		} else {
			if(groupName.isEmpty()) {
				Toast.makeText(context, context.getString(R.string.group_name_too_short),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context, context.getString(R.string.group_name_too_long),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * No-op click handlers like this one give the OK buttons of the information dialogs a
	 * listener; AlertDialog still dismisses the dialog after it runs.
	 */
	private static void ignoreRenameGroupPromptBody(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	private static void ignoreRenameGroupClickBody(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	/**
	 * Negative-button handler: cancel() fires any cancel listener and then dismisses the dialog.
	 */
	private static void cancelRenameGroupBody(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}

	/** A short haptic buzz on the activity's window. */
	public static void vibrate(Activity activity) {
		activity.getWindow().getDecorView().performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
	}

	/** Builds the activity again, so what it shows follows changed settings. */
	public static void refreshActivity(Activity activity) {
		activity.recreate();
	}

	/**
	 * Opens a web page in the browser; without one, the user is told that it could not open.
	 */
	public static void openUrl(Context context, String url) {
		// Unlike openWebBrowser, which checks resolveActivity first, this tries to start the
		// activity and catches ActivityNotFoundException when no app can open the url.
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (android.content.ActivityNotFoundException e) {
			Toast.makeText(context, R.string.link_open_failed, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Tells a signed-out user that what they tried needs an account.
	 */
	public static void promptSignIn(Context context, String source) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.join_group_sign_in_title)
				.setMessage(R.string.sign_in_prompt_message)
				.setPositiveButton(R.string.dialog_ok, null)
				.show();
	}

	/**
	 * Takes and returns Void so it fits a (Context, Void) to Void function shape; callers in this
	 * class pass null and ignore the result. setCancelable(false) means only the OK button closes
	 * it.
	 */
	private static Void buildRenameGroupNotAdminDialog(Context context, Void ignored) {

		AlertDialog.Builder renameGroupAlertDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.rename_group_title)
						.setMessage(R.string.rename_warning_not_admin)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreRenameGroupPromptBody);
		renameGroupAlertDialog.show();
		return null;
	}

	/**
	 * Shown when renaming is tried while signed out; it reuses the create-group sign-in message.
	 */
	private static Void buildRenameGroupLoginDialog(Context context, Void ignored) {
		AlertDialog.Builder renameGroupAlertDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.group_actions_logout_title)
						.setMessage(R.string.create_group_without_login_msg)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreRenameGroupClickBody);
		renameGroupAlertDialog.show();
		return null;
	}

	/**
	 * Leave-group counterpart of the sign-in dialog, with the same title and message as the rename
	 * and delete ones.
	 */
	private static Void buildLeaveGroupLoginDialog(Context context, Void ignored) {
		AlertDialog.Builder renameGroupAlertDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.group_actions_logout_title)
						.setMessage(R.string.create_group_without_login_msg)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreLeaveGroupPromptBody);
		renameGroupAlertDialog.show();
		return null;
	}
	/**
	 * Shown by leaveGroup when the user has at most one group, and by openScreen when the group
	 * list comes back empty.
	 */
	private static Void buildNoGroupsToManageDialog(Context context, Void ignored) {

		AlertDialog.Builder noGroupDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.action_manage_groups)
						.setMessage(R.string.no_groups_to_manage)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreLeaveGroupClickBody);
		noGroupDialog.show();
		return null;
	}

	/**
	 * Shown by createNewGroup when getUserId reports the logged-out marker.
	 */
	private static Void buildCreateGroupLoginDialog(Context context, Void ignored) {

		AlertDialog.Builder createGroupAlertDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.create_group_without_login_title)
						.setMessage(R.string.create_group_without_login_msg)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreCreateGroupClickBody);
		createGroupAlertDialog.show();
		return null;
	}

	//handles the create group call result
	private static void handleCreateGroupResult(Context context, ServerResult response) {
		if (response == null) {
			logger.warning("server response null in create group call");
		} else if (response.getHttpStatus() == 200) {
			logger.info("Group Created Successfully");
			GroupCreatedInformation resultForGroupCreated = (GroupCreatedInformation) response.getResult();
			if (resultForGroupCreated != null) {
				resultForGroupCreated.getGroupId();
				FirebaseAnalyticsHelper.getAppEventsLogger(context).logEvent("GroupCreated");
			}
		} else {
			Log.d("CreateGroup", String.valueOf(response.getHttpStatus()));
		}
	}

	/**
	 * Shown by deleteGroup to signed-out users before any group lookup happens.
	 */
	private static Void buildDeleteGroupLoginDialog(Context context, Void ignored) {

		AlertDialog.Builder deleteGroupAlertDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.group_actions_logout_title)
						.setMessage(R.string.create_group_without_login_msg)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreDeleteGroupClickBody);
		deleteGroupAlertDialog.show();
		return null;
	}

	/**
	 * Shown by deleteGroup when the user's role in the group is not admin.
	 */
	private static Void buildDeleteGroupNotAdminDialog(Context context, Void ignored) {

		AlertDialog.Builder deleteGroupAlertDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.delete_group_title)
						.setMessage(R.string.delete_warning_not_admin)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreDeleteGroupPromptBody);
		deleteGroupAlertDialog.show();
		return null;
	}

	private static void ignoreDeleteGroupPromptBody(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	private static void ignoreDeleteGroupClickBody(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	private static void ignoreCreateGroupClickBody(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	//handles the delete group call result
	private static void deleteGroupServerCallResult(Context context, String groupId, String groupName, ServerResult response) {
		// Unlike rename, every failure here shows a Toast naming the group: a null result and a
		// non-200 status both use delete_group_failed. Only on 200 is the group removed from App's
		// list, so the local list changes only after the server confirms.
		if (response == null) {
			logger.warning("server response null in delete group call");
            Toast.makeText(context, context.getString(R.string.delete_group_failed,
                    groupName), Toast.LENGTH_SHORT).show();
		} else {
			if (response.getHttpStatus() == 200) {
				logger.info("Group Deleted Successfully");
				App.removeGroup(groupId);
				Toast.makeText(context, context.getString(R.string.delete_group_success,
						groupName), Toast.LENGTH_SHORT).show();
			} else {
				Log.d("DeleteGroup", String.valueOf(response.getHttpStatus()));
				Toast.makeText(context, context.getString(R.string.delete_group_failed,
						groupName), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private static void cancelDeleteGroupBody(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}

	//deletes the group on the server
	public static void deleteGroupServerCall(Context context, String groupId, String groupName) {


		// A DELETE with no body goes to the group's delete link, so no JSON content type is added,
		// unlike the leave call.
		Map<String, String> headerParams = getOauthHeaders(context.getApplicationContext());
		String fetchLink = context.getString(R.string.delete_group_link, groupId);

		DeleteRequest deleteGroupRequest = new DeleteRequest(fetchLink, headerParams,
				GroupCreatedInformation.class, null);
		new HttpAsyncTask<>(result -> deleteGroupServerCallResult(context, groupId, groupName, result))
				.execute(deleteGroupRequest);

	}

	//Delete the group at the given index after confirmation
	public static void deleteGroup(final Context context, final String groupName, final int groupIndex) {

		// The checks run in order: signed-out users get the sign-in dialog, non-admins get the
		// not-admin dialog, and only an admin sees the confirmation, whose positive button starts
		// the server call. groupIndex must be a valid index into App's group list.
		final String userId = AppUtils.getUserId(context);

		//check whether user is logged in
		if (Constants.loggedOutUser.equals(userId)) {
			buildDeleteGroupLoginDialog(context, null);
			return;
		}

		// The id is read now, before the dialog, so the button's callback uses this group even if
		// the list shifts while the dialog is open.
		final App.Group group = App.getGroupList().get(groupIndex);
		final String groupId = group.id;

		// group.role must not be null, since equals is called on it.
		if (!group.role.equals(Constants.GROUP_ROLE_ADMIN)) {
			buildDeleteGroupNotAdminDialog(context, null);
			return;
		}

		//prompt for confirmation
		AlertDialog.Builder deleteGroupAlertDialog = new AlertDialog.Builder(context);
		deleteGroupAlertDialog.setTitle(context.getString(R.string.confirm_deletion_title, groupName));
		deleteGroupAlertDialog.setMessage(R.string.confirm_group_delete);
		// The request is sent and GroupDeleted logged before the server answers, so the event
		// counts confirmed attempts rather than successful deletions.
		deleteGroupAlertDialog.setPositiveButton(R.string.action_delete, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				deleteGroupServerCall(context, groupId, groupName);
				FirebaseAnalyticsHelper.getAppEventsLogger(context).logEvent("GroupDeleted");
				dialog.dismiss();
			}
		});
		deleteGroupAlertDialog.setNegativeButton(context.getString(R.string.dialog_cancel),
				AppUtils::cancelDeleteGroupBody);
		deleteGroupAlertDialog.create().show();
	}

	//Rename the group with the given name
	public static void renameGroup(final Context context, final String groupName, final int groupIndex) {

		// Signed-out users get the sign-in dialog and non-admins the not-admin dialog. For an
		// admin, groupName must equal the name stored at groupIndex; a mismatch only logs a
		// warning, so an index that no longer points at the named group opens no dialog.
		final String userId = AppUtils.getUserId(context);

		//check whether user is logged in
		if (Constants.loggedOutUser.equals(userId)) {
			buildRenameGroupLoginDialog(context, null);
		} else {
			//show confirmation dialouge
			AlertDialog.Builder renameGroupAlertDialog =
					new AlertDialog.Builder(context);

			final App.Group group = App.getGroupList().get(groupIndex);

			final String userRole = group.role;

			if(!userRole.equals(Constants.GROUP_ROLE_ADMIN)) {
				buildRenameGroupNotAdminDialog(context, null);
			} else {

				final EditText newGroupNameFragment = new EditText(context);
				newGroupNameFragment.setHint(context.getString(R.string.enter_group_name));

				final String groupId = group.id;

				if (!group.name.equals(groupName)) {
					logger.warning("Wrong Group");
				} else {
					// The positive button gets a null listener here and a real one after show().
					// AlertDialog's own handler would dismiss on every tap, while the listener set
					// below keeps the dialog open when the name is rejected.
					renameGroupAlertDialog
							.setView(newGroupNameFragment)
							.setTitle(context.getString(R.string.action_new_name_group))
							.setPositiveButton(context.getString(R.string.action_rename), null)
							.setNegativeButton(context.getString(R.string.dialog_cancel),
									AppUtils::cancelRenameGroupBody);
					final AlertDialog renameGroup = renameGroupAlertDialog.create();
					renameGroup.show();
					// getButton returns the button only once the dialog has been shown, which is
					// why this step follows show().
					Button renameGroupClick = renameGroup.getButton(AlertDialog.BUTTON_POSITIVE);
					renameGroupClick.setOnClickListener(v -> renameGroupClick(newGroupNameFragment,
							context, groupId, renameGroup, v));
				}
			}
		}

	}

	/** Asks a logged-out user to log in first; the log-in button runs onLogin. */
	public static void promptLogin(Context context, kotlin.jvm.functions.Function0<kotlin.Unit> onLogin) {
		ContextExtensionsKt.showAlertDialog(context, context.getString(R.string.sign_in_prompt_title),
				context.getString(R.string.sign_in_prompt_message), context.getString(R.string.sign_in_prompt_button),
				context.getString(R.string.dialog_not_now), onLogin, null, true);
	}

	//create a new group
	public static void createNewGroup(final Context context) {
		// Signed-out users see the sign-in dialog. Others get one EditText wrapped in a vertical
		// LinearLayout, which lets the field have side margins inside the dialog. The Create
		// button follows the same rules as rename: trimmed, non-empty and at most
		// Constants.maxGroupNameLength characters.
		final String userId = AppUtils.getUserId(context);


		if (Constants.loggedOutUser.equals(userId)) {
			buildCreateGroupLoginDialog(context, null);
		} else {

			AlertDialog.Builder createNewGroupDailog = new AlertDialog.Builder(context);
			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			Resources r = context.getResources();
			// Converts 20 dp to pixels, rounded to the nearest whole number: at density 2.625 that
			// is 52.5 plus 0.5, so 53; at density 2.0 it is 40.5, cast to 40.
			int padding = (int) (20 * r.getDisplayMetrics().density + 0.5f);

			// Use a LinearLayout.
			final LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(lparams);
			layout.setOrientation(LinearLayout.VERTICAL);
			// Use an EditText view.
			final EditText promptText = new EditText(context);
			promptText.setHint(context.getString(R.string.enter_group_name));

			LinearLayout.LayoutParams lparamsEditText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lparamsEditText.setMargins(padding, 0, padding, 0);

			promptText.setLayoutParams(lparamsEditText);

			layout.addView(promptText);

			promptText.requestFocus();
			createNewGroupDailog
					.setView(layout)
					.setTitle(context.getString(R.string.action_create_group))
					.setPositiveButton(context.getString(R.string.action_create), null)
					.setNegativeButton(context.getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
			AlertDialog alertDialog = createNewGroupDailog.create();
			alertDialog.show();
			Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			// The listener is attached after show() for the same reason as in renameGroup: a
			// rejected name leaves the dialog open.
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// No analytics event is logged on this tap; handleCreateGroupResult logs
					// GroupCreated only once the server returns a body.
					String groupName = promptText.getText().toString().trim();
					if(!groupName.isEmpty() && groupName.length() <= Constants.maxGroupNameLength) {
						createGroupServerCall(context, groupName);
						alertDialog.dismiss();
					} else {
						if(groupName.isEmpty()) {
							Toast.makeText(context, context.getString(R.string.group_name_too_short),
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context, context.getString(R.string.group_name_too_long),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			});

		}

	}

	//Server call to leave a group
	public static void leaveGroupServerCall(Context context, String groupId, String groupName, String userId, String userType,
	                                        String userName, String friendInfoType) {


		// Serves both leaving and removing another member: the body names userId and userType, and
		// friendInfoType decides how the result is reported. It is a DELETE with a JSON
		// BlockInformation body, so the JSON content type is added here.
		Map<String, String> headerParams = getOauthHeaders(context.getApplicationContext());
		headerParams.put("Content-Type", "application/json");
		String fetchLink = context.getString(R.string.leave_group_link, groupId);
		BlockInformation blockInformation = new BlockInformation(userId, userType);
		String groupNameJsons = GsonHelper.toJson(blockInformation, null);
		DeleteRequest deleteGroupRequest = new DeleteRequest(fetchLink, headerParams, groupNameJsons,
				BlockInformation.class, null);
		// The lambda carries groupName, userName and friendInfoType so the result handler can word
		// its Toast without looking anything up again.
		new HttpAsyncTask<>(result -> leaveGroupServerCallResult(context, groupName, friendInfoType, userName,
				groupId, result))
				.execute(deleteGroupRequest);

	}

	private static void cancelLeaveGroupBody(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}

	//handles the leave group call result
	private static void leaveGroupServerCallResult(Context context, String groupName, String friendInfoType, String userName,
	                                        String groupId, ServerResult response) {
		// On 200 the wording depends on friendInfoType: for GROUP_ACTION_CHOICE_REMOVE_FROM_GROUP
		// it names the removed member and the group stays in App's list, since the current user is
		// still in it. Otherwise the group is removed locally and the message names the group.
		// Null results and other statuses are only logged, with no Toast.
		if (response == null) {
			logger.warning("server response null in delete group call");
		} else if(response.getHttpStatus() == 200) {
			logger.info("Group Left Successfully");
			String messageToDisplay = context.getString(R.string.left_group_success, groupName);
			if(Objects.equals(friendInfoType, Constants.GROUP_ACTION_CHOICE_REMOVE_FROM_GROUP)) {
				messageToDisplay = context.getString(R.string.remove_user_from_group_success, userName);
			} else {
				App.removeGroup(groupId);
			}
			Toast.makeText(context, messageToDisplay, Toast.LENGTH_SHORT).show();
		} else {
			Log.d("LeaveGroup", String.valueOf(response.getHttpStatus()));
		}
	}

	//handles the change admin previlages call result
	private static void makeGroupAdminResult(String groupId, String adminUserId, Context context, String userName,
	                                                 ServerResult response) {
		// On 200 the Toast names the new admin, found among the group's members by adminUserId,
		// alongside userName. No local role in App is changed here.
		if (response == null) {
			logger.warning("server response null in change admin prev call");
		} else {
			if (response.getHttpStatus() == 200) {
				String adminUserName = App.getGroupUserNameFromId(groupId, adminUserId);
				String messageToDisplay = context.getString(R.string.user_promoted_to_admin_message, adminUserName, userName);
				Toast.makeText(context, messageToDisplay, Toast.LENGTH_SHORT).show();
			} else {
				Log.d("ChangeAdminRights", String.valueOf(response.getHttpStatus()));
			}
		}
	}

	//Asks for confirmation, then leaves the group or removes a member from it
	public static void leaveGroup(final Context context, final int groupIndex,
	                                final String userId, final String userType, final String userName,
	                                  final String friendInfoType) {

		// Leaving is only offered when the user has more than one group; with one or none the
		// no-groups dialog appears instead. groupIndex must be a valid index into App's group
		// list, and the group's role must not be null.
		final String currentUserId = AppUtils.getUserId(context);


		//check whether user is logged in
		if (Constants.loggedOutUser.equals(currentUserId)) {
			buildLeaveGroupLoginDialog(context, null);
		} else {
			int numberOfGroups = App.getGroupList().size();

			//check whether user has more than one group
			if ( numberOfGroups > 1) {
				final App.Group group = App.getGroupList().get(groupIndex);
				final String groupId = group.id;
				final String userRole = group.role;
				final String groupName = group.name;

				// An admin whose today leaderboard lists more than one member gets a warning
				// Toast, but the confirmation dialog still follows.
				if(userRole.equals(Constants.GROUP_ROLE_ADMIN)) {
					List<FriendInformation> groupInfo = group.todayLeaderboard;
					if(groupInfo != null && groupInfo.size() > 1) {
						Toast.makeText(context,
								context.getString(R.string.delete_group_admin_warning_members_present),
								Toast.LENGTH_SHORT).show();
					}
				}

				//prompt for confirmation
				AlertDialog.Builder leaveGroupAlertDialog =
						new AlertDialog.Builder(context);

				String confirmationTitle = context.getString(R.string.confirm_leave_title, groupName);
				String confirmationMessage = context.getString(R.string.confirm_group_leave_message);
				int positiveActionString = R.string.text_leave;
				// Removing a member swaps the title, message and button text so they name that
				// member; the same leaveGroupServerCall runs either way.
				if(Objects.equals(friendInfoType, Constants.GROUP_ACTION_CHOICE_REMOVE_FROM_GROUP)) {
					confirmationTitle = context.getString(R.string.confirm_remove_from_group_title);
					confirmationMessage = context.getString(R.string.confirm_remove_from_group_message, userName);
					positiveActionString = R.string.action_remove_text;
				}
				leaveGroupAlertDialog.setTitle(confirmationTitle);
				leaveGroupAlertDialog.setMessage(confirmationMessage);
				leaveGroupAlertDialog.setPositiveButton(positiveActionString, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						leaveGroupServerCall(context, groupId, groupName, userId, userType,
								userName, friendInfoType);
						// GroupLeft is logged for both leaving and removing, at the moment the
						// user confirms.
						FirebaseAnalyticsHelper.getAppEventsLogger(context).logEvent("GroupLeft");
						dialog.dismiss();
					}
				});
				leaveGroupAlertDialog.setNegativeButton(context.getString(R.string.dialog_cancel),
						AppUtils::cancelLeaveGroupBody);
				final AlertDialog deleteGroup = leaveGroupAlertDialog.create();
				deleteGroup.show();
			} else {
				buildNoGroupsToManageDialog(context, null);
			}
		}

	}

	// Gives a group member admin rights
	public static void makeGroupAdmin(final Context context, final String groupId,
	                              final String adminUserId, final String userType, final String userName, boolean isChangeAdmin) {


		// Sends a PUT to the change-admin link with a JoinGroupInfo body of the member's id, type
		// and isChangeAdmin flag. Unlike the other group actions it shows no dialog and checks
		// neither sign-in nor role, so callers must do that before calling.
		String makeGroupAdminUrl = context.getString(R.string.change_admin_prev_link, groupId);
		Map<String, String> headerParams = getOauthHeaders(context.getApplicationContext());
		headerParams.put("Content-Type", "application/json");
		JoinGroupInfo joinGroupInfo = new JoinGroupInfo(adminUserId, userType, isChangeAdmin);
		String joinGroupInfoJson = GsonHelper.toJson(joinGroupInfo, null);
		PutRequest makeGroupAdminRequest = new PutRequest(makeGroupAdminUrl, headerParams, joinGroupInfoJson,
				JoinGroupInfo.class, null);
		new HttpAsyncTask<>(result -> makeGroupAdminResult(groupId, adminUserId, context, userName, result))
				.execute(makeGroupAdminRequest);
	}

	private static void ignoreLeaveGroupPromptBody(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	private static void ignoreLeaveGroupClickBody(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	/**
	 * Truncates toward zero at both steps: 12345.0 becomes 12345 and then "12k", and 1999.7
	 * becomes "1k". Exactly 1000 is not above the threshold, so it is formatted in full, as
	 * "1,000" in an English locale.
	 */
	public static String abbreviatedStepsString(double stepTaken) {
		int stepsTaken = (int) stepTaken;
		String formattedStepString = formatIntString(stepsTaken);
		if(stepTaken > 1000) {
			formattedStepString = stepsTaken / 1000 + "k";
		}
		return formattedStepString;
	}

	/**
	 * StorageUtils.NO_STEP_VALUE_INT marks a missing count and shows as "-". Other values use the
	 * default locale's grouping, so 12345 shows as "12,345" in English and "12.345" in German.
	 */
	public static String formatIntString(int stepTaken) {
		if(stepTaken == StorageUtils.NO_STEP_VALUE_INT) {
			return "-";
		}

		NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
		return formatter.format(stepTaken);
	}

	/**
	 * Always shows exactly one decimal with grouping: 1234.56 becomes "1,234.6" in English.
	 * HALF_DOWN moves a true half toward zero, and 2.25 is exact in binary, so it gives "2.2". NaN
	 * is shown as 0.0 and NO_STEP_VALUE as "-".
	 */
	public static String formatDoubleString(double stepTaken) {
		if(stepTaken == StorageUtils.NO_STEP_VALUE) {
			return "-";
		}
		if(Double.isNaN(stepTaken)) {
			stepTaken = 0;
		}
		NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
		formatter.setMaximumFractionDigits(1);
		formatter.setMinimumFractionDigits(1);
		formatter.setGroupingUsed(true);
		formatter.setRoundingMode(RoundingMode.HALF_DOWN);
		return formatter.format(stepTaken);
	}

	public static String formatDoubleToOneDecimal(double v) {
		// "0.#" drops a zero fraction and rounds half-even, so 3.0 gives "3" and 2.46 gives "2.5".
		// The decimal separator follows the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("0.#");
		return decimalFormat.format(v);
	}

	/**
	 * A null in either argument gives null instead of an exception, so callers can pass an unset
	 * date straight through.
	 */
	public static String formatDate(Date aDate, DateFormat dateFormat) {
		if (aDate == null || dateFormat == null) {
			return null;
		} else {
			return dateFormat.format(aDate);
		}
	}

	/**
	 * Picks the largest unit the elapsed time fills and truncates: 90 seconds gives 1 plus the
	 * minutes initial, and 25 hours gives 1 plus the days initial. Future dates and anything at
	 * most one second old give the "now" string. Otherwise the number and unit letter go into the
	 * elapsed_time_string pattern.
	 */
	public static String formatTimeSpanString(Date date, Context context) {
		long currentTime = System.currentTimeMillis();
		long dateTime = date.getTime();
		long elapsed = currentTime - dateTime;
		if (dateTime < currentTime && elapsed > 1000) {
			String elapsedTime;
			if (elapsed < MILIS_ONE_MINUTE) {
				elapsedTime = TimeUnit.MILLISECONDS.toSeconds(elapsed)
						+ context.getResources().getString(R.string.seconds_initial);
			} else if (elapsed < MILIS_ONE_HOUR) {
				elapsedTime = TimeUnit.MILLISECONDS.toMinutes(elapsed)
						+ context.getResources().getString(R.string.minutes_initial);
			} else if (elapsed < MILIS_ONE_DAY) {
				elapsedTime = TimeUnit.MILLISECONDS.toHours(elapsed)
						+ context.getResources().getString(R.string.hours_initial);
			} else {
				elapsedTime = TimeUnit.MILLISECONDS.toDays(elapsed)
						+ context.getResources().getString(R.string.days_initial);
			}
			return String.format(context.getResources().getString(R.string.elapsed_time_string), elapsedTime);
		}
		return context.getResources().getString(R.string.time_string_now);
	}

	/**
	 * Counts the TextView from initialValue to finalValue over 900 ms, reformatting each frame
	 * with the default locale's grouping. It counts down as well when finalValue is smaller. ofInt
	 * yields Integer values, which NumberFormat formats as numbers.
	 */
	public static void animateTextView(int initialValue, int finalValue, TextView textView) {
		NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());
		ValueAnimator valueAnimator = ValueAnimator.ofInt(initialValue, finalValue);
		valueAnimator.setDuration(900);
		valueAnimator.addUpdateListener(animation -> textView.setText(formatter.format(animation.getAnimatedValue())));
		valueAnimator.start();
	}

	/**
	 * Turns a bucketed fitness read into one DailyStepInformation per bucket: the first data
	 * point's steps, the bucket start moved to the start of its day, and a distance from
	 * getDistanceInMeters. A null response or no buckets gives null, but buckets without points
	 * give an empty list. contains relies on DailyStepInformation.equals to drop duplicates.
	 */
	public static List<DailyStepInformation> getStepInformation(DataReadResponse dataReadResponse) {
		if (dataReadResponse == null) {
			return null;
		} else {
			List<Bucket> allBuckets = dataReadResponse.getBuckets();
			if (allBuckets.isEmpty()) {
				return null;
			} else {
				List<DailyStepInformation> allDataPoints = new ArrayList<>();
				for (Bucket aBucket : allBuckets) {
					DataSet bucketDataSet = aBucket.getDataSet(DataType.AGGREGATE_STEP_COUNT_DELTA);
					// Every bucket must carry the aggregate step delta data set, so the read has
					// to be aggregated by that type; a bucket without it throws
					// NullPointerException here.
					Objects.requireNonNull(bucketDataSet);
					List<DataPoint> bucketDataPoints = bucketDataSet.getDataPoints();
					if (bucketDataPoints.size() > 0) {
						DataPoint getFirstDataPoint = bucketDataPoints.get(0);
						int getNumOfSteps = getFirstDataPoint.getValue(Field.FIELD_STEPS).asInt();
						Date bucketDate = new Date(aBucket.getStartTime(TimeUnit.MILLISECONDS));
						DailyStepInformation newStepInformation = new DailyStepInformation(getNumOfSteps,
								StorageUtils.getTimeAtStartOfDay(bucketDate), getDistanceInMeters(getNumOfSteps));
						if (!allDataPoints.contains(newStepInformation)) {
							allDataPoints.add(newStepInformation);
						}
					}
				}
				return allDataPoints;
			}
		}
	}

	/**
	 * Formats the hour in 24-hour form and parses it back, giving 0 to 23 in the default time
	 * zone.
	 */
	public static int getHourOfDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.getDefault());
		return Integer.parseInt(sdf.format(date));
	}

	/**
	 * Parses a year-month-day text and returns the full month name in the default locale, so a
	 * month field of 03 gives "March" in English. Text that does not parse prints a stack trace
	 * and returns an empty string.
	 */
	public static String getMonthInWords(String dateText) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd").parse(dateText);
			return new SimpleDateFormat("MMMM").format(date);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * The stored CALORIE_TYPE picks the formula: active calories from weight and milesWalked, or
	 * total calories that also add a basal estimate. If the type matches neither case,
	 * Integer.MIN_VALUE is returned unchanged.
	 */
	public static int getCalories(int milesWalked, SharedPreferencesWrapper sharedPreferences,
	                              boolean isNewUser) {
		String calorieInfoType = sharedPreferences.getString(ProfileInformationActivity.CALORIE_TYPE);
		int calculateCalorie = Integer.MIN_VALUE;
		switch (CalorieInformationType.getInformationType(calorieInfoType)) {
			case CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES:
				float userWeight = sharedPreferences.getFloat(ProfileInformationActivity.WEIGHT_VAL);
				String weightUnit = sharedPreferences.getString(ProfileInformationActivity.WEIGHT_UNIT);
				double weightInKg;
				WeightUnit weightMeasuringUnit = WeightUnit.getWeightValue(weightUnit);
				// Any unit other than kilogram is treated as pounds and converted.
				if (weightMeasuringUnit.equals(WeightUnit.WEIGHT_UNIT_KILOGRAM)) {
					weightInKg = userWeight;
				} else {
					weightInKg = poundToKilogram(userWeight);
				}
				calculateCalorie = getActiveCalories(milesWalked, weightInKg);
				break;
			case CALORIE_INFORMATION_TYPE_TOTAL_CALORIES:
				calculateCalorie = getTotalCalories(milesWalked, sharedPreferences,
						isNewUser);
				break;
		}
		return calculateCalorie;
	}

	/**
	 * Reads weight, height, age and gender from preferences and adds getMetabolicCalories to
	 * getActiveCalories. Height is stored in two ints: in centimetre mode the first holds the
	 * whole height and the second is ignored; otherwise they are feet and inches, so 5 ft 10 in is
	 * 70 inches and 177 cm after truncation.
	 */
	private static int getTotalCalories(int milesWalked, SharedPreferencesWrapper sharedPreferences,
	                                    boolean isNewUser) {
		float userWeight = sharedPreferences.getFloat(ProfileInformationActivity.WEIGHT_VAL);
		String weightUnit = sharedPreferences.getString(ProfileInformationActivity.WEIGHT_UNIT);
		double weightInKg;
		WeightUnit weightMeasuringUnit = WeightUnit.getWeightValue(weightUnit);
		if (weightMeasuringUnit.equals(WeightUnit.WEIGHT_UNIT_KILOGRAM)) {
			weightInKg = userWeight;
		} else {
			weightInKg = poundToKilogram(userWeight);
		}
		int feetHeight = sharedPreferences.getInt("heightVal1");
		int inchHeight = sharedPreferences.getInt("heightVal2");
		String heightUnit = sharedPreferences.getString("heightUnit");
		HeightUnit heightMeasuringUnit = HeightUnit.getEnum(heightUnit);
		int heightInCm;
		if (HeightUnit.HEIGHT_UNIT_CENTIMETERS.equals(heightMeasuringUnit)) {
			heightInCm = feetHeight;
		} else {
			int totalInch = feetHeight * 12 + inchHeight;
			heightInCm = inchesToCentimeters(totalInch);
		}
		int ageOfUser = sharedPreferences.getInt("Age");
		String gender = sharedPreferences.getString("Gender");
		UserGender userGender = UserGender.getGender(gender);
		int metabolicCalorieValue = getMetabolicCalories(weightInKg, heightInCm, ageOfUser, userGender,
				isNewUser);
		int activeCalorieValue = getActiveCalories(milesWalked, weightInKg);

		return metabolicCalorieValue + activeCalorieValue;
	}

	/**
	 * Divides by KG_TO_POUND and narrows to float, so 154 lb gives about 69.85 kg.
	 */
	public static float poundToKilogram(float weightInPounds) {
		return (float) (weightInPounds / KG_TO_POUND);
	}

	/**
	 * Truncates toward zero: 70 inches is 177.8 cm and returns 177.
	 */
	public static int inchesToCentimeters(int inches) {
		return (int) (inches * INCH_TO_CM);
	}

	/**
	 * STEPS_ONE_MILE is 2000, so 5000 steps is 2.5 miles.
	 */
	private static double convertToDistanceInMiles(double stepsTaken) {

		return stepsTaken / STEPS_ONE_MILE;
	}

	private static double convertToDistanceInKilometers(double stepsTaken) {

		// 1250 steps per kilometer
		return stepsTaken / 1250.0;

	}

	/**
	 * Goes through kilometres and truncates to whole metres: 1000 steps is 0.8 km, so 800 m, while
	 * a single step is 0.8 m and truncates to 0.
	 */
	public static int getDistanceInMeters(int stepsTaken) {

		double distanceInKilometers = convertToDistanceInKilometers(stepsTaken);
		return (int) (distanceInKilometers * 1000);
	}

	/**
	 * A null unit falls back to miles, and any unit without its own case returns 0. For example,
	 * 2500 steps is 1.25 miles or 2.0 km.
	 */
	public static double getDistance(double stepsTaken, DistanceUnit distanceType) {

		if (distanceType == null) {
			distanceType = DistanceUnit.DISTANCE_UNIT_MILE;
		}
		double distance = 0;

		switch (distanceType) {
			case DISTANCE_UNIT_MILE:
				distance = convertToDistanceInMiles(stepsTaken);
				break;
			case DISTANCE_UNIT_KM:
				distance = convertToDistanceInKilometers(stepsTaken);
				break;
			default:
				break;
		}

		return distance;
	}

	/**
	 * Linear in both inputs and truncated toward zero: 70 kg with milesWalked 10000 gives 70 ×
	 * 0.00065486 × 10000 = 458.4, returned as 458.
	 */
	private static int getActiveCalories(int milesWalked, double weightInKg) {
		return (int) (weightInKg * 0.00065486 * milesWalked);
	}

	/**
	 * Basal estimate of 10 per kg plus 6.25 per cm minus 5 per year of age, plus 5 for male and
	 * minus 161 for any other gender value, null included. For 70 kg, 175 cm, age 30, male: 700 +
	 * 1093.75 − 150 + 5 = 1648.75, truncated to 1648.
	 */
	public static int getMetabolicCalories(double weightInKg, int heightInCm, int age, UserGender gender,
	                                        boolean isNewUser) {
		int metabolicCalorieBurn = (int) (heightInCm * 6.25 + weightInKg * 10.0
				- age * 5.0 + (UserGender.USER_GENDER_MALE.equals(gender) ? 5.0 : -161.0));

		// A new user gets the daily figure scaled by whole hours since local midnight: at 15:40
		// that is 15 hours, so 1648 × 15 / 24 = 1030. hours is a long, so the product and division
		// use integer arithmetic.
		if (isNewUser) {
			Date today = new Date(System.currentTimeMillis());
			Date startOfDay = StorageUtils.getTimeAtStartOfDay(today);
			long diff = System.currentTimeMillis() - startOfDay.getTime();
			long hours = TimeUnit.MILLISECONDS.toHours(diff);
			metabolicCalorieBurn = (int) (hours * metabolicCalorieBurn / 24);
		}
		return metabolicCalorieBurn;
	}

	/**
	 * Cancelable by back and by a touch outside; OK has no listener, so it only dismisses.
	 */
	public static void showNoNetworkDialog(Context context) {
		AlertDialog.Builder noNetworkDialog = new AlertDialog.Builder(context);
		noNetworkDialog.setTitle(R.string.network_error_title);
		noNetworkDialog.setMessage(R.string.network_error_message);
		noNetworkDialog.setCancelable(true);
		noNetworkDialog.setPositiveButton(R.string.action_okay, null);
		Dialog dialog = noNetworkDialog.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return;
	}

	/**
	 * Its only button uses the Facebook SDK's cancel string and has no listener, so it just closes
	 * the dialog.
	 */
	public static void showBlockSelfDialog(Context context) {
		AlertDialog.Builder blockSelfDialog = new AlertDialog.Builder(context);
		blockSelfDialog.setTitle(R.string.block_self_title);
		blockSelfDialog.setMessage(R.string.block_self_message);
		blockSelfDialog.setCancelable(true);
		blockSelfDialog.setPositiveButton(com.facebook.common.R.string.com_facebook_loginview_cancel_action, null);
		Dialog dialog = blockSelfDialog.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return;
	}

	/**
	 * Signed-in users send OAuth headers; signed-out users send an empty header map and the
	 * request still goes out. Nothing happens when either id or type is null, empty or only
	 * spaces, and with no network the no-network dialog shows instead. The POST goes to the block
	 * link for this installation id, and the caller's listener receives the result.
	 */
	public static void blockFriend(String friendId, String friendType, AppCompatActivity activity,
	                               HttpAsyncListener<?> listener) {
		String userId = getUserId(activity);
		Map<String, String> headerParams = new HashMap<>();
		if (!Constants.loggedOutUser.equals(userId)) {
			headerParams = getOauthHeaders(activity.getApplicationContext());
		}
		if (friendId != null && !friendId.isEmpty() && !friendId.trim().isEmpty()
				&& friendType != null && !friendType.isEmpty() && !friendType.trim().isEmpty()) {
			if (isNetworkConnected(activity)) {
				String fetchLink = activity.getString(R.string.block, getInstallationId());
				BlockInformation blockInformation = new BlockInformation(friendId, friendType);
				PostRequest blockRequest = new PostRequest(fetchLink, headerParams,
						GsonHelper.toJson(blockInformation, null), null, null);
				new HttpAsyncTask<>(listener).execute(blockRequest);
			} else {
				showNoNetworkDialog(activity);
			}
		}
	}

	/**
	 * Called by the home tab's fragment when it is created. Nothing in the tree says what it set up,
	 * and no state of the fragment is left for it to initialize, so it does nothing.
	 */
	public static void setupFragment(androidx.fragment.app.Fragment fragment) {
	}

	/**
	 * Opens the invite dialog for the current group from the given activity; a null activity (a
	 * detached fragment) opens nothing.
	 */
	public static void launchFromActivity(androidx.fragment.app.FragmentActivity activity) {
		if (activity == null) return;
		com.daltedex.stepup.fragments.v2.GroupVo group = com.daltedex.stepup.fragments.v2.GroupsState.INSTANCE.getCurrentGroup();
		// A missing current group or user group passes a null id, and the invite dialog still
		// opens.
		String groupId = group == null || group.getUserGroup() == null ? null : group.getUserGroup().getGroupId();
		com.daltedex.stepup.activities.invitation.InviteDialogFragment.Companion.newInstance("Leaderboard", groupId)
				.show(activity.getSupportFragmentManager(), "invite_dialog");
	}

	/**
	 * Opens a group's screen from the screen named by source: the groups on the phone that the user
	 * is admin of are offered in a sheet (with none, a dialog says so), and screen opens its page for
	 * the group picked.
	 */
	public static void openScreen(FragmentActivity activity, String source,
	                              kotlin.jvm.functions.Function2<android.content.Context, com.daltedex.stepup.database.entity.GroupWithUserCount, kotlin.Unit> screen) {
		logger.info("openScreen from " + source);
		new androidx.lifecycle.ViewModelProvider(activity).get(com.daltedex.stepup.activities.SettingsActivityViewModel.class)
				.getUserGroups("manage_group_settings", (groups, total) -> {
					if (groups.isEmpty()) {
						buildNoGroupsToManageDialog(activity, null);
						return kotlin.Unit.INSTANCE;
					}
					List<com.daltedex.stepup.bottomsheet.OptionVo> options = new ArrayList<>();
					// Each option's id is its index in groups, so option.getId() below picks the
					// same element back; a null name shows as blank.
					for (int i = 0; i < groups.size(); i++) {
						String name = ((com.daltedex.stepup.database.entity.GroupWithUserCount) groups.get(i)).getUserGroup().getName();
						options.add(new com.daltedex.stepup.bottomsheet.OptionVo(i, name == null ? "" : name));
					}
					// The sheet is dismissed before screen runs, and screen's Unit is returned as
					// the click's result.
					new com.daltedex.stepup.bottomsheet.OptionsBottomSheet(null, null, options, (position, option, dialog) -> {
						dialog.dismiss();
						return screen.invoke(activity, (com.daltedex.stepup.database.entity.GroupWithUserCount) groups.get(option.getId()));
					}).show(activity);
					return kotlin.Unit.INSTANCE;
				});
	}

	/**
	 * Shows the first-run view of the given name (its text is the string resource of that name) the
	 * first time only, then runs onDone; once seen, onDone runs at once. A null activity does nothing.
	 */
	public static void showFreView(Activity activity, String viewName, kotlin.jvm.functions.Function0<?> onDone) {
		if (activity == null) return;
		SharedPreferencesWrapper preferences = com.daltedex.stepup.AppModule.getSharedPreferencesWrapper();
		if (preferences.getBooleanOrDefault(viewName, false)) {
			onDone.invoke();
			return;
		}
		// The seen flag is stored before the dialog shows, so the view counts as seen even if the
		// dialog never reaches OK.
		preferences.putBoolean(viewName, true);
		new AlertDialog.Builder(activity)
				.setMessage(activity.getResources().getIdentifier(viewName, "string", activity.getPackageName()))
				.setPositiveButton(R.string.dialog_ok, null)
				.setOnDismissListener(dialog -> onDone.invoke())
				.show();
	}

	/**
	 * Asks for profile, friend list and email permissions; the rerequest auth type lets
	 * permissions the user declined before be asked for again.
	 */
	public static void setupLoginButton(LoginButton loginButton) {
		loginButton.setPermissions(Arrays.asList(
				"public_profile",
				"user_friends", "email")
		);
		loginButton.setAuthType("rerequest");
	}

	/**
	 * The stored login type chooses the provider: for Facebook the current access token's user id,
	 * for Google the last signed-in account's id. Any other type, or a provider with no current
	 * session, gives Constants.loggedOutUser, which the group and invite flows compare against.
	 */
	public static String getUserId(Context context) {
		UserData userData = new UserData(context);
		String userId = Constants.loggedOutUser;
		if (userData.getLoginType().equals(Constants.FACEBOOK)) {
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			userId = accessToken == null ? Constants.loggedOutUser : accessToken.getUserId();
		} else if (userData.getLoginType().equals(Constants.GOOGLE)) {
			GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context.getApplicationContext());
			userId = account == null ? Constants.loggedOutUser : account.getId();
		}
		return userId;
	}

	/**
	 * True whenever getUserId finds a provider session for the stored login type.
	 */
	public static boolean isLoggedIn(Context context) {
		return !Constants.loggedOutUser.equals(getUserId(context));
	}

	/**
	 * Any id other than the two bot ids, null included, gives an empty string.
	 */
	public static String getAnalyticsFriendString(String friendId) {
		if (ACTIVE_BOT_ID.equals(friendId)) {
			return "ActiveBot";
		} else if (LAZY_BOT_ID.equals(friendId)) {
			return "LazyBot";
		}
		return "";
	}

	/**
	 * Appends parameter only when the url does not already contain it, so applying it twice leaves
	 * the url unchanged.
	 */
	private static String addSizeParameters(String url, String parameter) {
		if (url.contains(parameter)) {
			return url;
		} else {
			return url + parameter;
		}
	}

	/**
	 * Recognises three image hosts by substring and gives each its own size suffix: a width and
	 * height query for the Facebook graph, a size suffix for Google-hosted images, and a transform
	 * query for ImageKit; other urls pass through. url must not be null.
	 */
	public static String addSizeParametersToUrl(String url) {
		if (isFacebookUrl(url)) {
			return addSizeParameters(url, "?width=200&height=200");

		} else if(isGoogleUrl(url)) {
			return addSizeParameters(url, "=s96-c");

		} else if(isImageKitUrl(url)){
			return addSizeParameters(url, "?tr=w-200,h-200");

		} else {
			return url;
		}
	}

	private static boolean isGoogleUrl(String url) {
		return url.contains("googleusercontent.com");
	}

	private static boolean isImageKitUrl(String url) {
		return url.contains("imagekit.io");
	}

	private static boolean isFacebookUrl(String url) {
		return url.contains("graph.facebook.com");
	}

	/**
	 * Inclusive at both ends: (3, 5) draws nextInt(3), which is 0 to 2, and adds 3, giving 3, 4 or
	 * 5. maximum must be at least minimum, or nextInt throws.
	 */
	public static int getRandomInteger(int minimum, int maximum){
		return new Random().nextInt(maximum - minimum + 1) + minimum;
	}

	/**
	 * Only a 401 acts: it logs out of Facebook, signs out a Google client built with default
	 * sign-in options requesting email and an ID token for the app's client id, then clears local
	 * user data through UserData.userLogout. Any other status does nothing.
	 */
	public static void logOutIfUnAuthorized(int httpStatus, Context context) {
		if (httpStatus == 401) {
			//logOut from FB login
			LoginManager.getInstance().logOut();
			GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions
					.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestEmail()
					.requestIdToken(context.getResources().getString(R.string.new_google_oauth_client_id))
					.build();
			GoogleSignInClient googleSignInClient = GoogleSignIn
					.getClient(context, googleSignInOptions);
			googleSignInClient.signOut();
			new UserData(context).userLogout(context);
		}
	}

	/**
	 * Needs a signed-in user with a name, taken from the Facebook profile or the stored Google
	 * name; without one, the sign-in dialog shows. The name is cut to a first name by
	 * firstNameFrom before the link is built, and InviteTapped_A is logged only when the link flow
	 * starts.
	 */
	public static void showInviteDialog(Context context, ActivityResultLauncher<String> launcher, String source) {
		String userId = getUserId(context);

		if (Constants.loggedOutUser.equals(userId)) {
			buildInviteLoginDialog(context, null);
			return;
		} else {
			String userName;
			UserData userData = new UserData(context);
			if (userData.getLoginType().equals(Constants.FACEBOOK)) {
				Profile profile = Profile.getCurrentProfile();
				userName = profile != null ? profile.getName() : null;
			} else if (userData.getLoginType().equals(Constants.GOOGLE)) {
				userName = userData.getUserName();
			} else {
				userName = null;
			}

			if (TextUtils.isEmpty(userName)) {
				buildInviteLoginDialog(context, null);
				return;
			} else {
				userName = firstNameFrom(userName);
			}

			showInviteLink(context, launcher, userName, userData.getLoginType());

			FirebaseAnalyticsHelper.getAppEventsLogger(context)
					.logShareOrInvite(source, "InviteTapped_A");
		}
	}

	/**
	 * A short link cached in INVITE_LINK_PREF is reused at once and no new link is made; this link
	 * belongs to the user, not to a group. Otherwise a deep link carrying the AddFriend function,
	 * first name, user id and login type is wrapped in a Firebase short dynamic link, which
	 * onInviteLinkCreated caches and hands to the launcher. With a null launcher a cached link
	 * does nothing, and a new one is only cached.
	 */
	private static void showInviteLink(Context context, ActivityResultLauncher<String> launcher,
	                                   String inviterName, String loginType) {
		try {
			Uri deepLink;
			SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);

			String shortInviteLink = sharedPreferences.getString(INVITE_LINK_PREF);

			if (!TextUtils.isEmpty(shortInviteLink)) {
				if (launcher != null) {
					launcher.launch(shortInviteLink);
				}
				return;
			} else {
				deepLink = new Uri.Builder()
						.scheme("https")
						.authority("www.stridetracker.example")
						.path("/")
						.appendQueryParameter("function", "AddFriend")
						.appendQueryParameter("name", URLEncoder.encode(inviterName, Charsets.UTF_8.name()))
						.appendQueryParameter("id", AppUtils.getUserId(context))
						.appendQueryParameter("type", URLEncoder.encode(loginType, Charsets.UTF_8.name()))
						.build();
			}

			// A failed build goes only to Crashlytics through recordInviteLinkError, with no
			// message to the user; an encoding error or IllegalStateException thrown while
			// building shows the error Toast below.
			FirebaseDynamicLinks.getInstance().createDynamicLink()
					.setLink(deepLink)
					.setDomainUriPrefix("https://join.stridetracker.example")

					// Open links with this app on Android
					.setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
							.setMinimumVersion(126)
							.build())

					// Open links with the iOS app
					.setIosParameters(new DynamicLink.IosParameters.Builder("com.example.StrideTracker")
							.setAppStoreId("APP_STORE_ID")
							.setMinimumVersion("2.0.0")
							.build())

					.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
							.setTitle(context.getString(R.string.invite_social_metatag_title, inviterName))
							.setDescription(context.getString(R.string.invite_social_metatag_desc))
							.setImageUrl(Uri.parse("https://www.stridetracker.example/images/imgs/bannersmall.png"))
							.build())

					.setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder()
							.setForcedRedirectEnabled(true)
							.build())

					.setItunesConnectAnalyticsParameters(new DynamicLink.ItunesConnectAnalyticsParameters.Builder()
							.setProviderToken("PROVIDER_TOKEN")
							.setCampaignToken("Invite")
							.build())
					.setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder()
							.setSource("Invite")
							.setMedium("Invite")
							.setCampaign("Invite")
							.build())
					.buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
					.addOnSuccessListener(shortDynamicLink -> onInviteLinkCreated(context, sharedPreferences,
							launcher, shortDynamicLink))
					.addOnFailureListener(AppUtils::recordInviteLinkError);
		} catch (UnsupportedEncodingException | IllegalStateException hax) {
			FirebaseCrashlytics.getInstance().recordException(hax);
			Toast.makeText(context, R.string.invite_link_create_error, Toast.LENGTH_LONG).show();
			return;
		}

	}

	/**
	 * A null context, a missing ConnectivityManager or no active network all count as offline.
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context == null)
			return false;
		ConnectivityManager connectivityManager = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo activeNetworkInfo =
					connectivityManager.getActiveNetworkInfo();
			return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		}
		return false;
	}

	/**
	 * True only if a running process has the package's name and foreground importance; a null
	 * context or process list gives false. Processes of this app under other names are not
	 * counted.
	 */
	public static boolean isAppOnForeground(Context context) {
		if (context == null) {
			return false;
		}
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses == null) {
			return false;
		}
		String packageName = context.getPackageName();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& appProcess.processName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the friends group id as the group.
	 */
	public static List<FriendInformation> getFriendsInformationWithGroups(StepUpResponse response,
	                                                               DayType dayType) {
		return getFriendsInformationWithGroups(response, dayType, Constants.FRIENDS_GROUP_ID);
	}

	/**
	 * With no local groups, or an empty groupId, the list comes straight from the response for
	 * dayType. Otherwise a group neither known locally nor recently deleted is looked up in the
	 * response's groups and added to App when its name is not empty; a null groups list returns
	 * null.
	 */
	public static List<FriendInformation> getFriendsInformationWithGroups(StepUpResponse response,
	                                                                      DayType dayType, String groupId) {
		List<FriendInformation> friendInformations = null;
		if (App.groupList.isEmpty() || Objects.equals(groupId, "")) {
			friendInformations = StorageUtils.getFriendInformation(response, dayType);
		} else {
			int groupIndex = App.getIndexForGroupId(groupId);
			int deletedGroupIndex = App.recentlyDeletedGroupList.indexOf(groupId);
			if (groupIndex == -1 && deletedGroupIndex == -1) {
				List<GroupData> groups = StorageUtils.getGroupsInformation(response, dayType);
				if (groups == null) {
					return null;
				}
				for(GroupData groupFromServer : groups) {
					if(groupFromServer.id.equals(groupId) && !Objects.equals(groupFromServer.name, "")) {
						App.addGroup(new App.Group(groupId, groupFromServer.name, groupFromServer.role));
						break;
					}
				}
			}
			// groupIndex was taken before the add above, so a group added just now is not read on
			// this call and the result stays null.
			if (deletedGroupIndex == -1 && groupIndex != -1 && App.groupList.size() > groupIndex) {
				//check local data
				App.Group group = App.groupList.get(groupIndex);
				// Today's cached leaderboard is used only when not empty; the other day types use
				// their cached list even when it is empty.
				if(dayType == DayType.today && group.todayLeaderboard != null) {
					//only returns something if non empty, otherwise fetches from server again
					if(!group.todayLeaderboard.isEmpty()) {
						friendInformations = group.todayLeaderboard;
					}
				}
				else if(dayType == DayType.yesterday && group.yesterdayLeaderboard != null) {
					friendInformations = group.yesterdayLeaderboard;
				}
				else if(dayType == DayType.last7days && group.weekLeaderboard != null) {
					friendInformations = group.weekLeaderboard;
				}
				else if(dayType == DayType.month && group.monthLeaderboard != null) {
					friendInformations = group.monthLeaderboard;
				}
			}
		}
		return friendInformations;
	}

	/**
	 * A US locale gives month/day and every other locale day/month, without leading zeros: month
	 * 3, day 5 gives 3/5 in the US and 5/3 elsewhere.
	 */
	public static String getDateBasedOnLocale(Date date) {
		SimpleDateFormat dateFormatter;
		if (Locale.getDefault().equals(Locale.US)) {
			dateFormatter = new SimpleDateFormat("M/d", Locale.getDefault());
		} else {
			dateFormatter = new SimpleDateFormat("d/M", Locale.getDefault());
		}
		return StorageUtils.getTimeString(date, dateFormatter);
	}

	/**
	 * A null date shows "-/-". When differenceInDays between now and the date is 1 to 7, the
	 * weekday abbreviation is shown; 0, negative or larger differences use the numeric form of
	 * getDateBasedOnLocale.
	 */
	public static String getDateText(Date date) {
		if (date == null) {
			return "-/-";
		} else {
			String dateFormat = null;
			long diff = StorageUtils.differenceInDays(new Date(System.currentTimeMillis()), date);
			if (diff > 0 && diff <= 7) {
				dateFormat = "EEE";
			} else {
				if(Locale.getDefault().equals(Locale.US)) {
					dateFormat = "M/d";
				} else {
					dateFormat = "d/M";
				}
			}
			SimpleDateFormat dateFormatter = new SimpleDateFormat(
					dateFormat, Locale.getDefault());
			return StorageUtils.getTimeString(date, dateFormatter);
		}
	}

	/**
	 * Whole days since first install, truncated; -1 when the package lookup fails, which is also
	 * recorded.
	 */
	private static long getDaysSinceInstall(Context context) {
		long daysSinceInstall = -1;
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			daysSinceInstall = convertToTimeUnit(packageInfo.firstInstallTime, TimeUnit.DAYS);
		} catch (PackageManager.NameNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
		}
		return daysSinceInstall;
	}

	// this would not be resilient to device clock changes
	// caller needs to make sure that device clock has not changed
	public static long convertToTimeUnit(long time, TimeUnit timeUnit) {
		long timeDiff = System.currentTimeMillis() - time;
		return timeUnit.convert(timeDiff, TimeUnit.MILLISECONDS);
	}

	public static int getOsVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * Failure listener for short-link builds: the exception goes to Crashlytics and the user sees
	 * nothing.
	 */
	private static void recordInviteLinkError(Exception exception) {
		FirebaseCrashlytics.getInstance().recordException(exception);
	}

	/**
	 * Cache key for the single personal invite link, read by showInviteLink and written by
	 * onInviteLinkCreated.
	 */
	private static final String INVITE_LINK_PREF = "InviteShortLink";
	/**
	 * Prefix for per-group cache keys; the group id is appended, giving one stored link per group.
	 */
	private static final String GROUP_INVITE_LINK_PREF_FORMAT = "GroupInviteShortLink_";

	/**
	 * No sign-in check happens here. A group missing from App logs a warning and opens nothing,
	 * yet GroupInviteTapped_A is still logged. The inviter name may be null and is then sent as
	 * empty.
	 */
	public static void showGroupInviteDialog(Context context, ActivityResultLauncher<String> launcher, String source,
	                                   String groupId) {
		App.Group group = App.getGroupFromGroupId(groupId);
		if (group != null) {
			String userName;
			UserData userData = new UserData(context);
			if (userData.getLoginType().equals(Constants.FACEBOOK)) {
				Profile profile = Profile.getCurrentProfile();
				userName = profile != null ? profile.getName() : null;
			} else if (userData.getLoginType().equals(Constants.GOOGLE)) {
				userName = userData.getUserName();
			} else {
				userName = null;
			}

			showInviteToGroupLink(context, launcher, userName, group.name, groupId);
		} else {
			logger.warning("Group not found");
		}

		FirebaseAnalyticsHelper.getAppEventsLogger(context)
				.logShareOrInvite(source, "GroupInviteTapped_A");
	}

	/**
	 * Unlike showInviteLink, no cached group link is checked first, so every call builds a new
	 * short link and overwrites the stored one. The deep link carries the JoinGroup function, the
	 * group name and id, and the inviter name.
	 */
	private static void showInviteToGroupLink(Context context, ActivityResultLauncher<String> launcher,
	                                          String inviterName, String groupName, String groupId) {
		try {
			Uri deepLink;
			SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);

			String shortInviteLinkPref = GROUP_INVITE_LINK_PREF_FORMAT + groupId;

			deepLink = new Uri.Builder()
					.scheme("https")
					.authority("www.stridetracker.example")
					.path("/")
					.appendQueryParameter("function", "JoinGroup")
					.appendQueryParameter("name", URLEncoder.encode(groupName, Charsets.UTF_8.name()))
					.appendQueryParameter("id", URLEncoder.encode(groupId, Charsets.UTF_8.name()))
					.appendQueryParameter("inviterName", URLEncoder.encode(inviterName == null ? "" : inviterName, Charsets.UTF_8.name()))
					.build();

			FirebaseDynamicLinks.getInstance().createDynamicLink()
					.setLink(deepLink)
					.setDomainUriPrefix("https://join.stridetracker.example")

					// Open links with this app on Android
					.setAndroidParameters(new DynamicLink.AndroidParameters.Builder()
							.setMinimumVersion(148)
							.build())

					// Open links with the iOS app
					.setIosParameters(new DynamicLink.IosParameters.Builder("com.example.StrideTracker")
							.setAppStoreId("APP_STORE_ID")
							.setMinimumVersion("2.2.4")
							.build())

					.setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
							.setTitle(context.getString(R.string.invite_group_metatag_title, groupName))
							.setDescription(context.getString(R.string.invite_social_metatag_desc))
							.setImageUrl(Uri.parse("https://www.stridetracker.example/images/imgs/bannersmall.png"))
							.build())

					.setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder()
							.setForcedRedirectEnabled(true)
							.build())

					.setItunesConnectAnalyticsParameters(new DynamicLink.ItunesConnectAnalyticsParameters.Builder()
							.setProviderToken("PROVIDER_TOKEN")
							.setCampaignToken("GroupInvite")
							.build())
					.setGoogleAnalyticsParameters(new DynamicLink.GoogleAnalyticsParameters.Builder()
							.setSource("GroupInvite")
							.setMedium("GroupInvite")
							.setCampaign("GroupInvite")
							.build())
					.buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
					.addOnSuccessListener(shortDynamicLink -> onGroupInviteLinkCreated(context, sharedPreferences,
							shortInviteLinkPref, launcher, groupId, shortDynamicLink))
					.addOnFailureListener(AppUtils::recordInviteLinkError);
		} catch (UnsupportedEncodingException | IllegalStateException hax) {
			FirebaseCrashlytics.getInstance().recordException(hax);
			Toast.makeText(context, R.string.invite_link_create_error, Toast.LENGTH_LONG).show();
			return;
		}

	}

	/**
	 * Splits on single spaces and keeps the first token, adding the second when the first is one
	 * character: "x yz w" gives "x yz", "ab cd" gives "ab". A name of only spaces splits to
	 * nothing and is returned unchanged; a leading space makes the first token empty, so "" is
	 * returned.
	 */
	private static String firstNameFrom(String userName) {
		String[] nameTokens = userName.split(" ");
		if (nameTokens.length == 0) {
			return userName;
		}
		String firstName = nameTokens[0];
		if (firstName.length() == 1 && nameTokens.length >= 2) {
			firstName = firstName + " " + nameTokens[1];
		}
		return firstName;
	}

	/**
	 * Runs the optional callback when the share chooser returns, whatever its result, since
	 * parseResult always yields null.
	 */
	private static void onInviteActivityResult(InviteActivityResultCallback inviteStartActivityResult, Void noParamIgnore) {
		if (inviteStartActivityResult != null) {
			inviteStartActivityResult.onInviteActivityResult();
		}
	}

	/**
	 * Caches the short link under INVITE_LINK_PREF so later invites skip the network, then
	 * launches the share chooser on the UI thread; context must be an Activity for that cast. A
	 * success with no short link shows the error Toast.
	 */
	private static void onInviteLinkCreated(Context context, SharedPreferencesWrapper sharedPreferences,
	                               ActivityResultLauncher<String> launcher, ShortDynamicLink shortDynamicLink) {
		if (shortDynamicLink != null && shortDynamicLink.getShortLink() != null) {
			String shortInviteLink = shortDynamicLink.getShortLink().toString();

			sharedPreferences.putString(INVITE_LINK_PREF, shortInviteLink);

			if (launcher != null) {
				((Activity) context).runOnUiThread(
						() -> launchInviteLink(launcher, shortInviteLink)
				);
			}
		} else {
			Toast.makeText(context, R.string.invite_link_create_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Stores the link under the group's key and passes the group id, not the link, to the
	 * launcher. The group launcher's createIntent reads the link back from preferences by that id,
	 * so the store must come first.
	 */
	private static void onGroupInviteLinkCreated(Context context, SharedPreferencesWrapper sharedPreferences,
	                                            String shortInviteLinkPref, ActivityResultLauncher<String> launcher,
	                                            String groupId, ShortDynamicLink shortDynamicLink) {
		if (shortDynamicLink != null && shortDynamicLink.getShortLink() != null) {
			String shortInviteLink = shortDynamicLink.getShortLink().toString();

			sharedPreferences.putString(shortInviteLinkPref, shortInviteLink);

			if (launcher != null) {
				launcher.launch(groupId);
			}
		} else {
			Toast.makeText(context, R.string.invite_link_create_error, Toast.LENGTH_LONG).show();
		}
	}

	private static void launchInviteLink(ActivityResultLauncher<String> launcher, String link) {
		launcher.launch(link);
	}

	private static void ignoreInviteDialogClick(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	private static void cancelAcceptInviteDialog(final DialogInterface dialog, final int id) {
		dialog.cancel();
	}

	/**
	 * Treats the pasted text as a URI and opens it with ACTION_VIEW only if some activity can
	 * handle it, closing the dialog on success. Unresolvable text, a null parse or any exception
	 * shows the same error Toast and keeps the dialog open.
	 */
	private static void acceptInviteClick(EditText inviteLink, Context context, AlertDialog showInviteLinkPopup, View v) {
		try {
			Uri parsedUri = Uri.parse(inviteLink.getText().toString().trim());
			if (parsedUri != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(parsedUri);
				if (intent.resolveActivity(context.getPackageManager()) != null) {
					context.startActivity(intent);
					showInviteLinkPopup.dismiss();
				} else {
					Toast.makeText(context, context.getString(R.string.invitation_link_error_message),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, context.getString(R.string.invitation_link_error_message),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception hax) {
			Toast.makeText(context, context.getString(R.string.invitation_link_error_message),
					Toast.LENGTH_SHORT).show();
		}
	}

	private static void ignoreAcceptInviteDialog(final DialogInterface dialog, final int id) {
		//do nothing, continue loading data
	}

	/**
	 * Shown by showAcceptInviteDialog to signed-out users; same content as buildInviteLoginDialog.
	 */
	private static Void buildAcceptInviteLoginDialog(Context context, Void ignored) {
		AlertDialog.Builder inviteLoginAlertDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.invite_friends)
						.setMessage(R.string.invite_without_login_msg)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreAcceptInviteDialog);
		inviteLoginAlertDialog.show();
		return null;
	}

	/**
	 * Notified when a share chooser started by one of the invite launchers returns.
	 */
	public interface InviteActivityResultCallback {
		void onInviteActivityResult();
	}

	/**
	 * The contract's input is the invite link itself: createIntent fills the invite_text template
	 * with it and wraps an ACTION_SEND text intent in a chooser. As a registerForActivityResult
	 * call, it must run before the caller reaches the STARTED state.
	 */
	public static ActivityResultLauncher<String> createInviteActivityLauncher(ActivityResultCaller at,
	                                           @Nullable InviteActivityResultCallback inviteStartActivityResult) {
		return  at.registerForActivityResult(
				new ActivityResultContract<String, Void>() {

					@Override
					@NonNull
					public Intent createIntent(@NonNull Context context, String inviteLink) {
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.putExtra(Intent.EXTRA_TEXT, context.getResources()
								.getString(R.string.invite_text, inviteLink));
						sendIntent.setType("text/plain");

						Intent shareIntent = Intent.createChooser(sendIntent, "Send friends an invite link");
						return shareIntent;
					}

					@Override
					public Void parseResult(int resultCode, @Nullable Intent intent) {
						return null;
					}
				},
				result -> onInviteActivityResult(inviteStartActivityResult, result));
	}

	/**
	 * Here the input is a group id: createIntent reads that group's cached link from preferences
	 * and the group's name from App. The name is looked up only when a link is cached, so a
	 * missing link goes out with an empty name.
	 */
	public static ActivityResultLauncher<String> createGroupInviteActivityLauncher(ActivityResultCaller at,
	                                                  @Nullable InviteActivityResultCallback inviteStartActivityResult) {
		return  at.registerForActivityResult(
				new ActivityResultContract<String, Void>() {

					@Override
					@NonNull
					public Intent createIntent(@NonNull Context context, String groupId) {
						String pref = GROUP_INVITE_LINK_PREF_FORMAT + groupId;

						SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
						String inviteLink = sharedPreferences.getString(pref);
						String groupName = "";
						if (!TextUtils.isEmpty(inviteLink)) {
							App.Group group = App.getGroupFromGroupId(groupId);
							if (group != null) {
								groupName = group.name;
							}
						}
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.putExtra(Intent.EXTRA_TEXT, context.getResources()
								.getString(R.string.invite_group_text, groupName, inviteLink));
						sendIntent.setType("text/plain");

						Intent shareIntent = Intent.createChooser(sendIntent, "Send friends an invite link");
						return shareIntent;
					}

					@Override
					public Void parseResult(int resultCode, @Nullable Intent intent) {
						return null;
					}
				},
				result -> onInviteActivityResult(inviteStartActivityResult, result));
	}

	/**
	 * Shown to signed-out users and to signed-in users for whom no name is found.
	 */
	private static Void buildInviteLoginDialog(Context context, Void ignored) {
		AlertDialog.Builder inviteLoginAlertDialog =
				new AlertDialog.Builder(context)
						.setCancelable(false)
						.setTitle(R.string.invite_friends)
						.setMessage(R.string.invite_without_login_msg)
						.setPositiveButton(R.string.dialog_ok, AppUtils::ignoreInviteDialogClick);
		inviteLoginAlertDialog.show();
		return null;
	}

	/**
	 * Signed-in users get a dialog inflated from the accept-invite layout; the submit listener is
	 * attached after show() so that a bad link keeps the dialog open.
	 */
	public static void showAcceptInviteDialog(Context context, String source) {
		String userId = getUserId(context);

		if (Constants.loggedOutUser.equals(userId)) {
			buildAcceptInviteLoginDialog(context, null);
			return;
		} else {

			AlertDialog.Builder addFriendDialog = new AlertDialog.Builder(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View promptsView = inflater.inflate(R.layout.accept_invite_link_popup_layout, null);
			addFriendDialog.setView(promptsView);

			EditText inviteLink = (EditText) promptsView.findViewById(R.id.invite_link);

			addFriendDialog.setPositiveButton(context.getString(R.string.dialog_submit), null)
					.setNegativeButton(context.getString(R.string.dialog_cancel), AppUtils::cancelAcceptInviteDialog);
			AlertDialog showInviteLinkPopup = addFriendDialog.create();
			showInviteLinkPopup.show();
			inviteLink.requestFocus();
			Button positiveButton = showInviteLinkPopup.getButton(AlertDialog.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(v -> acceptInviteClick(inviteLink, context, showInviteLinkPopup, v));
		}
	}

    //handles the signout call result
    private static void signOutCallResult(ServerResult response) {
        // Only a null result and success are logged; other statuses pass without any output.
        if (response == null) {
            logger.warning("server response null in user sign out call");
        } else {
            if (response.getHttpStatus() == 200) {
                logger.info("Sign Out call successful");
            }
        }
    }

	public static void openWebBrowser(Context context, String urlString) {

        // A null context returns quietly; with no app able to view the url, a Toast says so.
        if (context == null) {
            return;
        }
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		} else {
            Toast.makeText(context, R.string.no_browser_available_to_open_the_link, Toast.LENGTH_SHORT).show();
        }
	}

	/** The token that the server's routes take in their installation_id segment: this installation's id. */
	public static String getAuthToken() {
		return getInstallationId();
	}

	/** The id that the server's routes take in their installation_id segment: this installation's id. */
	public static String getCurrentUserId() {
		return getInstallationId();
	}

	// The same id under the other names that callers fill the installation_id segment with.
	// getUserId(Context) is another value: the signed-in account's id.
	public static String getUserId() {
		return getInstallationId();
	}

	public static String currentUserId() {
		return getInstallationId();
	}

	public static String getAuthKey() {
		return getInstallationId();
	}

	public static String getAuthorization() {
		return getInstallationId();
	}

	// The install time and the time since a moment, under the names their callers use.
	public static long getInstallTime(Context context) {
		return getInstallDate(context);
	}

	public static long elapsedSince(long time, TimeUnit timeUnit) {
		return convertToTimeUnit(time, timeUnit);
	}

	public static long getTimeSince(long time, TimeUnit timeUnit) {
		return convertToTimeUnit(time, timeUnit);
	}

	/**
	 * Same as formatIntString, under the name its callers use.
	 */
	public static String formatNumber(int number) {
		return formatIntString(number);
	}

	/** Whether this is a debuggable (debug) build of the app. */
	public static boolean isDebugBuild(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * Calls setInstallationId first so the stored id exists before it is read; the value then
	 * stays the same across calls while preferences keep it.
	 */
	public static String getInstallationId() {
		setInstallationId();
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance();
		return sharedPreferences.getString("installationId");
	}


	/**
	 * An id already stored is kept. With no recorded AppActivates a random UUID is made and
	 * initialInstallBuild recorded; otherwise the Parse installation id is reused. The chosen id
	 * is stored, so each later call returns it.
	 */
	public static void setInstallationId() {
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance();
		String installationId = sharedPreferences.getString("installationId");
		if(!TextUtils.isEmpty(installationId)) {
			return;
		}
		if (sharedPreferences.getInt("AppActivates", 0) == 0) {
			// then generate random installation uuid
			installationId = UUID.randomUUID().toString();
			sharedPreferences.putInt("initialInstallBuild", 217);
		} else {
			installationId = ParseInstallation.getCurrentInstallation().getInstallationId();
		}
		sharedPreferences.putString("installationId", installationId);
	}

	/**
	 * Tags the BackgroundUpdate_A event with its source and the current hour, 0 to 23, from
	 * getHourOfDate.
	 */
	public static void logBackgroundEvent(String source, Context context) {
		Bundle bundle = new Bundle();
		bundle.putString("Source", source);
		int hourOfDay = AppUtils.getHourOfDate(new Date(System.currentTimeMillis()));
		bundle.putInt("HourOfDay", hourOfDay);
		FirebaseAnalyticsHelper.getAppEventsLogger(context)
				.logEvent("BackgroundUpdate_A", bundle);
	}

	/**
	 * False when the flag was never stored.
	 */
	public static boolean isUserPremium(Context context) {
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
		return sharedPreferences.getBoolean(Constants.IS_USER_PREMIUM, false);
	}

	/**
	 * markUserPremium and revokePremium only set the local flag; nothing is sent to the server.
	 */
	public static void markUserPremium(Context context) {
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
		sharedPreferences.putBoolean(Constants.IS_USER_PREMIUM, true);
	}

	public static void revokePremium(Context context) {
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
		sharedPreferences.putBoolean(Constants.IS_USER_PREMIUM, false);
	}

	/** Stores when the background step sync last succeeded, as the step handler does after an upload. */
	public static void finishStepSync(Context context) {
		String lastUpdatedTime = formatDate(new Date(System.currentTimeMillis()), StorageUtils.dateFormat1);
		SharedPreferencesWrapper.getInstance(context).putString("lastSyncedTime", lastUpdatedTime);
	}

	/**
	 * Drops stored launch times that are seven or more whole days old, writes the pruned list back
	 * and returns how many remain. Age is truncated to days, so a launch 6 days 23 hours ago still
	 * counts. Blank entries are dropped as well.
	 */
	public static int getAppLaunchesInLast7Days(SharedPreferencesWrapper sharedPreferencesWrapper) {
		List<String> last7DaysLaunches = sharedPreferencesWrapper.getLastSevenDaysLaunches();
		if (last7DaysLaunches == null || last7DaysLaunches.isEmpty()) {
			return 0;
		} else {
			List<String> newEntries = new ArrayList<>();
			for (String dateText : last7DaysLaunches) {
				if (!TextUtils.isEmpty(dateText)) {
					long diff = convertToTimeUnit(StorageUtils.getDateFromString(dateText,
							StorageUtils.dateFormatTime).getTime(), TimeUnit.DAYS);
					if (diff < 7) {
						newEntries.add(dateText);
					}
				}
			}
			sharedPreferencesWrapper.setLastSevenDaysLaunches(new ArrayList<>(newEntries));
			return newEntries.size();
		}
	}

	/**
	 * Prunes the same way, then appends the current time, so the list holds one entry per launch
	 * rather than per day: three launches today add three entries.
	 */
	public static void addAppLaunchForToday(SharedPreferencesWrapper sharedPreferencesWrapper) {
		List<String> last7DaysLaunches = sharedPreferencesWrapper.getLastSevenDaysLaunches();
		List<String> newEntries = new ArrayList<>();
		if (last7DaysLaunches != null && !last7DaysLaunches.isEmpty()) {
			for (String dateText : last7DaysLaunches) {
				if (!TextUtils.isEmpty(dateText)) {
					long diff = convertToTimeUnit(StorageUtils.getDateFromString(dateText,
							StorageUtils.dateFormatTime).getTime(), TimeUnit.DAYS);
					if (diff < 7) {
						newEntries.add(dateText);
					}
				}
			}
		}
		newEntries.add(StorageUtils.getTimeString(new Date(System.currentTimeMillis()),
				StorageUtils.dateFormatTime));
		sharedPreferencesWrapper.setLastSevenDaysLaunches(new ArrayList<>(newEntries));
	}

	/**
	 * Returns whole days since the stored last launch and then overwrites it with now, so a second
	 * call right after returns 0. With nothing stored it returns 0 and does not store the current
	 * time.
	 */
	public static long daysSinceLastAppLaunch(SharedPreferencesWrapper sharedPreferencesWrapper) {
		String lastLaunchTime = sharedPreferencesWrapper.getString(Constants.LAST_APP_LAUNCH);
		if (TextUtils.isEmpty(lastLaunchTime)) {
			return 0;
		} else {
			long diff = convertToTimeUnit(StorageUtils.getDateFromString(lastLaunchTime,
					StorageUtils.dateFormatTime).getTime(), TimeUnit.DAYS);
			sharedPreferencesWrapper.putString(Constants.LAST_APP_LAUNCH,
					StorageUtils.getTimeString(new Date(System.currentTimeMillis()),
							StorageUtils.dateFormatTime));
			return diff;
		}
	}

	/**
	 * True only when the active network is Wi-Fi; a missing service or no active network gives
	 * false. Unlike isNetworkConnected, context must not be null.
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.
				getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return (ni != null) && (ni.getType() == ConnectivityManager.TYPE_WIFI);
	}

	/**
	 * The package's versionName, or "" when the lookup fails, which is recorded to Crashlytics.
	 */
	public static String getAppVersion(Context context) {
		try {
			PackageInfo pInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			return "";
		}
	}

	// The build number is the package's version code; "" when the package can't be read.
	public static String getBuildNumber(Context context) {
		try {
			PackageInfo pInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return String.valueOf(androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(pInfo));
		} catch (PackageManager.NameNotFoundException e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			return "";
		}
	}

	/**
	 * Builds a footer of blank lines and bullet lines with API level, device model, app version
	 * and installation id, used as the body of the feedback email.
	 */
	private static String getFeedbackText(Context context) {
		String feedBack = "";
		feedBack += "\n \n \nDeveloper Support Information:";
		feedBack += "\n \u2022 OS API Level: " + Build.VERSION.SDK_INT;
		feedBack += "\n \u2022 Device: " + AppUtils.deviceInformation();
		String appVersion = AppUtils.getAppVersion(context);
		feedBack += "\n \u2022 AppVersion: " + appVersion;
		String userId = AppUtils.getInstallationId();
		feedBack += "\n \u2022 Id: " + userId;
		return feedBack;
	}

	/**
	 * Milliseconds since the epoch at first install; 0 for a null context or a failed lookup.
	 */
	public static long getInstallDate(Context context) {
		if (context == null) {
			return 0;
		} else {
			PackageInfo packageInfo;
			try {
				packageInfo = context.getPackageManager()
						.getPackageInfo(context.getPackageName(), 0);
				return packageInfo.firstInstallTime;
			} catch (PackageManager.NameNotFoundException e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
			return 0;
		}
	}

	/**
	 * Receives the chosen goal and whether it differs from the goal the dialog opened with.
	 */
	public interface GoalDialogPositiveButtonClick {
		void onClick(int currentGoal, boolean goalChanged);
	}

	/**
	 * Maps the picker row back to steps as row × GOAL_INTERVAL + GOAL_START. The rows in
	 * buildGoalDialog start at 2500 and step by 500, so those constants must equal them for the
	 * result to match the row shown: row 3 shows 4,000.
	 */
	private static void onGoalDialogPositiveClick(NumberPicker numberPicker, int oldGoal,
	                                              GoalDialogPositiveButtonClick onPositiveButtonClick,
	                                              DialogInterface dialog, int which) {
		int currentGoal = numberPicker.getValue() * Constants.GOAL_INTERVAL + Constants.GOAL_START;
		onPositiveButtonClick.onClick(currentGoal, currentGoal != oldGoal);
	}

	/**
	 * The goal dialog without the cancel button; the dialog is returned so its caller can dismiss it.
	 */
	public static AlertDialog showGoalDialog(FragmentActivity activity, int oldGoal,
	                                         GoalDialogPositiveButtonClick onPositiveButtonClick,
	                                         DialogInterface.OnDismissListener onCloseDialog) {
		// The cast requires the FragmentActivity to be an AppCompatActivity.
		return buildGoalDialog((AppCompatActivity) activity, oldGoal, false, onPositiveButtonClick, onCloseDialog);
	}

	/**
	 * Fills a NumberPicker with display strings from 2500 to 50000 in steps of 500, which is 96
	 * rows, and preselects the row equal to oldGoal. A goal not on that grid leaves row 0, 2500,
	 * selected.
	 */
	public static AlertDialog buildGoalDialog(AppCompatActivity appCompatActivity,
	                                   int oldGoal, boolean canFriendAdvise,
	                                   GoalDialogPositiveButtonClick onPositiveButtonClick,
	                                   DialogInterface.OnDismissListener onCloseDialog) {
		LayoutInflater inflater = appCompatActivity.getLayoutInflater();
		View dialogBox = inflater.inflate(R.layout.activity_daily_goal, null);
		final NumberPicker numberPicker = (NumberPicker) dialogBox.findViewById(R.id.goal_number_picker);
		// Blocking descendant focus stops the picker's text field from taking input, so values are
		// chosen only by scrolling.
		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		int selectedValue = 0;
		int counter = 0;
		List<String> numberPickerData = new ArrayList<>();
		for (int i = 2500; i <= 50000; i = i + 500) {
			numberPickerData.add(counter, formatIntString(i));
			if (oldGoal == i) {
				selectedValue = counter;
			}
			counter++;
		}
		numberPicker.setDisplayedValues(numberPickerData.toArray(new String[0]));
		if (AppUtils.getOsVersion() >= Build.VERSION_CODES.M) {
			numberPicker.setScaleX(1.4f);
			numberPicker.setScaleY(1.4f);
		}
		numberPicker.setMinValue(0);
		numberPicker.setMaxValue(numberPickerData.size() - 1);
		numberPicker.setValue(selectedValue);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(appCompatActivity);
		alertDialogBuilder.setTitle(R.string.set_daily_goal);
		alertDialogBuilder.setView(dialogBox);
		alertDialogBuilder.setPositiveButton(R.string.action_okay,
				(dialog, which) -> onGoalDialogPositiveClick(numberPicker, oldGoal,
						onPositiveButtonClick, dialog, which));
		// canFriendAdvise only adds a neutral button with the Facebook SDK's cancel text and no
		// listener, which just closes the dialog; showGoalDialog passes false.
		if (canFriendAdvise) {
			alertDialogBuilder
					.setNeutralButton(com.facebook.common.R.string.com_facebook_loginview_cancel_action,
							null);
		}
		// The dismiss listener runs after OK, a cancel or an outside tap alike.
		alertDialogBuilder.setOnDismissListener(onCloseDialog);

		AlertDialog alertDialog  = alertDialogBuilder.create();
		alertDialog.setCancelable(true);
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		return alertDialog;
	}

	/**
	 * Copies the root view's drawing cache into a new bitmap before turning the cache off, so the
	 * returned copy stays valid. A null cache returns null.
	 */
	public static Bitmap getScreenshot(AppCompatActivity appCompatActivity) {
		// create bitmap screen capture
		View v1 = appCompatActivity.getWindow().getDecorView().getRootView();
		v1.setDrawingCacheEnabled(true);
		v1.buildDrawingCache(true);
		Bitmap screenBitmap = v1.getDrawingCache(true);
		if (screenBitmap != null) {
			Bitmap bitmap = Bitmap.createBitmap(screenBitmap);
			v1.setDrawingCacheEnabled(false);
			return bitmap;
		} else {
			return null;
		}
	}

	/**
	 * Writes the bitmap as PNG to screenshot.png in the app's external files directory, replacing
	 * any earlier file, and marks it readable by all; PNG is lossless, so the quality 100 has no
	 * effect. Any exception is recorded and logged and gives null.
	 */
	@SuppressLint("SetWorldReadable")
	public static File saveBitmapToCache(Context context, Bitmap bitmap) {

		try {
			File f = new File(context.getExternalFilesDir(null), "screenshot.png");
			try (FileOutputStream ostream = new FileOutputStream(f)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
				ostream.flush();
			}
			f.setReadable(true, false);
			return f;
		} catch (Exception ex) {
			FirebaseCrashlytics.getInstance().recordException(ex);
			logger.warning("Error in saving file: " + ex);
		}
		return null;
	}

	/**
	 * Exposes the file through the FileProvider whose authority is the package name plus
	 * ".provider", which must be declared in the manifest with a path covering the file. The
	 * intent grants the receiver read access; a null file gives null.
	 */
	public static Intent getShareScreenshotIntent(File f, Context context) {

		if (f != null) {

			String authority = context.getApplicationContext().getPackageName()
					+ ".provider";

			Uri uri = FileProvider.getUriForFile(context, authority, f);

			Intent graphResultStartActivityIntent = new Intent(Intent.ACTION_SEND);

			graphResultStartActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			graphResultStartActivityIntent.putExtra(Intent.EXTRA_STREAM, uri);
			graphResultStartActivityIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			graphResultStartActivityIntent.setType("image/png");
			return graphResultStartActivityIntent;
		}
		return null;
	}

	/**
	 * The subject names the user from the Facebook profile or the stored Google name, else it ends
	 * with an empty name. The chooser opens first, then FeedbackTapped_A is logged with days since
	 * install, -1 if the lookup failed, the AppActivates count and source.
	 */
	public static void sendFeedbackMail(Context context, String source) {

		UserData userData = new UserData(context);
		String firstName = "";

		if (userData.getLoginType().equals(Constants.FACEBOOK)) {
			Profile profile = Profile.getCurrentProfile();
			if (profile != null) {
				firstName = profile.getName();
			}
		} else if (userData.getLoginType().equals(Constants.GOOGLE)) {
			firstName = userData.getUserName();
		}

		String subject = "Feedback from " + firstName;

		Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		emailIntent.setType("text/html");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {Constants.feedbackMail});

		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		String emailText = getFeedbackText(context);
		emailIntent.putExtra(Intent.EXTRA_TEXT, emailText);

		context.startActivity(Intent.createChooser(emailIntent, context.getResources()
				.getString(R.string.feedback_source)));

		Bundle userInfoBundle = new Bundle();
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance();
		int daysSinceInstall = (int) getDaysSinceInstall(context);
		int appStarts = sharedPreferences.getInt("AppActivates", 0);
		userInfoBundle.putInt("DaysSinceInstall", daysSinceInstall);
		userInfoBundle.putInt("AppActivates", appStarts);
		userInfoBundle.putString("Source", source);

		FirebaseAnalyticsHelper.getAppEventsLogger(context)
				.logEvent("FeedbackTapped_A", userInfoBundle);
	}

	public static String deviceInformation() {
		return Build.MODEL;
	}

	/**
	 * Null is skipped; an IOException on close is recorded, not thrown.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}

	/**
	 * Only HTTP connections are disconnected; other URLConnection types and null are ignored.
	 */
	public static void disconnectQuietly(URLConnection connection) {
		if (connection instanceof HttpURLConnection) {
			((HttpURLConnection) connection).disconnect();
		}
	}

	public static void cancelAllPendingAlarms(Context context){}
	/**
	 * 2000 steps per mile here against 1250 per kilometre in convertToDistanceInKilometers keeps
	 * the ratio at 1.6 km to a mile.
	 */
	private static final int STEPS_ONE_MILE = 2000;

	/**
	 * Centimetres per inch, used by inchesToCentimeters.
	 */
	private static final double INCH_TO_CM = 2.54;

	/**
	 * Thresholds for formatTimeSpanString; the int products fit before widening to long.
	 */
	private static final long MILIS_ONE_HOUR = 60*60*1000;
	private static final long MILIS_ONE_MINUTE = 60*1000;
	private static final long MILIS_ONE_DAY = 24*MILIS_ONE_HOUR;

	/**
	 * Pounds per kilogram; poundToKilogram divides by it.
	 */
	private static final double KG_TO_POUND = 2.2046245;

    /**
     * Channel id created by scheduleReminderNotifications on API 26 and above.
     */
    private static final String CHANNEL_ID = "ReminderChannel";

	public static void scheduleNotification(Context context, int msgId) {

    }

	/**
	 * Creates the reminder channel with high importance on API 26 and above, where channels exist;
	 * calling it again for an existing id does not reset the user's channel settings. It then
	 * picks one of four int arrays by numberOfDays (up to 6, up to 21, up to 35, above) and passes
	 * each value to scheduleNotification.
	 */
	public static void scheduleReminderNotifications(Context context, int numberOfDays) {

		NotificationManager notificationManager =
				(NotificationManager ) context.getSystemService (Context.NOTIFICATION_SERVICE);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.notification_channel_name_other), NotificationManager.IMPORTANCE_HIGH));
		}

		int[] heeds;

		if(numberOfDays <= 6) {
			heeds = new int[]{
					1, 2, 4, 6, 9, 12, 16, 21
			};
		} else if(numberOfDays <=21) {
			heeds = new int[]{
					2, 4, 6, 8, 11, 14, 17, 22
			};
		} else if(numberOfDays <=35) {
			heeds = new int[]{
					2, 4, 7, 10, 14, 18, 22
			};
		} else {
			heeds = new int[]{
					3, 6, 9, 12, 15, 18, 22
			};
		}

		for (int heed : heeds) {
			scheduleNotification(context, heed);
		}

		}

	/**
	 * Builds a big-text notification that opens MainActivity with the click flag and category
	 * extras. The PendingIntent uses request code 0 with UPDATE_CURRENT, so each new notification
	 * replaces the extras of the last one, and notify id 0 replaces any notification already
	 * shown. Posting is skipped on API 33 and above when POST_NOTIFICATIONS is not granted.
	 */
	public static void showNotification(String text, String category, String title,
	                                  Context context) {
		NotificationCompat.BigTextStyle bigTextStyle;

		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

		NotificationCompat.Builder notificationBuilder;
		// Before API 26 the builder has no channel; from 26 on it posts to the miscellaneous
		// channel id.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			notificationBuilder = new NotificationCompat.Builder(context);
		} else {
			notificationBuilder = new NotificationCompat.Builder(
					context,
					"miscellaneous"
			);
		}

		bigTextStyle = new NotificationCompat.BigTextStyle();
		Intent myIntent = new Intent(context, MainActivity.class);
		myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		myIntent.putExtra(MainActivity.EXTRA_NOTIFICATION_CLICK,true);
		myIntent.putExtra(MainActivity.EXTRA_NOTIFICATION_CATEGORY,category);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, myIntent,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		bigTextStyle.setSummaryText("");
		bigTextStyle.bigText(text);
		notificationBuilder.setStyle(bigTextStyle);
		// setOnlyAlertOnce keeps a notification that replaces one under id 0 from sounding again
		// while the earlier one is still shown.
		notificationBuilder.setOnlyAlertOnce(true)
				.setSound(alarmSound)
				.setAutoCancel(true);

		notificationBuilder.setTicker(String.valueOf(text))
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.ic_notification_icon)
				.setColor(context.getResources().getColor(R.color.tab_color, null));

		String hasPermission = android.Manifest.permission.POST_NOTIFICATIONS;
		// the runtime permission only exists from Android 13 on
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
				|| ContextCompat.checkSelfPermission(context, hasPermission)
				== PackageManager.PERMISSION_GRANTED) {
			notificationManager.notify(
					0,
					notificationBuilder.build());
		}
	}

	/**
	 * clearApplicationUserData wipes all of the app's data and ends the process, so nothing after
	 * a successful call runs; a failure only prints a stack trace.
	 */
	public static void clearAppData(Context context) {
		try {
			// clearing app data
			ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.clearApplicationUserData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the price text stored for the tier, or a dollar fallback of five per coffee: 3 gives
	 * "$15". Any tier other than 3 or 5 reads the one-coffee key.
	 */
	public static String getProductPrice(@NonNull Context context, int tipping) {
		String priceKey = getSharedPrefPriceKeyForIAP(tipping);
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
		String priceVal = sharedPreferences.getString(priceKey);
		return priceVal != null ? priceVal : "$" + tipping * 5;
	}

	/**
	 * 3 and 5 have their own keys; every other count, including 0 or 2, uses the one-coffee key.
	 */
	public static String getSharedPrefPriceKeyForIAP(int tipping) {
		String priceKey = Constants.IN_APP_1_COFFEE_PRICE;
		if (tipping == 3) {
			priceKey = Constants.IN_APP_3_COFFEE_PRICE;
		} else if (tipping == 5) {
			priceKey = Constants.IN_APP_5_COFFEE_PRICE;
		}
		return priceKey;
	}

	/**
	 * Count stored by setNCoffeesPurchased; 0 when never stored.
	 */
	public static int getNCoffeesPurchased(@NonNull Context context) {
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
		return sharedPreferences.getInt("NumberOfCoffeesPurchased", 0);
	}

	public static void setNCoffeesPurchased(@NonNull Context context, int coffeeCount) {
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
		sharedPreferences.putInt("NumberOfCoffeesPurchased", coffeeCount);
	}

	/**
	 * Each product gets its own "purchased_" flag key built from its id.
	 */
	public static void markProductPurchasedByProdId(@NonNull Context context, String productID) {
		SharedPreferencesWrapper sharedPreferences = SharedPreferencesWrapper.getInstance(context);
		sharedPreferences.putBoolean("purchased_" + productID, true);
	}

	/**
	 * Same mapping as getSharedPrefPriceKeyForIAP, for product ids: any count other than 3 or 5
	 * gives the one-coffee id.
	 */
	public static String getInAppProductIDForNCoffees(int tipping) {
		String productId = Constants.IN_APP_1_COFFEE_ID;
		if (tipping == 3) {
			productId = Constants.IN_APP_3_COFFEE_ID;
		} else if (tipping == 5) {
			productId = Constants.IN_APP_5_COFFEE_ID;
		}
		return productId;
	}

	/**
	 * Inverse of getInAppProductIDForNCoffees; unknown ids, null included, count as 1.
	 */
	public static int getNCoffeesFromInAppProductID(String productId) {
		return Objects.equals(productId, Constants.IN_APP_3_COFFEE_ID)
				? 3
				: Objects.equals(productId, Constants.IN_APP_5_COFFEE_ID) ? 5 : 1;
	}

	/**
	 * GETs the purchases registered for this account; the result handler restores premium when an
	 * entry has coffees.
	 */
	public static void getIAPDetailsFromServerCall(Context context) {
		String fetchLink = context.getString(R.string.register_iap_link);
		Map<String, String> headerParams =
				AppUtils.getOauthHeaders(context.getApplicationContext());
		GetRequest getRegisterIAPDetails = new GetRequest(fetchLink,
				headerParams, GetIAPInformation.class, null);
		new HttpAsyncTask<>(result -> getIAPDetailsFromServerCallResult(context, result))
				.execute(getRegisterIAPDetails);
	}

	/**
	 * Parses the raw body as an array instead of using getResult. The first entry with a positive
	 * coffee count marks the user premium and shows the restored Toast; after that isUserPremium
	 * is true, so later entries show no more Toasts.
	 */
	private static void getIAPDetailsFromServerCallResult(Context context, ServerResult serverResult) {
		if (serverResult == null) {
			logger.warning("server response null in change admin prev call");
		} else {
			if (serverResult.getHttpStatus() == 200) {
				Gson gson = new Gson();
				String iapJsonString = serverResult.getRawResponse();
				GetIAPInformation[] things =
						gson.fromJson(iapJsonString,
								GetIAPInformation[].class);
				for (GetIAPInformation iapInformation : things) {
					if (iapInformation.getCoffees() > 0
							&& !isUserPremium(context)) {
						markUserPremium(context);
						Toast.makeText(context, context.getString(R.string.in_app_purchase_restored_message), Toast.LENGTH_SHORT).show();
					}
				}

			} else {
				Log.d("getProfileDetailsFromServer", String.valueOf(serverResult.getHttpStatus()));
			}
		}
	}

	/**
	 * GETs the profile; the result handler stores name, email and picture url into the
	 * TODAY_PREF_KEY preferences.
	 */
	public static void fetchProfileDetailsFromServer(Context context) {
		String fetchLink = context.getString(R.string.modify_profile_details_link);
		Map<String, String> headerParams =
				AppUtils.getOauthHeaders(context.getApplicationContext());
		GetRequest getProfileDetails = new GetRequest(fetchLink,
				headerParams, EditProfileDetailsInfo.class, null);
		new HttpAsyncTask<>(result -> fetchProfileDetailsFromServerResult(context, result))
				.execute(getProfileDetails);
	}

	/**
	 * Stores first and last name joined by a space, so a null part is written as "null"; email
	 * only when not empty; the picture url with size parameters only when not empty, and it must
	 * not be null. apply() writes the edits asynchronously.
	 */
	private static void fetchProfileDetailsFromServerResult(Context context, ServerResult serverResult) {
		if (serverResult == null) {
			logger.warning("server response null in change admin prev call");
		} else if (serverResult.getHttpStatus() == 200) {
			EditProfileDetailsInfo profileDetails = (EditProfileDetailsInfo) serverResult.getResult();
			if (profileDetails != null) {
				String firstName = profileDetails.getFirstName();
				String lastName = profileDetails.getLastName();
				SharedPreferences.Editor editor =
						context.getSharedPreferences(Constants.TODAY_PREF_KEY, Context.MODE_PRIVATE).edit();
				editor.putString(Constants.USER_NAME, firstName + " " + lastName);
				String email = profileDetails.getEmail();
				if (email != null && !email.equals("")) {
					editor.putString(Constants.USER_EMAIL, email);
				}
				String profilePictureUrl = profileDetails.getProfilePictureUrl();
				if (!profilePictureUrl.equals("")) {
					editor.putString(Constants.USER_PROFILE_PIC_URL, addSizeParametersToUrl(profilePictureUrl));
				}
				editor.apply();
			}
		} else {
			Log.d("getProfileDetailsFromServer", String.valueOf(serverResult.getHttpStatus()));
		}
	}

	/**
	 * POSTs the number of tips given as PostIAPInformation JSON; the answer is only logged.
	 */
	public static void registerIAPWithServerCall(Context context, int tipsGiven) {
		Map<String, String> headerParams =
				AppUtils.getOauthHeaders(context.getApplicationContext());
		String fetchLink = context.getString(R.string.register_iap_link);

		PostIAPInformation postIAPInformation = new PostIAPInformation(tipsGiven);
		String serializedPostRequest = GsonHelper.toJson(postIAPInformation, null);
		PostRequest sendTippingInformation = new PostRequest(fetchLink,
				headerParams, serializedPostRequest, PostIAPInformation.class, null);
		new HttpAsyncTask<>(result -> registerIAPWithServerCallResult(result)).execute(sendTippingInformation);
	}

	//handles the IAP registration call result
	private static void registerIAPWithServerCallResult(ServerResult response) {
		// Only logs: success at info level, a null result as a warning, other statuses at debug
		// level.
		if (response == null) {
			logger.warning("server response null in create group call");
		} else if (response.getHttpStatus() == 200) {
			logger.info("IAP registered on the server Successfully");
		} else {
			Log.d("registerIAPWithServerCall", String.valueOf(response.getHttpStatus()));
		}
	}

	/**
	 * Anonymous sign-outs send a null header map; the POST goes to the sign-out link for this
	 * installation id with no body.
	 */
	public static void signOutCall(Context context, boolean isAnonymous) {
		Map<String, String> headerParams = null;
		if (!isAnonymous) {
			headerParams = AppUtils.getOauthHeaders(context.getApplicationContext());
		}
		String fetchLink = context.getString(R.string.sign_out, AppUtils.getInstallationId());
		PostRequest signOutRequestCall = new PostRequest(fetchLink,
						headerParams, null,
				ServerResponse.class, null);
		new HttpAsyncTask<>(result -> signOutCallResult(result)).execute(signOutRequestCall);
	}

	/**
	 * DELETEs the account; on 200 deleteAccountCallResult clears all app data, which ends the
	 * process.
	 */
	public static void deleteAccountCall(Context context) {
		Map<String, String> headerParams = getOauthHeaders(context.getApplicationContext());
		String fetchLink = context.getString(R.string.delete_account_link);

		DeleteRequest deleteAccountRequest = new DeleteRequest(fetchLink, headerParams,
				ServerResponse.class, null);
		new HttpAsyncTask<>(result -> deleteAccountCallResult(context, result))
				.execute(deleteAccountRequest);
	}

	/**
	 * A null result or a non-200 status is only logged and local data is kept.
	 */
	private static void deleteAccountCallResult(Context context, ServerResult serverResult) {
		if (serverResult == null) {
			logger.warning("server response null in user sign out call");
		} else {
			if (serverResult.getHttpStatus() == 200) {
				logger.info("Delete Account call successful");
				clearAppData(context);
			} else {
				Log.d("DeleteAccount", String.valueOf(serverResult.getHttpStatus()));
			}
		}
	}

	/**
	 * POSTs the name as GroupNameInformation JSON; the new group is not added to App here.
	 */
	public static void createGroupServerCall(Context context, String groupName) {


		Map<String, String> headerParams = getOauthHeaders(context.getApplicationContext());
		headerParams.put("Content-Type", "application/json");
		String fetchLink = context.getString(R.string.create_group_link);

		GroupNameInformation groupNameInformation = new GroupNameInformation(groupName);
		String groupNameJsons = GsonHelper.toJson(groupNameInformation, null);
		PostRequest createGroupRequest = new PostRequest(fetchLink, headerParams, groupNameJsons,
				GroupCreatedInformation.class, null);
		new HttpAsyncTask<>(result -> handleCreateGroupResult(context, result))
				.execute(createGroupRequest);

	}

	/**
	 * Reads the login type from the TODAY_PREF_KEY preferences and adds id, token and provider
	 * type for the current Facebook token or the last Google account. No session, or any other
	 * login type, gives an empty map. A new HashMap is made on each call, so callers may add
	 * headers to it.
	 */
	public static Map<String, String> getOauthHeaders(Context context) {
		SharedPreferences todayPref =
				context.getSharedPreferences(Constants.TODAY_PREF_KEY, Context.MODE_PRIVATE);
		String userLoginType = todayPref.getString(Constants.USER_LOGIN_TYPE, Constants.NULL_OR_EMPTY);
		Map<String, String> headers = new HashMap<>();
		if (userLoginType.equals(Constants.FACEBOOK)) {
			AccessToken accessToken = AccessToken.getCurrentAccessToken();
			if (accessToken == null) {
				return headers;
			}
			headers.put(Constants.HEADER_ID, accessToken.getUserId());
			headers.put(Constants.HEADER_TOKEN, accessToken.getToken());
			headers.put(Constants.HEADER_TYPE, Constants.FACEBOOK);
		} else if (userLoginType.equals(Constants.GOOGLE)) {
			GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context.getApplicationContext());
			if (account == null) {
				return headers;
			}
			headers.put(Constants.HEADER_ID, account.getId());
			headers.put(Constants.HEADER_TOKEN, account.getIdToken());
			headers.put(Constants.HEADER_TYPE, Constants.GOOGLE);
		}
		return headers;
	}

	public static boolean isNullOrEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	/**
	 * Taunts stay on for signed-out users and for users in at most one group. Otherwise the remote
	 * config value tauntDisabledGroups is read as comma-separated group ids, and being in any
	 * listed group turns taunts off. Spaces are not trimmed, so "a, b" lists "a" and " b".
	 */
	public static boolean isTauntActionEnabled(Context context) {
		if (!isLoggedIn(context)) {
			return true;
		}

		List<App.Group> groupList = App.getGroupList();
		int groupSize = groupList.size();

		if (groupSize <= 1) {
			return true;
		}

		String disabledTauntGroupsString = FirebaseRemoteConfig.getInstance().getString("tauntDisabledGroups");
		HashSet<String> disabledTauntSet = new HashSet<>(Arrays.asList(disabledTauntGroupsString.split(",")));

		for (App.Group group : groupList) {
			if (disabledTauntSet.contains(group.id)) {
				return false;
			}
		}

		return true;
	}

}
