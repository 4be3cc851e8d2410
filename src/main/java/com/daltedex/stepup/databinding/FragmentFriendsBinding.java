/*
 * Gives typed access to the fifteen views of the friends fragment layout, which has a
 * RelativeLayout root. inflate builds R.layout.fragment_friends and hands the tree to bind. bind
 * looks up each child by id in field order, stops at the first one it cannot find and throws a
 * NullPointerException naming it. The bound views include a SwipeRefreshLayout, a TabLayout and a
 * ViewPager2, and each lookup's assignment also checks the class of the view it found. The binding
 * cannot change once built, and getRoot returns the tree passed to bind.
 */
package com.daltedex.stepup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.daltedex.stepup.R;

public final class FragmentFriendsBinding implements ViewBinding {
    /**
     * No public field refers to the root, so it is reachable only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView additionalInformation;

    @NonNull
    public final TextView count;

    @NonNull
    public final RecyclerView friendsRecyclerView;

    @NonNull
    public final ImageButton goalAchieved;

    @NonNull
    public final LinearLayout groupLinearLayout;

    @NonNull
    public final TabLayout groupSlidingTabs;

    @NonNull
    public final ViewPager2 groupViewPager;

    @NonNull
    public final LinearLayout listLinearLayout;

    /**
     * Declared as ImageView, so the layout may use ImageView or any subclass under next_button.
     * bind's assignment rejects any other view class.
     */
    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final LinearLayout retryLayout;

    @NonNull
    public final ProgressBar retryLoader;

    @NonNull
    public final RelativeLayout stepsLayout;

    @NonNull
    public final TextView stepsText;

    private FragmentFriendsBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView additionalInformation, @NonNull TextView count,
            @NonNull RecyclerView friendsRecyclerView, @NonNull ImageButton goalAchieved,
            @NonNull LinearLayout groupLinearLayout, @NonNull TabLayout groupSlidingTabs,
            @NonNull ViewPager2 groupViewPager, @NonNull LinearLayout listLinearLayout,
            @NonNull ImageView nextButton, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull Button retryButton, @NonNull LinearLayout retryLayout,
            @NonNull ProgressBar retryLoader, @NonNull RelativeLayout stepsLayout,
            @NonNull TextView stepsText) {
        this.rootView = rootView;
        this.additionalInformation = additionalInformation;
        this.count = count;
        this.friendsRecyclerView = friendsRecyclerView;
        this.goalAchieved = goalAchieved;
        this.groupLinearLayout = groupLinearLayout;
        this.groupSlidingTabs = groupSlidingTabs;
        this.groupViewPager = groupViewPager;
        this.listLinearLayout = listLinearLayout;
        this.nextButton = nextButton;
        this.refreshLayout = refreshLayout;
        this.retryButton = retryButton;
        this.retryLayout = retryLayout;
        this.retryLoader = retryLoader;
        this.stepsLayout = stepsLayout;
        this.stepsText = stepsText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's XML layout parameters are dropped. The
     * three-argument form, called with a container and false, keeps them without attaching.
     */
    @NonNull
    public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is always the layout's own RelativeLayout and never
        // the parent, which the cast in bind depends on.
        View root = inflater.inflate(R.layout.fragment_friends, parent, false);
        // Attaching is done by hand here: a true flag with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFriendsBinding bind(@NonNull View rootView) {
        // On the first missing view, leave the block with its id for the error message.
        int id;
        // id is written before each lookup, so on a break it holds the failing id. If count is
        // present but friendsRecyclerView is missing, the third check breaks with id equal to
        // R.id.friendsRecyclerView, and the message reports it even if later views are also
        // absent.
        missingId: {
            id = R.id.additional_information;
            TextView additionalInformation = ViewBindings.findChildViewById(rootView, id);
            if (additionalInformation == null) {
                break missingId;
            }

            id = R.id.count;
            TextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.friendsRecyclerView;
            // findChildViewById returns null for an absent id. The assignment casts to
            // RecyclerView, so a view of another class under this id throws ClassCastException
            // instead of reaching the break.
            RecyclerView friendsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (friendsRecyclerView == null) {
                break missingId;
            }

            id = R.id.goal_achieved;
            ImageButton goalAchieved = ViewBindings.findChildViewById(rootView, id);
            if (goalAchieved == null) {
                break missingId;
            }

            id = R.id.group_linear_layout;
            LinearLayout groupLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (groupLinearLayout == null) {
                break missingId;
            }

            id = R.id.group_sliding_tabs;
            TabLayout groupSlidingTabs = ViewBindings.findChildViewById(rootView, id);
            if (groupSlidingTabs == null) {
                break missingId;
            }

            id = R.id.group_view_pager;
            ViewPager2 groupViewPager = ViewBindings.findChildViewById(rootView, id);
            if (groupViewPager == null) {
                break missingId;
            }

            id = R.id.list_linear_layout;
            LinearLayout listLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (listLinearLayout == null) {
                break missingId;
            }

            id = R.id.next_button;
            ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // Each lookup searches the whole subtree under rootView, so the order of checks
            // follows the field order rather than how the views are nested in the layout.
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.retryButton;
            Button retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.retry_layout;
            LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
            if (retryLayout == null) {
                break missingId;
            }

            id = R.id.retryLoader;
            ProgressBar retryLoader = ViewBindings.findChildViewById(rootView, id);
            if (retryLoader == null) {
                break missingId;
            }

            id = R.id.steps_layout;
            RelativeLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepsLayout == null) {
                break missingId;
            }

            id = R.id.steps_text;
            TextView stepsText = ViewBindings.findChildViewById(rootView, id);
            if (stepsText == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The unchecked cast of rootView to
            // RelativeLayout throws ClassCastException if the layout root is another type.
            return new FragmentFriendsBinding((RelativeLayout) rootView, additionalInformation,
                    count, friendsRecyclerView, goalAchieved, groupLinearLayout, groupSlidingTabs,
                    groupViewPager, listLinearLayout, nextButton, refreshLayout, retryButton,
                    retryLayout, retryLoader, stepsLayout, stepsText);
        }
        // getResourceName turns the numeric id into its package-qualified name, in the form
        // package:id/entry, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means no caller ever holds a binding with a null
        // field, which matches the @NonNull annotations on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
