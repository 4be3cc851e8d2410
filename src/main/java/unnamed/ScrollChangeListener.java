/*
 * Forwards scroll-change callbacks to the ViewGroup it was built with. Variant 0 treats the group
 * as an AndroidComposeView and calls its c0, and any other variant hands the group to the static
 * d.b.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {
    public final int variant;
    public final ViewGroup $view;

    public ScrollChangeListener(ViewGroup viewGroup, int i) {
        this.variant = i;
        this.$view = viewGroup;
    }

    @Override
    public final void onScrollChanged() {
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException when the variant does not match the group's
                // actual type.
                AndroidComposeView androidComposeView = (AndroidComposeView) this.$view;
                Class cls = AndroidComposeView.M0;
                androidComposeView.c0();
                return;
            default:
                com.vungle.ads.internal.ui.view.d.b((com.vungle.ads.internal.ui.view.d) this.$view);
                return;
        }
    }
}
