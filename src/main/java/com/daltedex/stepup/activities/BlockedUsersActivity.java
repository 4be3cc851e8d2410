/*
 * Lists the accounts the user has blocked and lets them unblock one. onCreate reads the user id,
 * builds the list and fetches the blocked accounts with a GET. Tapping a row opens a confirm
 * dialog; confirming POSTs an unblock and logs an analytics event, and an HTTP 200 reply fetches
 * the list again so the row disappears. The user id read in onCreate decides whether each request
 * carries OAuth headers.
 */
package com.daltedex.stepup.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.BlockInformation;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.stepmodel.networkrequest.GetRequest;
import com.daltedex.stepup.stepmodel.networkrequest.PostRequest;
import com.daltedex.stepup.stepmodel.networkrequest.UserRequest;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.GsonHelper;
import com.daltedex.stepup.adapters.BlockedFriendListAdapter;
import com.daltedex.stepup.asynctask.HttpAsyncListener;
import com.daltedex.stepup.asynctask.HttpAsyncTask;
import com.daltedex.stepup.databinding.BlockFriendsActivityBinding;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BlockedUsersActivity extends SecondaryActivity implements HttpAsyncListener<List<FriendInformation>> {
    private BlockedFriendListAdapter adapter;
    private String userId;
    TextView textView;
    ListView listView;

    private void getBlockedFriends() {
        final String url = getString(R.string.block, AppUtils.getInstallationId());

        // Gson needs the full generic type to build a list of FriendInformation, and the anonymous
        // TypeToken subclass keeps that type, which a plain class literal cannot express.
        Type responseType = new TypeToken<ArrayList<FriendInformation>>() {}.getType();
        Map<String, String> headers = null;
        if (!Constants.loggedOutUser.equals(userId)) {
            headers = AppUtils.getOauthHeaders(this);
        }

        final GetRequest alertsRequest = new GetRequest(url, headers, responseType, null);
        final HttpAsyncTask<List<FriendInformation>> alertsTask = new HttpAsyncTask<>(this);
        alertsTask.execute(alertsRequest);

    }

    @Override
    public void OnResponseReceived(ServerResult<List<FriendInformation>> serverResult) {
        // A null result or any status but 200 leaves the shown list and the empty text as they
        // were.
        if (serverResult == null || serverResult.getHttpStatus() != 200) {
            return;
        }
        setBlockedList(serverResult.getResult());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final BlockFriendsActivityBinding binding = BlockFriendsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        final RecyclerView blockedFriendsList = binding.blockedFriendsList;
        textView = binding.noFriends;
        // The adapter reports a tapped row by its position to unblockFriend.
        adapter = new BlockedFriendListAdapter(this::unblockFriend);
        blockedFriendsList.setLayoutManager(new LinearLayoutManager(this));
        blockedFriendsList.setAdapter(adapter);
        // Read before the first fetch, since getBlockedFriends picks its headers from this id.
        userId = AppUtils.getUserId(this);
        getBlockedFriends();
    }

    @Override
    public void onResume() {
        super.onResume();
        setToolbarTitle(R.string.blocked_friends);
    }

    public void unblockFriend(final int friendPosition) {
        // A position with no item opens no dialog.
        FriendInformation friendInformation = adapter.getItem(friendPosition);
        if (friendInformation != null) {
            showUnblockFriendDialog(friendInformation);
        }
    }

    private void onUnblockResponse(final ServerResult serverResult) {
        if (serverResult == null) {
            return;
        }

        final int httpStatus = serverResult.getHttpStatus();

        // On success the whole list is fetched again rather than the row being removed locally;
        // any other status is passed on so an unauthorized reply can log the user out.
        if (httpStatus == HttpURLConnection.HTTP_OK) {
            getBlockedFriends();
        } else {
            AppUtils.logOutIfUnAuthorized(httpStatus, this.getApplicationContext());
        }
    }

    private void onUnblockConfirmed(final FriendInformation friendInformation, final DialogInterface dialog, final int which) {
        // Without a network connection a dialog is shown and nothing is sent.
        if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showNoNetworkDialog(this);
            return;
        }

        Map<String, String> headers = null;
        if (!Constants.loggedOutUser.equals(userId)) {
            headers = AppUtils.getOauthHeaders(this);
        }

        final String url = getString(R.string.unblock, AppUtils.getInstallationId());

        // The account to unblock is identified by its id and type, sent as a JSON body.
        final BlockInformation blockInformation = new BlockInformation(friendInformation.id, friendInformation.type);
        final PostRequest blockRequest = new PostRequest(url, headers, GsonHelper.toJson(blockInformation, null), null, null);

        // The reply goes to onUnblockResponse, not to OnResponseReceived, so an unblock reply is
        // never read as a blocked list.
        final HttpAsyncTask<Object> blockTask = new HttpAsyncTask<>(this::onUnblockResponse);
        blockTask.execute(blockRequest);

        // Logged once the request is sent, before the server answers.
        logUnblockFriend(friendInformation.id);
    }

    private void logUnblockFriend(String friendId) {
        Bundle bundle = new Bundle();
        bundle.putString("Friend", AppUtils.getAnalyticsFriendString(friendId));
        // Whole days since install, cast to int for the event.
        bundle.putInt("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(
                AppUtils.getInstallDate(this), TimeUnit.DAYS));
        FirebaseAnalyticsHelper.getAppEventsLogger(this).logEvent("UnblockedFriend_A", bundle);
    }

    private void setBlockedList(List<FriendInformation> blockedList) {
        // The adapter gets the list even when it is null or empty, and the text view then tells
        // the user there are none.
        adapter.setBlockedFriends(blockedList);
        if(blockedList == null || blockedList.isEmpty()) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void showUnblockFriendDialog(final FriendInformation friendInformation) {
        if (TextUtils.isEmpty(userId)) {
            // guard against no id.
            return;
        }
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Title and confirm button both name the friend by first name.
        alertDialogBuilder.setTitle(getString(R.string.unblock_title, friendInformation.firstName));
        alertDialogBuilder.setPositiveButton(getString(R.string.unblock_user, friendInformation.firstName),
                (dialog, which) -> onUnblockConfirmed(friendInformation, dialog, which));
        // Cancel has no handler, and back or a tap outside also dismisses the dialog without
        // unblocking.
        alertDialogBuilder.setNegativeButton(com.facebook.common.R.string.com_facebook_loginview_cancel_action, null);
        alertDialogBuilder.setCancelable(true);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

}
