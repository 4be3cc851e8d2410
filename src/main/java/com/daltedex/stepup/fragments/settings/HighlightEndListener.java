package com.daltedex.stepup.fragments.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.LinearLayout;

/**
 * Ends a row highlight: the row gets full alpha and no background, and the fragment forgets it.
 */
public final class HighlightEndListener extends AnimatorListenerAdapter {
    public final SettingsFragment fragment;
    public final LinearLayout view;

    public HighlightEndListener(SettingsFragment fragment, LinearLayout view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SettingsFragment.setChildrenAlpha(view, 1.0f);
        view.setBackground(null);
        if (fragment.highlightLayout == view) {
            fragment.highlightLayout = null;
            fragment.collapseAnimator = null;
        }
    }
}
