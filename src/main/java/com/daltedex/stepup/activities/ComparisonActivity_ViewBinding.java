/*
 * Binds a layout and a progress bar onto the activity and wires five clickable views. Three
 * buttons share one handler, onFriendInteractionClicked, which receives the clicked view's id so
 * it can tell them apart. Two image views each call their own handler with no argument. Each
 * clickable view is kept in a field here so that unbind can remove its listener.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class ComparisonActivity_ViewBinding implements Unbinder {
    private ComparisonActivity target;

    /**
     * These fields are kept only so unbind can reach the views whose listeners it set; the
     * activity never sees them.
     */
    private View cheerButton;
    private View tauntButton;
    private View nudgeButton;
    private View userImageView;
    private View friendImageView;

    @UiThread
    public ComparisonActivity_ViewBinding(ComparisonActivity target, View source) {
        this.target = target;

        target.comparisonLayout = Utils.findRequiredView(source, R.id.comparison_layout, "field 'comparisonLayout'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_interaction, "field 'progressBar'", ProgressBar.class);

        cheerButton = Utils.findRequiredView(source, R.id.cheer, "method 'onFriendInteractionClicked'");
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a double
        // tap reaches the activity once.
        cheerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                // This passes R.id.cheer, and the next two listeners pass R.id.taunt and
                // R.id.nudge, since all three go to the same method.
                target.onFriendInteractionClicked(doClick.getId());
            }
        });

        tauntButton = Utils.findRequiredView(source, R.id.taunt, "method 'onFriendInteractionClicked'");
        tauntButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onFriendInteractionClicked(doClick.getId());
            }
        });

        nudgeButton = Utils.findRequiredView(source, R.id.nudge, "method 'onFriendInteractionClicked'");
        nudgeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onFriendInteractionClicked(doClick.getId());
            }
        });

        userImageView = Utils.findRequiredView(source, R.id.user_image_view, "method 'onUserImageClicked'");
        userImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                // This handler takes no arguments, unlike the shared button handler.
                target.onUserImageClicked();
            }
        });

        friendImageView = Utils.findRequiredView(source, R.id.friend_image_view, "method 'onFriendImageClicked'");
        friendImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View doClick) {
                target.onFriendImageClicked();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ComparisonActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the views means a second unbind throws instead of calling
        // setOnClickListener on fields that are already null.
        this.target = null;
        target.comparisonLayout = null;
        target.progressBar = null;
        cheerButton.setOnClickListener(null);
        cheerButton = null;
        tauntButton.setOnClickListener(null);
        tauntButton = null;
        nudgeButton.setOnClickListener(null);
        nudgeButton = null;
        userImageView.setOnClickListener(null);
        userImageView = null;
        friendImageView.setOnClickListener(null);
        friendImageView = null;
    }
}
