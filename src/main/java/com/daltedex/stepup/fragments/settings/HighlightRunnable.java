/*
 * Moves a pulsing highlight onto view, tracking it in the fragment's highlightLayout and
 * collapseAnimator fields. It first cancels any previous animator with its listeners removed and
 * restores the old layout's children to full alpha. If the target differs, the old layout also
 * loses its background. It then paints view with a colour background and pulses its children's
 * alpha, storing the new layout and animator so the next run can undo them.
 */
package com.daltedex.stepup.fragments.settings;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;


/**
 * Runnable that highlights the given LinearLayout with a pulsing animation.
 */
public final class HighlightRunnable implements Runnable {
    public final SettingsFragment fragment;
    public final LinearLayout view;

    public HighlightRunnable(SettingsFragment fragment, LinearLayout view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        SettingsFragment settings = fragment;
        ValueAnimator previousAnimator = settings.collapseAnimator;

        // Both branches cancel the previous animator and restore alpha. Only a different target
        // also has its background cleared and its highlightLayout reference dropped.
        if (settings.highlightLayout != view) {
            settings.collapseAnimator = null;
            if (previousAnimator != null) {
                // Listeners are removed first because cancel() notifies listeners of cancel and
                // end, which would otherwise run the old HighlightEndListener.
                previousAnimator.removeAllListeners();
                previousAnimator.cancel();
            }
            if (settings.highlightLayout != null) {
                SettingsFragment.setChildrenAlpha(settings.highlightLayout, 1.0f);
            }
            if (settings.highlightLayout != null) {
                settings.highlightLayout.setBackground(null);

                settings.highlightLayout = null;
            }
        } else {
            settings.collapseAnimator = null;
            if (previousAnimator != null) {
                previousAnimator.removeAllListeners();
                previousAnimator.cancel();
            }
            if (settings.highlightLayout != null) {
                SettingsFragment.setChildrenAlpha(settings.highlightLayout, 1.0f);
            }
        }
        int highlightColor = settings.requireContext().getColor(2131099694);
        view.setBackground(new ColorDrawable(highlightColor));

        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        animator.setDuration(300L);
        // A repeat count of 5 in REVERSE mode gives six 300 ms passes, going 1.0 to 0.5 and back
        // three times. The animation ends at 1.0 after 1800 ms.
        animator.setRepeatCount(5);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ChildrenAlphaUpdateListener(view, 0));
        animator.addListener(new HighlightEndListener(settings, view));
        // Both fields are set before start(), so the listeners and the next run see this view and
        // this animator.
        settings.highlightLayout = view;
        settings.collapseAnimator = animator;
        animator.start();
    }
}
