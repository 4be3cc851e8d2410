package com.daltedex.stepup.fragments.settings;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

/**
 * Applies the animated value as the alpha of a settings row's children (the row highlight).
 */
public final class ChildrenAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LinearLayout target;

    public ChildrenAlphaUpdateListener(LinearLayout target, int kind) {
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Expects a Float value, which is applied to the layout's children.
        SettingsFragment.setChildrenAlpha(target, (Float) valueAnimator.getAnimatedValue());
    }
}
