/*
 * Touch listener whose behavior depends on kind: kinds 1 and 2 hand the view and event to a static
 * method on the target's class and return its result, and any other kind sets a flag and clicks.
 */
package unnamed;

import ads_mobile_sdk.s93;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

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
            case 1:
                return com.vungle.ads.internal.ui.view.j.a((com.vungle.ads.internal.ui.view.j) target, view, event);
            case 2:
                return com.vungle.ads.internal.n1.a((com.vungle.ads.internal.n1) target, view, event);
            default:
                // Sets the target's g to true, calls performClick on the view and returns false,
                // leaving the event unconsumed.
                s93 touchTarget = (s93) target;
                touchTarget.g.set(true);
                view.performClick();
                break;
        }
        return false;
    }
}
