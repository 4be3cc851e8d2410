/*
 * Drives an app bar's fill color from a running ValueAnimator. Each frame turns the animated Float
 * into one color int, applies it to the shape drawable, and tints appBarLayout.x when the layout's
 * stored tint matches. It then calls the layout's lift listeners. All per-frame inputs are read
 * from the AppBarLayout or from the fields captured at construction.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList defaultTint;
    public final MaterialShapeDrawable shapeDrawable;
    public final Integer tintColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList defaultTint, MaterialShapeDrawable shapeDrawable, Integer tintColor) {
        this.appBarLayout = appBarLayout;
        this.defaultTint = defaultTint;
        this.shapeDrawable = shapeDrawable;
        this.tintColor = tintColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int classFlags = AppBarLayout.B;
        AppBarLayout appBarLayout = this.appBarLayout;
        AbstractCollection progressListeners = appBarLayout.s;
        ArrayList liftListeners = appBarLayout.r;
        // The animated value must be a Float. The color comes from it, appBarLayout.w and the
        // default tint's default color, and that same int feeds both the drawable and the tint
        // below.
        int color = MaterialColors.g((Float) valueAnimator.getAnimatedValue(), appBarLayout.w, defaultTint.getDefaultColor());
        ColorStateList fillColor = ColorStateList.valueOf(color);
        MaterialShapeDrawable shapeDrawable = this.shapeDrawable;
        shapeDrawable.o(fillColor);
        if (appBarLayout.x != null) {
            Integer currentTint = appBarLayout.y;
            // The tint is applied only when the layout's current tint Integer equals the captured
            // tintColor by value, so a null or different current tint leaves appBarLayout.x
            // untouched.
            if (currentTint != null && currentTint.equals(tintColor)) {
                appBarLayout.x.setTint(color);
            }
        }
        if (!liftListeners.isEmpty()) {
            for (AppBarLayout.LiftOnScrollListener listener : (ArrayList<AppBarLayout.LiftOnScrollListener>) liftListeners) {
                // Each lift listener is called only while shapeDrawable.b.d is non-null, and the
                // check is repeated for every listener.
                if (shapeDrawable.b.d != null) {
                    listener.a();
                }
            }
        }
        if (!progressListeners.isEmpty()) {
            Iterator iterator = progressListeners.iterator();
            if (iterator.hasNext()) {
                ((AppBarLayout.LiftOnScrollProgressListener) iterator.next()).a();
                throw null;
            }
        }
    }
}
