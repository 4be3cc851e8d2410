/*
 * Static pass-throughs to platform window-inset APIs, collecting those calls in one class.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompatHelper {

    public static void noOp() {}

    public static void setInsets(WindowInsets.Builder builder, int index, Insets insets) {
        // The index is passed as the type-mask argument of WindowInsets.Builder.setInsets.
        builder.setInsets(index, insets);
    }

    /**
     * The duration is in milliseconds, and the type mask selects which inset types the animation
     * covers.
     */
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, 0);
    }
}
