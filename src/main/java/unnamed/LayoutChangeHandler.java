/*
 * Layout-change listener whose target and reaction depend on kind. Kind 0 reacts to a carousel
 * resize, and kind 1 fits a navigation-bar item's badge and container. Any other kind moves an
 * overlay view beside the view that changed. Each branch reads the new and old bounds passed to
 * onLayoutChange to decide whether to act.
 */
package unnamed;

import ads_mobile_sdk.ao2;
import ads_mobile_sdk.do2;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;

import kotlin.Pair;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int kind = this.kind;
        Object object = this.target;
        switch (kind) {
            case 0: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager)object;
                // Only a change in width or height triggers work; a pure move with the same size
                // does nothing.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting queues the runnable to run after the current layout pass instead of
                    // inside it.
                    view.post(new DispatchRunnable2(carouselLayoutManager, 4));
                }
                break;
            }
            case 1: {
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView)object;
                int[] stateSet = NavigationBarItemView.j0;
                View container = navigationBarItemView.r;
                View badgeAnchor = navigationBarItemView.t;
                // Visibility 0 is View.VISIBLE, so the badge is only repositioned while its anchor
                // is showing.
                if (badgeAnchor.getVisibility() == 0) {
                    BadgeDrawable badgeDrawable = navigationBarItemView.a0;
                    if (badgeDrawable != null) {
                        Rect rect = new Rect();
                        badgeAnchor.getDrawingRect(rect);
                        badgeDrawable.setBounds(rect);
                        badgeDrawable.j(badgeAnchor, null);
                    }
                }
                // The view's size is grown by the left, right, top and bottom margins of q's
                // layout params. For example, a view 80 px wide with 8 px margins on each side
                // gives width 96.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)navigationBarItemView.q.getLayoutParams();
                int width = right - left + layoutParams.rightMargin + layoutParams.leftMargin;
                int height = bottom - top + layoutParams.topMargin + layoutParams.bottomMargin;
                if (navigationBarItemView.b0 == 1 && navigationBarItemView.S == -2) {
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams)container.getLayoutParams();
                    boolean changed = false;
                    if (navigationBarItemView.S == -2 && container.getMeasuredWidth() != width) {
                        // The width is clamped from below by a second value. For example, with
                        // width 96, Q = 100, a measured width of 200 and V = 20, we get min(100,
                        // 160) = 100 and max(96, 100) = 100.
                        containerParams.width = Math.max(width, Math.min(navigationBarItemView.Q, navigationBarItemView.getMeasuredWidth() - navigationBarItemView.V * 2));
                        changed = true;
                    }
                    // The height is only ever raised, never lowered, to the margin-inclusive
                    // height.
                    if (container.getMeasuredHeight() < height) {
                        containerParams.height = height;
                        changed = true;
                    }
                    // setLayoutParams is called only when a value changed, so a layout pass that
                    // needs no change does not request another layout.
                    if (changed) {
                        container.setLayoutParams(containerParams);
                    }
                }
                break;
            }
            default: {
                ao2 overlayController = (ao2)object;
                int width = right - left;
                int height = bottom - top;
                // A move alone also counts, because left and top are compared too.
                if (width != oldRight - oldLeft || height != oldBottom - oldTop || left != oldLeft || top != oldTop) {
                    do2 overlayView = overlayController.i;
                    // Positioning is skipped while the overlay is missing, while q is false, or
                    // while either view has zero size. This keeps ao2.a away from empty
                    // dimensions.
                    if (overlayView != null && overlayController.q.get() && width > 0 && height > 0 && overlayView.getWidth() != 0 && overlayView.getHeight() != 0) {
                        float overlayWidth = overlayView.getWidth();
                        float overlayHeight = overlayView.getHeight();
                        Context context = overlayView.getContext();
                        float dp = overlayController.h.d();
                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the result is rounded up to
                        // whole pixels. For example, 8 dp at a density of 2.625 gives 21.0, so the
                        // margin is 21.
                        float margin = (int)(float)Math.ceil(TypedValue.applyDimension(1, dp, displayMetrics));
                        // The first and second values of the pair are used directly as the
                        // overlay's new x and y.
                        Pair pair = ao2.a(view, overlayView.d, width, height, overlayWidth, overlayHeight, margin);
                        float x = ((Number)pair.getFirst()).floatValue();
                        float y = ((Number)pair.getSecond()).floatValue();
                        overlayView.setX(x);
                        overlayView.setY(y);
                    }
                }
                break;
            }
        }
    }
}
