/*
 * Responds to accessibility touch exploration being turned on by acting on a hide-on-scroll
 * behavior for its view. Kind 0 calls y on a HideBottomViewOnScrollBehavior, and any other kind
 * calls z on a HideViewOnScrollBehavior. Both act only when the behavior's field j equals 1, and
 * turning touch exploration off does nothing.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationBehaviorListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final int kind;
    public final CoordinatorLayout.Behavior behavior;
    public final View view;

    /**
     * behavior must be the subclass its kind expects, or the cast in the listener throws
     * ClassCastException.
     */
    public TouchExplorationBehaviorListener(CoordinatorLayout.Behavior behavior, View view, int n) {
        this.kind = n;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean bl) {
        int n = this.kind;
        View view = this.view;
        CoordinatorLayout.Behavior behavior = this.behavior;
        switch (n) {
            default: {
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior)behavior;
                if (!bl) return;
                if (hideViewOnScrollBehavior.j != 1) return;
                hideViewOnScrollBehavior.z(view);
                return;
            }
            case 0: 
        }
        HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior)behavior;
        if (!bl) return;
        if (hideBottomViewOnScrollBehavior.j != 1) return;
        hideBottomViewOnScrollBehavior.y(view);
    }
}
