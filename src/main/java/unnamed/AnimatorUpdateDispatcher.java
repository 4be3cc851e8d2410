/*
 * Routes each ValueAnimator frame to one of three targets chosen by kind. Kind 0 pushes the
 * animated float into an app bar's shape drawables and then notifies its two listener collections.
 * Kind 1 writes the formatted animated value into a TextView, and other kinds call a() on a
 * ViewPropertyAnimatorUpdateListener. Target and extra are untyped and cast per kind, so a
 * mismatched pair fails with a ClassCastException on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.StepUpLogger;

import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public AnimatorUpdateDispatcher(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    AppBarLayout layout = (AppBarLayout) target;
                    MaterialShapeDrawable drawable = (MaterialShapeDrawable) extra;
                    int unusedConstant = AppBarLayout.B;
                    // The animator must produce Float values for this kind; an int animator fails
                    // this cast.
                    float floatValue = (Float) animator.getAnimatedValue();
                    drawable.n(floatValue);
                    // The same float goes to layout.x only when it is a MaterialShapeDrawable; any
                    // other drawable, or null, is left alone.
                    Drawable foreground = layout.x;
                    if (foreground instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) foreground).n(floatValue);
                    }
                    // Listeners in r are called before those in s, once per frame, and only after
                    // both drawables have been updated.
                    for (AppBarLayout.LiftOnScrollListener listener : (ArrayList<AppBarLayout.LiftOnScrollListener>) layout.r) {
                        listener.a();
                    }
                    Iterator iterator = layout.s.iterator();
                    while (iterator.hasNext()) {
                        ((AppBarLayout.LiftOnScrollProgressListener) iterator.next()).a();
                    }
                    return;
                }
            case 1:
                {
                    TextView view = (TextView) target;
                    Format format = (NumberFormat) extra;
                    StepUpLogger logger = AppUtils.logger;
                    // NumberFormat.format(Object) accepts any Number, so int and float animators
                    // both work here; a non-numeric animated value throws
                    // IllegalArgumentException.
                    view.setText(format.format(animator.getAnimatedValue()));
                    return;
                }
            default:
                ((ViewPropertyAnimatorUpdateListener) target).a();
                return;
        }
    }
}
