/*
 * Shows one group's step leaderboard for one period, reading the group list kept in the static App
 * state and choosing the group by index and the period by page index. fetchGroupData asks for
 * fresh data by publishing a group leaderboard event; refresh() then marks the data as loaded and
 * calls updateView, which shows a loader, a retry panel or the list. A tap on a row opens a
 * comparison with that person or, on the user's own row, the history screen; a tap past the last
 * row opens an invite dialog. A long press opens a block menu, with remove and make-admin entries
 * for group admins; the chosen person is stored in App.selectedFriendInfo until onItemMenuSelected
 * handles the chosen entry.
 */
package com.daltedex.stepup.fragments.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.ApplicationStateObserver;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepmodel.App;
import com.daltedex.stepup.stepmodel.DayType;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.RecyclerItemClickListener;
import com.daltedex.stepup.activities.ComparisonActivity;
import com.daltedex.stepup.activities.HistoryActivity;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.asynctask.HttpAsyncListener;
import com.daltedex.stepup.databinding.FragmentGroupBinding;

import java.util.List;
import java.util.Objects;

public class GroupRecyclerViewFragment extends Fragment implements Refreshable, HttpAsyncListener<ServerResult<?>> {

    /**
     * Item ids given to the PopupMenu entries and matched again in onItemMenuSelected to pick the
     * action.
     */
    private final static int MENU_ITEM = 2;
    private final static int MENU_ITEM_REMOVE = 3;
    private final static int MENU_ITEM_MAKE_ADMIN = 4;

    /**
     * Starts as the friends group id and is replaced in fetchGroupData by the id of the group at
     * groupIndex, which is also copied to App.selectedGroupId.
     */
    protected String selectedGroupId = Constants.FRIENDS_GROUP_ID;
    private static final String ARG_PAGE_INDEX = "page_index";
    private static final String ARG_GROUP_INDEX = "group_index";
    protected RecyclerView recyclerView;
    private static final String TAG = "GroupRecyclerViewFragme";
    /**
     * Position of this fragment's group in App's group list, parsed from the arguments in
     * onCreate.
     */
    private int groupIndex;
    /**
     * Set when the block dialog is shown, logged to analytics in OnResponseReceived and then
     * cleared to null.
     */
    private String blockFriendId;
    public Button btnRetry;
    public LinearLayout retryLayout;
    public ProgressBar retryLoader;

    /**
     * Picks which of the group's four leaderboards is shown and is passed to the adapter; if the
     * fragment has no arguments it stays null, and fetchDataForGroup then falls through to today's
     * leaderboard.
     */
    private DayType dayType;
    protected View rootView;
    /**
     * Set by refresh() and cleared by fetchGroupData and by updateView after it shows the retry
     * panel; updateView uses it to tell "still loading" from "loaded but nothing there".
     */
    boolean isLoaded = false;

    private ActivityResultLauncher<String> inviteActivityLauncher;
    private ActivityResultLauncher<String> groupInviteActivityLauncher;
    private EventManager eventManager;

    /**
     * Returns null when the group list is empty or groupIndex is past its end, e.g. groupIndex 3
     * with three groups; otherwise returns the leaderboard field that matches dayType, as it is
     * stored on the group.
     */
    private List<FriendInformation> fetchDataForGroup() {
        List<FriendInformation> friendList = null;
        if (App.getGroupList().isEmpty() || groupIndex >= App.getGroupList().size()) {
            return null;
        }
        if (dayType == DayType.yesterday) {
            friendList = App.getGroupList().get(groupIndex).yesterdayLeaderboard;
        } else if (dayType == DayType.last7days) {
            friendList = App.getGroupList().get(groupIndex).weekLeaderboard;
        } else if (dayType == DayType.month) {
            friendList = App.getGroupList().get(groupIndex).monthLeaderboard;
        } else {
            friendList = App.getGroupList().get(groupIndex).todayLeaderboard;
        }

        return friendList;
    }

    /**
     * Clears isLoaded before the request so the loaded state only comes back with the next
     * refresh(); when groupIndex is out of range it still publishes the event, but with an empty
     * group id.
     */
    private void fetchGroupData() {
        isLoaded = false;
        if (App.groupList != null && App.groupList.size() > groupIndex) {
            selectedGroupId = App.groupList.get(groupIndex).id;
            App.selectedGroupId = selectedGroupId;
            this.eventManager.publishEvent(Constants.FETCH_GROUP_LEADERBOARD, selectedGroupId);
        } else {
            this.eventManager.publishEvent(Constants.FETCH_GROUP_LEADERBOARD, "");
        }
    }

    private void showRetryLoader(View view) {
        retryLayout.setVisibility(View.GONE);
        retryLoader.setVisibility(View.VISIBLE);
        // Add a delay of 1 second using Handler
        new Handler(view.getContext().getMainLooper()).postDelayed(this::fetchGroupData, 1000);
    }

    private void confirmBlockFriend(FriendInformation friendInfo, DialogInterface dialogInterface, int i) {
        // Passes this fragment as the response listener, so the server result of the block arrives
        // in OnResponseReceived.
        AppUtils.blockFriend(friendInfo.id, friendInfo.type, (AppCompatActivity) requireActivity(), GroupRecyclerViewFragment.this);
    }

    /**
     * Both numbers are stored as strings, and onCreate turns them back into ints with
     * Integer.parseInt.
     */
    public static GroupRecyclerViewFragment newInstance(int sectionNumber, int groupNumber) {
        GroupRecyclerViewFragment fragment = new GroupRecyclerViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAGE_INDEX, String.valueOf(sectionNumber));
        args.putString(ARG_GROUP_INDEX, String.valueOf(groupNumber));
        fragment.setArguments(args);
        return fragment;
    }

    private void recyclerItemClick(int position) {
        // Check if the list of friends is available
        List<FriendInformation> friendList = fetchDataForGroup();
        if (getContext() == null
                || friendList == null
                || friendList.isEmpty()) {
            return;
        }
        // The list can be shorter than the area the touch listener covers, so a position at or
        // past the size counts as a tap on empty space and opens the invite dialog.
        if (position >= friendList.size()) {
            //empty space, touched
            inviteInformationOnClick();
            return;
        }

        FriendInformation friendInfo = friendList.get(position);
        if (friendInfo == null) {
            return;
        }
        // The user's identity is the account id when logged in and the installation id otherwise;
        // a match with the row's id means the user tapped their own entry.
        String userId = AppUtils.isLoggedIn(getContext())
                ? AppUtils.getUserId(getContext())
                : AppUtils.getInstallationId();
        boolean isSelf = friendInfo.id.equals(userId);
        if (isSelf) {
            startHistoryActivity();
        } else {
            startActivity(ComparisonActivity.getActivityIntent(getContext(), friendInfo.lastName, friendInfo.firstName, friendInfo.id, friendInfo.type, friendInfo.profilePictureUrl));
        }
    }

    private void showBlockFriendDialog(FriendInformation friendInfo) {
        // Only the installation id is compared here, case-insensitively, so a row whose id matches
        // it gets the "cannot block yourself" dialog instead of the confirmation.
        String userId = AppUtils.getInstallationId();
        if (getContext() == null
                || userId == null
                || userId.isEmpty()
                || friendInfo == null
                || friendInfo.id == null
                || friendInfo.id.isEmpty()
                || friendInfo.type == null
                || friendInfo.type.isEmpty()) {
            return;
        }
        boolean isSelf = userId.equalsIgnoreCase(friendInfo.id);
        if (isSelf) {
            AppUtils.showBlockSelfDialog(getContext());
            return;
        }

        // setup alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder
                .setTitle(String.format(getContext().getString(R.string.block_title), friendInfo.firstName));
        alertDialogBuilder
                .setMessage(String.format(getContext().getString(R.string.block_message), friendInfo.firstName));
        // Remembered so that OnResponseReceived can log which person was blocked.
        blockFriendId = friendInfo.id;

        // Blocking only starts from the positive button; cancel, the back button and a touch
        // outside all close the dialog without a request.
        alertDialogBuilder.setPositiveButton(R.string.action_block, (dialogInterface, i) -> confirmBlockFriend(friendInfo, dialogInterface, i));
        alertDialogBuilder.setNegativeButton(com.facebook.common.R.string.com_facebook_loginview_cancel_action, null);
        alertDialogBuilder.setCancelable(true);

        AlertDialog blockFriendDialog = alertDialogBuilder.create();
        blockFriendDialog.setCanceledOnTouchOutside(true);
        blockFriendDialog.show();
    }

    private void showContextMenuForItem(View view, int position, MotionEvent event) {
        if (getContext() == null
                || view == null
                || view.getContext() == null) {
            return;
        }

        // Check if the list of friends is available
        List<FriendInformation> friendList = fetchDataForGroup();
        if (getContext() == null
                || friendList == null
                || friendList.isEmpty()) {
            return;
        }
        // Long presses on empty space below the list show no menu.
        if (position >= friendList.size()) {
            //empty space, touched
            return;
        }
        String userId = AppUtils.isLoggedIn(getContext())
                ? AppUtils.getUserId(getContext())
                : AppUtils.getInstallationId();

        FriendInformation friendInfo = friendList.get(position);
        // No menu is offered on the user's own row.
        if (friendInfo == null || friendInfo.id.equals(userId)) {
            return;
        }

        // Instantiate a PopupMenu for each item
        PopupMenu popup;
        popup = new PopupMenu(view.getContext(), view);
        popup.getMenu().add(Menu.NONE, MENU_ITEM, Menu.NONE, view.getContext().getString(R.string.action_block) + " " + friendInfo.firstName);

        // The role comes from the group matching App.selectedGroupId; when no group matches, the
        // role stays empty and only the block entry is added.
        App.Group currentGroup = App.getGroupFromGroupId(App.selectedGroupId);
        String role = "";
        if (currentGroup != null) {
            role = currentGroup.role;
        }
        String selfId = getUserId();
        String friendInfoId = friendInfo.id;

        // Remove and make-admin entries are added only for admins, and not when the row's id
        // equals the id from getUserId.
        if (Objects.equals(role, Constants.GROUP_ROLE_ADMIN) && !Objects.equals(selfId, friendInfoId)) {
            popup.getMenu().add(Menu.NONE, MENU_ITEM_REMOVE, Menu.NONE, view.getContext().getString(R.string.action_remove_text) + " " + friendInfo.firstName);
            popup.getMenu().add(Menu.NONE, MENU_ITEM_MAKE_ADMIN, Menu.NONE, view.getContext().getString(R.string.action_make_group_admin, friendInfo.firstName));
        }

        // Stored in shared App state because onItemMenuSelected reads the person from there rather
        // than from this method.
        App.selectedFriendInfo = friendInfo;

        // Set up a listener for popup menu item clicks
        popup.setOnMenuItemClickListener(item -> {
            onItemMenuSelected(item.getItemId());
            return false;
        });

        // Show the popup menu
        popup.show();
    }

    private void startHistoryActivity() {
        Intent activityIntent = new Intent(getContext(), HistoryActivity.class);
        startActivity(activityIntent);
    }

    @Override
    public void OnResponseReceived(ServerResult response) {
        if (response != null
                && getContext() != null
                && response.getHttpStatus() == 200) {
            ((MainActivity) requireActivity()).updateData();
            if (blockFriendId == null || blockFriendId.isEmpty()) {
                blockFriendId = "";
            }
            FirebaseAnalyticsHelper.getAppEventsLogger(getContext()).logFriendBlock(blockFriendId, "leaderboard");
            blockFriendId = null;
        }
    }


    /**
     * Returns the stored user id, except when it equals the logged-out marker, in which case the
     * installation id is used.
     */
    public String getUserId() {
        String userId = AppUtils.getUserId(requireContext());
        if (Constants.loggedOutUser.equals(userId))
            userId = AppUtils.getInstallationId();
        return userId;

    }

    public void inviteInformationOnClick() {
        // The friends group, or an empty group id, gets the general invite dialog; any other group
        // gets the group invite dialog for that group's id.
        if (Objects.equals(App.selectedGroupId, Constants.FRIENDS_GROUP_ID) || Objects.equals(App.selectedGroupId, "")) {
            AppUtils.showInviteDialog(getContext(), inviteActivityLauncher, "leaderboard");
        } else {
            AppUtils.showGroupInviteDialog(getContext(), groupInviteActivityLauncher, "leaderboard", App.selectedGroupId);
        }
        // The invited flag is set whichever dialog was shown.
        ApplicationStateObserver.getInstance(getContext()).setInvitedFriend(true);
    }


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventManager = EventManager.getEventManager();
        inviteActivityLauncher = AppUtils.createInviteActivityLauncher(this, null);
        groupInviteActivityLauncher = AppUtils.createGroupInviteActivityLauncher(this, null);
        // Get the index of the page from the fragment arguments
        if (getArguments() != null) {
            // Get the group index from the fragment arguments
            groupIndex = Integer.parseInt(getArguments().getString(ARG_GROUP_INDEX));
            // Get the page index from the fragment arguments
            int pageIndex = Integer.parseInt(getArguments().getString(ARG_PAGE_INDEX));
            // Page 1 maps to yesterday, 2 to last seven days, 3 to month, and any other value,
            // e.g. 0, to today.
            switch (pageIndex) {
                case 1:
                    dayType = DayType.yesterday;
                    break;
                case 2:
                    dayType = DayType.last7days;
                    break;
                case 3:
                    dayType = DayType.month;
                    break;
                default:
                    dayType = DayType.today;
                    break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        FragmentGroupBinding binding = FragmentGroupBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        recyclerView = binding.friendsRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // Taps are routed to recyclerItemClick and long presses to showContextMenuForItem, both
        // with the adapter position of the touched row.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        recyclerItemClick(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position, MotionEvent event) {
                        showContextMenuForItem(view, position, event);
                    }
                })
        );
        retryLayout = binding.retryLayout;
        btnRetry = binding.retryButton;
        retryLoader = binding.retryLoader;
        // Retry swaps the retry panel for the loader and refetches after the delay in
        // showRetryLoader.
        btnRetry.setOnClickListener(v -> showRetryLoader(v));
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The launchers are dropped when the fragment is destroyed, so this fragment no longer
        // references them afterwards.
        inviteActivityLauncher = null;
        groupInviteActivityLauncher = null;
    }

    public void onItemMenuSelected(int item) {
        // The person comes from App.selectedFriendInfo, set by showContextMenuForItem just before
        // the menu opened; a null value makes any choice do nothing.
        FriendInformation friendInfo = App.selectedFriendInfo;
        if (friendInfo == null) {
            return;
        }
        if (item == MENU_ITEM) {
            showBlockFriendDialog(friendInfo);
        } else if (item == MENU_ITEM_REMOVE) {
            String friendId = friendInfo.id;
            String type = friendInfo.type;
            String name = friendInfo.firstName;
            // This local index is looked up from App.selectedGroupId and hides the field of the
            // same name, so it is the selected group's position rather than this fragment's.
            int groupIndex = App.getIndexForGroupId(App.selectedGroupId);
            AppUtils.leaveGroup(getContext(), groupIndex, friendId, type, name, Constants.GROUP_ACTION_CHOICE_REMOVE_FROM_GROUP);
        } else if (item == MENU_ITEM_MAKE_ADMIN) {
            String friendId = friendInfo.id;
            String type = friendInfo.type;
            App.Group currentGroup = App.getGroupFromGroupId(App.selectedGroupId);
            // The group's name is taken from the group matching the selected group id and passed
            // along with the admin request.
            AppUtils.makeGroupAdmin(getContext(), App.selectedGroupId, friendId, type, currentGroup.name, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refresh() {
        // Marks the data as loaded so that if updateView still finds no list, it shows the retry
        // panel instead of the loader.
        this.isLoaded = true;
        updateView();
    }


    public void updateView() {
        List<FriendInformation> friendList = fetchDataForGroup();
        // With no list, the flag decides the state: not loaded shows the loader, loaded shows the
        // retry panel and clears the flag, so the next call without a refresh() shows the loader
        // again.
        if (friendList == null && !isLoaded) {
            retryLoader.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.GONE);
        } else if (friendList == null && isLoaded) {
            isLoaded = false;
            retryLayout.setVisibility(View.VISIBLE);
            retryLoader.setVisibility(View.GONE);
        } else {
            retryLoader.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            if (friendList != null) {
                // Access the list of friends and update the adapter
                GroupRecyclerViewAdapter adapter = new GroupRecyclerViewAdapter(recyclerView.getContext(), dayType);
                recyclerView.setAdapter(adapter);
                adapter.setFriendInformationList(friendList);
            }
        }
    }
}
