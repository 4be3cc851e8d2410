/*
 * Whenever touch exploration turns on or off, stores on the Compose accessibility delegate, in its
 * k, the list that getEnabledAccessibilityServiceList(-1) returns from its g. The new state flag
 * passed in is ignored, so the listener only refreshes that stored list.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final AndroidComposeViewAccessibilityDelegateCompat delegate;

    public TouchExplorationListener(AndroidComposeViewAccessibilityDelegateCompat androidComposeViewAccessibilityDelegateCompat) {
        this.delegate = androidComposeViewAccessibilityDelegateCompat;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean z) {
        this.delegate.k = this.delegate.g.getEnabledAccessibilityServiceList(-1);
    }
}
