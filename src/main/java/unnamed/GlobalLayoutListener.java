/*
 * Global layout callback whose mode picks the target: mode 0 calls c0 on the view as an
 * AndroidComposeView, any other mode hands it to the Vungle view class d's static a.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewGroup view;

    /**
     * The view must match its mode: mode 0 casts to AndroidComposeView, anything else to the
     * Vungle d type, and a mismatch throws ClassCastException.
     */
    public final int mode;

    public GlobalLayoutListener(ViewGroup viewGroup, int i) {
        this.mode = i;
        this.view = viewGroup;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.mode;
        ViewGroup viewGroup = this.view;
        switch (i) {
            case 0:
                Class cls = AndroidComposeView.M0;
                ((AndroidComposeView) viewGroup).c0();
                return;
            default:
                com.vungle.ads.internal.ui.view.d.a((com.vungle.ads.internal.ui.view.d) viewGroup);
                return;
        }
    }
}
