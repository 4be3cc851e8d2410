/*
 * Shared base for list screens that show the day's step count, a distance and calorie line, a goal
 * badge and a friend list ending in an invite footer. Lifecycle callbacks subscribe the fragment
 * to the event bus, load unit and goal preferences and bind the views. Bus events then update the
 * footer, the refresh spinner and the host activity, and every event is passed on to the subclass
 * through onEventPosted. The host activity must be both a MainActivity and an ActivityCallbacks.
 * Blocking a friend runs from a context menu through a confirm dialog to onServerResult, which
 * share blockedFriendId.
 */
package com.daltedex.stepup.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.stepup.InviteManager;
import com.daltedex.stepup.R;
import com.daltedex.stepup.stepmodel.DistanceUnit;
import com.daltedex.stepup.stepmodel.FriendInformation;
import com.daltedex.stepup.stepmodel.ServerResult;
import com.daltedex.stepup.activities.HistoryActivity;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.analytics.Analytics;
import com.daltedex.stepup.adapters.FriendListAdapter;
import com.daltedex.stepup.eventbus.EventBus;
import com.daltedex.stepup.eventbus.EventBusFactory;
import com.daltedex.stepup.eventbus.EventListener;
import com.daltedex.stepup.events.AppEvent;
import com.daltedex.stepup.events.EventName;
import com.daltedex.stepup.utils.AppUtils;
import com.daltedex.stepup.utils.GoalDialog;
import com.daltedex.stepup.utils.PrefKeys;
import com.daltedex.stepup.utils.PreferenceDefaults;
import com.daltedex.stepup.utils.PreferenceStore;
import com.daltedex.stepup.listeners.ResultListener;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

public abstract class DailyFragment extends ListFragment implements View.OnClickListener,
        EventListener, ResultListener<ServerResult> {

    protected View rootView;
    protected ListView listView;
    @BindView(R.id.next_button) ImageView nextButton;
    @BindView(R.id.additional_information) TextView additionalInformationView;
    @BindView(R.id.count) TextView stepsView;
    @BindView(R.id.goal_achieved) ImageButton imageButton;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout refreshLayout;
    private FriendListAdapter adapter;
    private String loginMessage;
    /**
     * Index into the login message array, stored in preferences the first time so later creations
     * reuse it.
     */
    private int messageIndex;
    private Activity activity;
    private EventBus eventBus;
    /**
     * Set when the user starts a swipe refresh and cleared by the next foreground update, which
     * also stops the spinner.
     */
    private boolean refreshing;
    /**
     * Friend chosen in the block dialog, kept until a 200 server result logs and clears it; other
     * results leave it set.
     */
    private String blockedFriendId;
    protected PreferenceStore preferences;
    protected DistanceUnit distanceUnit;
    private View inviteFooter;
    /**
     * Daily step goal read in onResume and replaced when the user picks a new one;
     * updateGoalButton compares the step count against it.
     */
    protected int goalValue;
    /**
     * Static, so footer and adapter changes in onEvent are serialised across every instance of
     * every subclass.
     */
    private static final Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each subscription here has a matching unsubscribe in onDestroy, and the two lists must
        // stay in step.
        eventBus = EventBusFactory.getInstance();
        eventBus.subscribe(AppEvent.FOREGROUND_UPDATE.toString(), this);
        eventBus.subscribe(EventName.REFRESH_EVENT, this);
        eventBus.subscribe("loggedOutEvent", this);

        preferences = PreferenceStore.getInstance();
        messageIndex = preferences.getInt(PrefKeys.LOGIN_MESSAGE_INDEX, PreferenceDefaults.NOT_SET);

        // Pick a random login message index if none has been stored yet.
        if (messageIndex == PreferenceDefaults.NOT_SET) {
            messageIndex = AppUtils.randomInt(0, 7);
            preferences.putInt(PrefKeys.LOGIN_MESSAGE_INDEX, messageIndex);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Cleared in onDetach, so the null checks elsewhere skip dialogs, resources and host calls
        // while the fragment is detached.
        activity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unsubscribe(AppEvent.FOREGROUND_UPDATE.toString(), this);
        eventBus.unsubscribe(EventName.REFRESH_EVENT, this);
        eventBus.unsubscribe("loggedOutEvent", this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both values are reread on every resume, so a change stored while the fragment was paused
        // is picked up; showDistance also loads the unit itself if it is still null.
        distanceUnit = DistanceUnit.getDistanceUnit(preferences.getString("distanceUnit"));
        goalValue = preferences.getInt("goalValue");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstance) {
        // The login message is fixed here for the life of the view. The stored index selects an
        // entry, except when it equals the array length, and then a random entry is drawn; with
        // five entries, index 2 gives the third and index 5 a random one.
        rootView = inflater.inflate(R.layout.fragment_friends, container, false);

        // Get an array containing login activity messages.
        String[] loginStrings = activity.getResources().getStringArray(R.array.login_strings);

        // Retrieve the current message to be displayed.
        loginMessage = (messageIndex == loginStrings.length) ?
                loginStrings[AppUtils.randomInt(0, loginStrings.length - 1)] : loginStrings[messageIndex];

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // The list is fetched only after super.onViewCreated, and binding follows so the annotated
        // fields are set before the listeners below use them.
        listView = getListView();
        ButterKnife.bind(this, view);

        // The footer is inflated once here but attached only by onEvent while the user is logged
        // in; its clicks reach onClick.
        inviteFooter = LayoutInflater.from(getContext()).inflate(R.layout.invite_layout, listView,
                false);
        inviteFooter.setOnClickListener(this);
        // Long presses on rows open the Block menu built in onCreateContextMenu.
        registerForContextMenu(listView);

        refreshLayout.setColorSchemeResources(R.color.tab_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Acts only while attached: it asks the host for fresh data and marks the refresh,
                // so the next foreground update turns the spinner off.
                if (activity != null) {
                    ((MainActivity) activity).refreshData();
                    refreshing = true;
                    refreshLayout.setRefreshing(true);
                }
            }
        });

        // One listener serves both the step count and the next arrow and opens the history screen;
        // a failure to start it is printed and otherwise ignored.
        View.OnClickListener historyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, HistoryActivity.class);
                try {
                    activity.startActivity(intent);
                } catch (RuntimeException exception) { exception.printStackTrace(); }
            }
        };
        stepsView.setOnClickListener(historyClickListener);
        nextButton.setOnClickListener(historyClickListener);
    }

    @Override
    public void onEvent(String name, Object value) {
        // This event carries a Boolean, and only true clears the friend list and drops the footer.
        if (name.equals("loggedOutEvent")) {
            boolean loggedOut = (boolean) value;

            if (loggedOut) {
                // The user has logged out.
                if (adapter != null) adapter.setFriends(null);

                if (listView != null) listView.removeFooterView(inviteFooter);
            }
        } else if (name.equals(AppEvent.FOREGROUND_UPDATE.toString())) {
            if (refreshing) {
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }

            if (AppUtils.isLoggedIn()) {
                // The user is logged in.
                synchronized (lock) {
                    // Before API 19 a ListView takes a footer only while no adapter is set, so on
                    // those versions the adapter is removed around addFooterView and restored
                    // afterwards.
                    if (AppUtils.getSdkVersion() <= 18) listView.setAdapter(null); // Clear the adapter.

                    if (activity != null) ((ActivityCallbacks) activity).onForegroundRefresh();

                    // The count check stops repeated foreground updates from adding the invite row
                    // twice.
                    if (listView.getFooterViewsCount() == 0) listView.addFooterView(inviteFooter);

                    if (AppUtils.getSdkVersion() <= 18) listView.setAdapter(adapter); // Set the adapter.
                }
            } else {
                // The user is not logged in.

                listView.removeFooterView(inviteFooter);

                // Logged-out users see the message chosen in onCreateView, passed to the host
                // together with its index.
                if (activity != null) {
                    ((ActivityCallbacks) activity).onLoginMessageSelected(loginMessage, messageIndex);
                }
            }
        }

        // Runs for every subscribed event, including the ones handled above, so subclasses see the
        // full stream.
        onEventPosted(name, value);
    }

    /**
     * Sets the adapter for the view.
     *
     * @param adapter The FriendListAdapter currently in use.
     */
    protected void setAdapter(FriendListAdapter adapter) {
        this.adapter = adapter;
        // listView is set in onViewCreated, so this must not be called before then.
        listView.setAdapter(adapter);
    }

    /**
     * Sets the friend list to be contained in the list adapter.
     *
     * @param friends The new list.
     */
    protected void setFriends(List<FriendInformation> friends) {
        // adapter stays null until setAdapter has been called, so that call must come first.
        adapter.setFriends(friends);
    }

    /**
     * Shows or hides the Goal button as appropriate.
     *
     * @param steps The number of steps taken.
     */
    protected void updateGoalButton(int steps) {
        // The null checks cover calls before binding or after detach. With goalValue 10000, a
        // count of 10000 shows the badge and 9999 hides it.
        if ((imageButton != null) && (activity != null)) {
            if (steps >= goalValue) { // Goal is reached.
                imageButton.setImageDrawable(activity.getResources().getDrawable(
                        R.drawable.goal_achieved));
                imageButton.setVisibility(View.VISIBLE);
                // Tapping the badge opens the goal picker; the listener is set again on each call
                // where the goal is met.
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Display the goal-setting dialogue.
                        showGoalPicker();
                    }
                });
            } else imageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info =
                (AdapterView.AdapterContextMenuInfo) menuInfo;

        // The list's adapter also covers the footer row, whose item is null, so no Block entry is
        // offered for the invite row.
        FriendInformation feed = (FriendInformation) listView.getAdapter().getItem(info.position);
        if (feed != null) {
            menu.add(0, 2, 0, activity.getString(R.string.action_block) + " " +
                    feed.firstName);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Context item selections are offered to each fragment in the activity, so only the one
        // the user sees acts, and the others return false.
        if (!getUserVisibleHint()) return false;

        AdapterView.AdapterContextMenuInfo info =
                (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        int itemId = item.getItemId();
        // 2 is the id given to the Block entry in onCreateContextMenu, and the two must match.
        if (itemId == 2) {
            FriendInformation friendInformation =
                    (FriendInformation) listView.getAdapter().getItem(info.position);
            showBlockDialog(friendInformation);
            return true;
        }

        return false;
    }

    /**
     * Handles events sent from the event bus.
     *
     * @param name The name of the event.
     * @param value The value of the event, which may be null.
     */
    protected abstract void onEventPosted(String name, Object value);

    /**
     * Updates the display of additional information, such as distance travelled.
     *
     * @param calories The calories to display, or Integer.MIN_VALUE if unknown.
     * @param steps The number of steps taken, or Integer.MIN_VALUE to clear the display.
     */
    protected void showDistance(int calories, int steps) {
        // Integer.MIN_VALUE clears the text. Otherwise it reads distance and unit, then a calories
        // part: 300 calories adds " · 300 Cal", and MIN_VALUE adds nothing.
        if (steps == Integer.MIN_VALUE) additionalInformationView.setText("");
        else {
            String calorieInfo = "";
            if (Integer.MIN_VALUE != calories) {
                calorieInfo = " · " + AppUtils.formatNumber(calories) + " Cal";
            }

            // The unit can still be null if this runs before onResume, so it is loaded here from
            // the same preference.
            if (distanceUnit == null) {
                distanceUnit = DistanceUnit.getDistanceUnit(preferences.getString("distanceUnit"));
            }

            final String distanceInformationString =
                    AppUtils.formatDistance(AppUtils.stepsToDistance(steps, distanceUnit)) +
                    " " + distanceUnit.toString();

            additionalInformationView.setText(String.format("%s%s", distanceInformationString,
                    calorieInfo));
        }
    }

    /**
     * Updates the display of additional information, such as distance travelled, for a merged
     * step count, and also shows the merged step count itself.
     *
     * @param calories The calories to display, or Integer.MIN_VALUE if unknown.
     * @param steps The merged number of steps, or Integer.MIN_VALUE to clear the display.
     */
    protected void showMergedDistance(int calories, int steps) {
        if (steps == Integer.MIN_VALUE) additionalInformationView.setText("");
        else {
            String calorieInfo = "";
            if (Integer.MIN_VALUE != calories) {
                calorieInfo = " · " + AppUtils.formatNumber(calories) + " Cal";
            }

            if (distanceUnit == null) {
                distanceUnit = DistanceUnit.getDistanceUnit(preferences.getString("distanceUnit"));
            }

            // Unlike showDistance, the merged step count is appended as a third part after the
            // calories.
            String mergedStepsInformationString = " · " + AppUtils.formatNumber(steps) +
                    " merged steps";

            final String distanceInformationString =
                    AppUtils.formatDistance(AppUtils.stepsToDistance(steps, distanceUnit)) +
                    " " + distanceUnit.toString();

            additionalInformationView.setText(String.format("%s%s%s", distanceInformationString,
                    calorieInfo, mergedStepsInformationString));
        }
    }

    private void showBlockDialog(final FriendInformation friend) {
        // Nothing happens unless the fragment is attached and the user's own ID is known and
        // non-empty.
        String selfId = AppUtils.getOwnUserId();

        if (activity != null && selfId != null && !selfId.isEmpty()) {
            // IDs are compared ignoring case; picking oneself shows a message instead of the
            // dialog.
            if (selfId.equalsIgnoreCase(friend.id)) { // Current user
                AppUtils.showSelfBlockMessage(activity);
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);

                dialog.setTitle(String.format(activity.getString(R.string.block_title),
                        friend.firstName));

                dialog.setMessage(String.format(activity.getString(R.string.block_message),
                        friend.firstName));

                // Kept in a field so onServerResult can log which friend was blocked once the
                // request succeeds.
                blockedFriendId = friend.id;

                dialog.setPositiveButton(R.string.action_block, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This fragment is passed as the ResultListener, so the outcome arrives in
                        // onServerResult.
                        AppUtils.blockFriend(blockedFriendId, friend.type, activity, DailyFragment.this);
                    }
                });

                dialog.setNegativeButton(R.string.com_facebook_loginview_cancel_action, null);
                dialog.setCancelable(true);

                AlertDialog result = dialog.create();
                result.setCanceledOnTouchOutside(true);
                result.show();
            }
        }
    }

    @Override
    public void onServerResult(ServerResult result) {
        if (result != null && activity != null) {
            // Only HTTP 200 reloads the data, logs the block and clears the stored ID.
            if (result.httpStatus == 200) {
                ((MainActivity) activity).refreshData();
                Analytics.getInstance(activity).logBlock(blockedFriendId, "leaderboard");
                blockedFriendId = null;
            }
        }
    }

    /**
     * Show dialogue to enable / change step goal.
     */
    public void showGoalPicker() {
        AppUtils.GoalPickListener pickListener = new AppUtils.GoalPickListener() {
            @Override
            public void onGoalPicked(int newGoal, boolean displayToast) {
                // The new goal takes effect here at once, and the dismiss listener below then asks
                // the host to reload data.
                goalValue = newGoal;
                if (displayToast) new GoalDialog(activity, goalValue).show();
            }
        };

        DialogInterface.OnDismissListener dismissListener = new AlertDialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity) activity).refreshData();
            }
        };

        AppUtils.showGoalDialog(activity, goalValue, true, pickListener, dismissListener);
    }

    /**
     * Returns the active user ID, or the user's own ID if the active one is the default ID.
     *
     * @return User ID.
     */
    protected String getUserId() {
        // If the active ID equals DEFAULT_USER_ID, the user's own ID is returned instead; any
        // other value, null included, is returned unchanged.
        String userId = AppUtils.getActiveUserId();

        if (PrefKeys.DEFAULT_USER_ID.equals(userId)) userId = AppUtils.getOwnUserId();

        return userId;
    }

    /**
     * onEvent casts the attached activity to this type.
     */
    public interface ActivityCallbacks {
        void onLoginMessageSelected(String loginMessage, int loginMessageIndex);

        void onForegroundRefresh();
    }

    @Override public void onClick(View v) {
        // Only the invite footer is handled here, and sending an invite also marks it as sent.
        if (v.getId() == R.id.invite_information) {
            AppUtils.inviteFriends(activity, "leaderboard");
            InviteManager.getInstance(getContext()).setInviteSent(true);
        }
    }

    protected void updateStepsView(int steps) {
        // NOT_SET shows "-" instead of a count.
        if (steps == PreferenceDefaults.NOT_SET) {
            // Set the displayed step count to a default value.
            stepsView.setText("-");
            return;
        }

        int currentSteps = 0;
        try {
            // Reads the count already on screen back from its text in the default locale. Text
            // that does not parse, such as "-", leaves it at 0.
            currentSteps = NumberFormat.getInstance(Locale.getDefault()).
                    parse(stepsView.getText().toString()).intValue();
        } catch (ParseException ignored) {}

        // With "1,200" shown, 1500 steps animates from 1200 to 1500, while 1200 or fewer is
        // written directly without animation.
        if (steps - currentSteps <= 0) stepsView.setText(AppUtils.formatNumber(steps));
        else AppUtils.animateStepCount(currentSteps, steps, stepsView);
    }
}
