/*
 * Keeps a popup window aligned with an anchor view while the view tree scrolls. On each scroll
 * change it reads the anchor's global visible rectangle and sets the popup's layout-param y from
 * the rectangle's bottom or top minus a fixed offset. It then launches a coroutine in scope.e that
 * hands the window manager, popup view and params to a zs1 instance.
 */
package unnamed;

import ads_mobile_sdk.at1;
import ads_mobile_sdk.r31;
import ads_mobile_sdk.zs1;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import kotlinx.coroutines.BuildersKt;

public final class PopupOffsetUpdater implements ViewTreeObserver.OnScrollChangedListener {
    public final FrameLayout anchorView;
    public final r31 popupView;
    public final String positionMode;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * Subtracted from the chosen edge, so a positive value moves the popup up the screen.
     */
    public final int offset;
    public final at1 scope;
    public final WindowManager windowManager;

    public PopupOffsetUpdater(FrameLayout frameLayout, r31 r31Var, String str, WindowManager.LayoutParams layoutParams, int i, at1 at1Var, WindowManager windowManager) {
        this.anchorView = frameLayout;
        this.popupView = r31Var;
        this.positionMode = str;
        this.layoutParams = layoutParams;
        this.offset = i;
        this.scope = at1Var;
        this.windowManager = windowManager;
    }

    @Override
    public final void onScrollChanged() {
        Rect outRect = new Rect();
        // Nothing moves when the anchor has no visible part or the popup has no window token,
        // meaning it is not attached to a window.
        if (this.anchorView.getGlobalVisibleRect(outRect) && this.popupView.getWindowToken() != null) {
            // Modes "1" and "2" use the bottom edge, and any other string, including null, uses
            // the top edge. For example, a bottom of 800 with an offset of 40 gives y = 760.
            if ("1".equals(this.positionMode) || "2".equals(this.positionMode)) {
                this.layoutParams.y = outRect.bottom - this.offset;
            }
            else {
                this.layoutParams.y = outRect.top - this.offset;
            }
            // The layout params are mutated in place before the launch, so the coroutine receives
            // the object already holding the new y.
            BuildersKt.c(this.scope.e, null, null, new zs1(this.windowManager, this.popupView, this.layoutParams, null), 3);
        }
    }
}
