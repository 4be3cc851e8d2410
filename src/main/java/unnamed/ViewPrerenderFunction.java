/*
 * Starts an async operation on an object taken from the captured component with the captured
 * context, key, view and activity. The incoming value is never read, so the result depends only on
 * those captured references. Mode 0 calls b on the retrieved object and every other mode calls a.
 * The object is fetched again through b.f.get() on each apply rather than cached. It must be a qj3
 * or the cast throws ClassCastException.
 */
package unnamed;

import ads_mobile_sdk.qj3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class ViewPrerenderFunction implements AsyncFunction {
    public final Context context;
    public final String key;
    public final View view;
    public final Activity activity;
    public final ads_mobile_sdk.ia sdkComponent;
    public final int mode;

    public ViewPrerenderFunction(ads_mobile_sdk.ia sdkComponent, Context context, String key, View view, Activity activity, int mode) {
        this.mode = mode;
        this.sdkComponent = sdkComponent;
        this.context = context;
        this.key = key;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final ListenableFuture apply(Object value) {
        switch (this.mode) {
            case 0:
                return ((qj3) this.sdkComponent.b.f.get()).b(this.context, this.key, this.view, this.activity);
            default:
                return ((qj3) this.sdkComponent.b.f.get()).a(this.context, this.key, this.view, this.activity);
        }
    }
}
