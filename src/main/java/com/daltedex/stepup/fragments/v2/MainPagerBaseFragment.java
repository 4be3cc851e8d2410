/*
 * Drives the main step-count screen and a tabbed pager of groups below it. Views are bound in
 * onCreateView, and the host activity pushes numbers in through the public setters, which turn
 * step counts into an animated count, distance and calorie text and a goal badge. The goal and
 * distance unit are read from shared preferences in onCreate and again on each resume, so edits
 * made elsewhere take effect. Swiping to a group stores its id in the fragment and in App and
 * publishes a leaderboard fetch through the event manager, while setGroupPagerAdapter keeps the
 * pager and tabs matched to App's group list.
 */
package com.daltedex.stepup.fragments.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.daltedex.stepup.stepeventmanager.EventManager;
import com.daltedex.stepup.stepmodel.App;
import com.daltedex.stepup.stepmodel.DistanceUnit;
import com.daltedex.stepup.utlities.AdHelper;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.GoalUpload;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.utlities.StepUpLogger;
import com.daltedex.stepup.utlities.StorageUtils;
import com.daltedex.stepup.activities.HistoryActivity;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.databinding.FragmentMainviewBinding;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class MainPagerBaseFragment extends Fragment {

    private static final String TAG = "MainPagerFragment";
    /**
     * Daily step goal that setGoalAchievedImage compares counts against; the goal dialog replaces
     * it, and it is reread from preferences on resume.
     */
    protected int goal;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null between those calls;
     * setGroupPagerAdapter checks for that before touching the pager.
     */
    AppCompatActivity activity;
    private EventManager eventManager;
    public ImageView imageViewGoalAchieved;
    public ImageView imageViewNextButton;
    public TextView textViewStepsCount;
    public TextView textViewAdditionalInformation;
    public TextView textViewStepsTitle;
    protected String groupId = Constants.FRIENDS_GROUP_ID;
    /**
     * Starts at the friends group and is overwritten with the id of each page the pager settles
     * on.
     */
    String selectedGroupId = groupId;
    public TabLayout tabLayout;
    public ViewPager2 groupViewPager;
    public GroupPagerAdapter groupPagerAdapter;
    private TabLayoutMediator tabLayoutMediator;
    protected DistanceUnit distanceUnit;
    protected SharedPreferencesWrapper wrapper;
    protected View rootView;

    /**
     * A tab's title comes from the group at the same index in App's list, so tabs and pages line
     * up only while that list matches the adapter. The text is written only when it differs from
     * the current title, so rebinding an unchanged tab named Friends leaves it untouched.
     */
    public static void setGroupTabTitle(TabLayout.Tab tab, int position) {
        String groupName = App.getGroupList().get(position).name;
        if (tab.getText() == null || !tab.getText().equals(groupName)) {
            tab.setText(groupName);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the fragment is hosted by an
        // AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.wrapper = SharedPreferencesWrapper.getInstance();
        this.eventManager = EventManager.getEventManager();
        this.goal = this.wrapper.getInt("goalValue");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMainviewBinding binding = FragmentMainviewBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        textViewStepsTitle = binding.stepsText;
        imageViewGoalAchieved = binding.goalAchieved;
        textViewStepsCount = binding.count;
        imageViewNextButton = binding.nextButton;
        textViewAdditionalInformation = binding.additionalInformation;
        // The goal-achieved badge gets a listener with code 0, and the count and the next button
        // share one instance with code 1.
        imageViewGoalAchieved.setOnClickListener(new FragmentClickListener(this, 0));
        FragmentClickListener fragmentClickListener = new FragmentClickListener(this, 1);
        textViewStepsCount.setOnClickListener(fragmentClickListener);
        imageViewNextButton.setOnClickListener(fragmentClickListener);
        tabLayout = binding.groupSlidingTabs;
        groupViewPager = binding.groupViewPager;
        groupViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Each page change counts as an app interaction toward ad pacing before that
                // group's leaderboard is requested.
                AdHelper.incrementAppInteractionsSinceAds(getContext());
                fetchGroupData(position);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume so that a unit or goal changed in settings applies when the user
        // comes back to this screen.
        this.distanceUnit = DistanceUnit.getDistanceUnit(this.wrapper.getString("distanceUnit"));
        this.goal = this.wrapper.getInt("goalValue");
    }

    private void fetchGroupData(int position) {
        // When the list is null or the index is past its end, the fetch event is still published,
        // but with an empty group id, and the selected id is left unchanged.
        if (App.groupList != null && App.groupList.size() > position) {
            String groupId = App.groupList.get(position).id;
            selectedGroupId = groupId;
            App.selectedGroupId = groupId;
            eventManager.publishEvent(Constants.FETCH_GROUP_LEADERBOARD, groupId);
        } else {
            eventManager.publishEvent(Constants.FETCH_GROUP_LEADERBOARD, "");
        }
    }

    private void startHistoryActivity() {
        Intent intent = new Intent(getContext(), HistoryActivity.class);
        startActivity(intent);
    }

    /**
     * Shows newCount, counting up from the number already on screen when the count grew. The
     * current text is parsed with the default locale, so "1,234" in an English locale gives 1234;
     * if parsing fails, the start stays 0. With 1234 shown and newCount 1300, the diff is 66 and
     * the text animates; with newCount 1200 or 1234, the text is set directly.
     */
    public void animateStepsCount(int newCount) {
        if (textViewStepsCount == null) {
            return;
        }

        int prevCount = 0;
        // The no-value marker is shown as 0.0 rather than as a count.
        if (newCount == StorageUtils.NO_STEP_VALUE_INT) {
            textViewStepsCount.setText("0.0");
            return;
        }
        try {
            prevCount = NumberFormat.getInstance(Locale.getDefault()).
                    parse(textViewStepsCount.getText().toString()).intValue();
        } catch (ParseException ignored) {
        }

        int stepDiff = (newCount - prevCount);
        if (stepDiff <= 0) {
            textViewStepsCount.setText(AppUtils.formatIntString(newCount));
        } else {
            AppUtils.animateTextView(prevCount, newCount, textViewStepsCount);
        }

    }

    public void buildAlertDialog() {
        // Dismissing the dialog asks the host to reload its data, which requires the host to be a
        // MainActivity.
        DialogInterface.OnDismissListener onDismissListener = dialog -> ((MainActivity) activity).updateData();
        AppUtils.buildGoalDialog(activity,
                goal, true, (value, uploadGoal) -> onGoalSelected(value, uploadGoal), onDismissListener);
    }

    /**
     * Builds text of the form distance unit · calories Cal, where the distance is computed from
     * stepCount in the current unit and shown with one decimal. A stepCount of Integer.MIN_VALUE
     * clears the text, and a pace of Integer.MIN_VALUE drops the calorie part, leaving only the
     * distance.
     */
    public void setAdditionalInformationViewText(int pace, int stepCount) {

        if (textViewAdditionalInformation == null)
            return;

        String paceText = "";
        if (stepCount == Integer.MIN_VALUE) { //default value
            textViewAdditionalInformation.setText("");
            return;
        } else if (Integer.MIN_VALUE != pace) {
            paceText = " · " + AppUtils.formatIntString(pace) + " Cal";
        }

        // distanceUnit is normally set in onResume; this line loads it when the method runs before
        // the first resume.
        if (distanceUnit == null) {
            distanceUnit = DistanceUnit.getDistanceUnit(wrapper.getString("distanceUnit"));
        }
        textViewAdditionalInformation.setText(String.format("%s%s",
                AppUtils.formatDoubleToOneDecimal(
                        AppUtils.getDistance(stepCount, distanceUnit)) + " " + distanceUnit.toString(),
                paceText));
    }

    /**
     * Produces the same text as setAdditionalInformationViewText, following the same
     * Integer.MIN_VALUE rules for stepCount and pace, and appends a merged steps part with the
     * formatted stepCount.
     */
    public void setAdditionalInformationViewTextWithMergedSteps(int pace, int stepCount) {
        String paceText = "";
        if (stepCount == Integer.MIN_VALUE) { //default value
            textViewAdditionalInformation.setText("");
            return;
        } else if (Integer.MIN_VALUE != pace) {
            paceText = " · " + AppUtils.formatIntString(pace) + " Cal";
        }

        if (distanceUnit == null) {
            distanceUnit = DistanceUnit.getDistanceUnit(wrapper.getString("distanceUnit"));
        }
        String stepInfo = " · " + AppUtils.formatIntString(stepCount) + " merged steps";
        textViewAdditionalInformation.setText(String.format("%s%s%s",
                AppUtils.formatDoubleToOneDecimal(
                        AppUtils.getDistance(stepCount, distanceUnit)) + " " + distanceUnit.toString(),
                paceText, stepInfo));
    }

    public void setGoalAchievedImage(int steps) {
        if (imageViewGoalAchieved != null) {
            // Reaching the goal exactly counts: with a goal of 10000, 10000 steps shows the badge
            // and 9999 hides it.
            if (steps >= goal) {
                imageViewGoalAchieved.setVisibility(View.VISIBLE);
            } else {
                imageViewGoalAchieved.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the chosen goal, and sends it through GoalUpload with the host activity only when
     * uploadGoal is set.
     */
    private void onGoalSelected(int goal, boolean uploadGoal) {
        this.goal = goal;
        if (uploadGoal) {
            GoalUpload goalUpload = new GoalUpload(activity, this.goal);
            goalUpload.uploadGoal();
        }
    }

    /**
     * A new adapter starting at defaultCurrentItem is built when none exists, when the pager has
     * no adapter, or when the item count differs from the group list size; otherwise only the
     * current page is refreshed. Tabs are rebuilt when the adapter was just built, when the tab
     * count differs from the list size, or when the group-name-modified flag is set.
     */
    public void setGroupPagerAdapter(int defaultCurrentItem) {
        if (activity == null) return;

        boolean adapterCreated = false;
        if (groupPagerAdapter == null || groupViewPager.getAdapter() == null
                || groupPagerAdapter.getItemCount() != App.getGroupList().size()) {
            groupPagerAdapter = new GroupPagerAdapter(this, defaultCurrentItem);
            groupViewPager.setAdapter(groupPagerAdapter);
            adapterCreated = true;
        } else {
            int currentPosition = groupViewPager.getCurrentItem();
            groupPagerAdapter.refreshFragment(currentPosition);
        }
        boolean nameHasBeenModified = wrapper.getBoolean(Constants.GROUP_NAME_MODIFIED);

        if (adapterCreated || tabLayout.getTabCount() != App.getGroupList().size() || nameHasBeenModified) {
            // The flag is cleared first so that a later call does not rebuild the tabs again for
            // the same rename.
            wrapper.putBoolean(Constants.GROUP_NAME_MODIFIED, false);
            // The old mediator is detached before a new one is attached, so only one mediator
            // drives the tabs and the pager.
            if (tabLayoutMediator != null) {
                tabLayoutMediator.detach();
            }
            tabLayoutMediator = new TabLayoutMediator(tabLayout, groupViewPager,
                    (tab, position) -> setGroupTabTitle(tab, position));
            tabLayoutMediator.attach();
        }
    }

    public void updateView() {
        // Tabs are shown only when there are at least two groups; zero or one group hides them.
        if (App.groupList.isEmpty() || App.groupList.size() == 1) {
            if (tabLayout != null) {
                tabLayout.setVisibility(View.GONE);
            }
        } else {
            if (tabLayout != null) {
                tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the history screen for the given fragment; any exception from starting it is logged
     * and sent to Crashlytics instead of propagating.
     */
    public static void onHistoryClick(MainPagerBaseFragment clickListener, View view) {
        try {
            clickListener.startHistoryActivity();
        } catch (Exception e) {
            StepUpLogger.getLogger(clickListener.getClass().toString()).severe(e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Static form of onGoalSelected, acting on the given fragment's goal and activity.
     */
    public static void onGoalSelected(MainPagerBaseFragment clickListener, int value, boolean uploadGoal) {
        clickListener.goal = value;
        if (uploadGoal) {
            GoalUpload goalUpload = new GoalUpload(clickListener.activity, clickListener.goal);
            goalUpload.uploadGoal();
        }
    }

    public static void onGoalButtonClick(MainPagerBaseFragment clickListener, View view) {
        clickListener.buildAlertDialog();
    }

}
