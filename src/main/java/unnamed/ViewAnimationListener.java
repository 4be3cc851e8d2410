/*
 * Animator listener that moves a do2 view horizontally: on each frame it sets the view's X to the
 * animated Float and requests layout.
 */
package unnamed;

import ads_mobile_sdk.do2;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Shared update listener in which kind picks which property the animated value drives (kind 0, the
 * settings row highlight, is fragments/settings/ChildrenAlphaUpdateListener).
 */
public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ViewGroup target;

    public ViewAnimationListener(ViewGroup target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        ViewGroup target = this.target;
        // The switch has only a default branch, so every kind value takes the same path.
        switch (kind) {
            default: {
                // target must be a do2, or this cast throws ClassCastException on the first frame.
                View view = (do2) target;
                int flags = do2.l;
                valueAnimator.getClass();
                Object animatedValue = valueAnimator.getAnimatedValue();
                // A null animated value throws here before setX runs, and a non-null value must be
                // a Float.
                animatedValue.getClass();
                view.setX((Float) animatedValue);
                view.requestLayout();
                return;
            }
        }
    }
}
