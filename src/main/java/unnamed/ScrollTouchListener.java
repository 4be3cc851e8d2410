package unnamed;

import ads_mobile_sdk.s93;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.daltedex.stepup.fragments.StatsFragment;

/**
 * Touch listener that branches on kind. target must match the type that kind casts to.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public ScrollTouchListener(Object scrollTarget, int listenerKind) {
        kind = listenerKind;
        target = scrollTarget;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                StatsFragment statsFragment = (StatsFragment) target;
                // Down and move (0, 2) stop the parent from intercepting, so the scrollable
                // content keeps the gesture. Up and cancel (1, 3) hand it back. Other actions
                // change nothing.
                switch (event.getAction()) {
                    case 0:
                    case 2:
                        ViewParent parent = statsFragment.getBinding().scrollableContent.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                            break;
                        }
                        break;
                    case 1:
                    case 3:
                        ViewParent parent2 = statsFragment.getBinding().scrollableContent.getParent();
                        if (parent2 != null) {
                            parent2.requestDisallowInterceptTouchEvent(false);
                            break;
                        }
                        break;
                }
                break;
            case 1:
                return com.vungle.ads.internal.ui.view.j.a((com.vungle.ads.internal.ui.view.j) target, view, event);
            case 2:
                return com.vungle.ads.internal.n1.a((com.vungle.ads.internal.n1) target, view, event);
            default:
                s93 touchTarget = (s93) target;
                // The flag is set before performClick. false is returned so the view still handles
                // the touch itself.
                touchTarget.g.set(true);
                view.performClick();
                return false;
        }
        // Kind 0 returns false so the event still reaches the view.
        return false;
    }
}
