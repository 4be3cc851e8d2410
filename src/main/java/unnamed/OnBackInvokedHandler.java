/*
 * Back callback that sends the platform's back event to one of three target kinds chosen by type:
 * 0 a MaterialBackHandler, 1 a Runnable, any other value the l class. The target is cast only when
 * back is invoked, so a mismatched type and target fails with ClassCastException at that moment,
 * not at construction.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.google.android.material.motion.MaterialBackHandler;
import com.vungle.ads.internal.ui.l;

public final class OnBackInvokedHandler implements OnBackInvokedCallback {
    public final int type;
    public final Object target;

    public OnBackInvokedHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onBackInvoked() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((MaterialBackHandler) target).e();
                return;
            case 1:
                ((Runnable) target).run();
                return;
            default:
                // The default branch hands the target to the static l.b.
                l vungleTarget = (l) target;
                l.b(vungleTarget);
                return;
        }
    }
}
