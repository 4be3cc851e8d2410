/*
 * Runs one deferred callback, chosen by kind, using the stored int value. Kind 0 reports the value
 * as a status to a URL request status listener, kind 1 passes it to b on a font callback, and kind
 * 2 applies it to a side sheet's view through A. Any other kind passes the value plus one to c on
 * an rw3.
 */
package unnamed;

import ads_mobile_sdk.rw3;

import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import org.chromium.net.impl.VersionSafeCallbacks;

public final class DeferredCallbackRunner implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The constructor takes target, value and kind in that order, which differs from the field
     * order.
     */
    public DeferredCallbackRunner(Object object, int n, int n2) {
        this.kind = n2;
        this.target = object;
        this.value = n;
    }

    @Override
    public final void run() {
        int n = this.kind;
        int n2 = this.value;
        Object object = this.target;
        switch (n) {
            // Only this branch adds one, so a value of 3 calls c(4).
            default: {
                ((rw3)object).c(n2 + 1);
                return;
            }
            case 1: {
                ((ResourcesCompat.FontCallback)object).b(n2);
                return;
            }
            case 2: {
                object = (SideSheetBehavior)object;
                View view = (View)((SideSheetBehavior)object).p.get();
                // If p no longer yields a view, the runnable does nothing.
                if (view == null) return;
                ((SideSheetBehavior)object).A(view, n2, false);
                return;
            }
            case 0: 
        }
        ((VersionSafeCallbacks.UrlRequestStatusListener)object).onStatus(n2);
    }
}
