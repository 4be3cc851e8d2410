/*
 * Acts as one adapter object for many unrelated callback interfaces: each instance holds a single
 * target object and an index, and each callback method casts that target to the one type it needs
 * and forwards the call there. Only execute() reads the index, to choose between two critical
 * sections; every other method ignores it. An instance is therefore usable only through the
 * interface whose cast matches the object it was built with, because calling any other method
 * throws ClassCastException on the cast.
 */
package unnamed;

import ads_mobile_sdk.d40;
import ads_mobile_sdk.tu1;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.EventListener;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

public final class CallbackAdapter implements SynchronizationGuard.CriticalSection, EventListener.Factory, Continuation,
        WebViewCompat.WebViewStartUpCallback, OnCompleteListener, SupportSQLiteOpenHelper.Factory, OnSuccessListener,
        d40, OnApplyWindowInsetsListener, com.vungle.ads.internal.ui.view.b, tu1 {
    /**
     * Read only by execute(): 0 runs the event-store section, and any other value runs the
     * work-initializer loop.
     */
    public final int index;
    /**
     * Target of every callback; its runtime type must match the cast in whichever method the
     * caller will invoke.
     */
    public final Object obj;

    /**
     * Takes the target first and the index second.
     */
    public CallbackAdapter(Object obj, int i) {
        this.index = i;
        this.obj = obj;
    }

    /**
     * Passes the held listener and the call to Util.a and returns its result.
     */
    @Override // okhttp3.EventListener.Factory
    public final EventListener a(RealCall call) {
        return Util.a((EventListener) this.obj, call);
    }

    @Override // com.vungle.ads.internal.ui.view.b
    public final void a(float first, float second) {
        com.vungle.ads.internal.ui.view.m.a((com.vungle.ads.internal.ui.view.m) this.obj, first, second);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat b(View view, WindowInsetsCompat windowInsetsCompat) {
        return com.vungle.ads.internal.ui.l.a((com.vungle.ads.internal.ui.l) this.obj, view, windowInsetsCompat);
    }

    /**
     * Builds a fresh configuration on the held Context, copying only field b and the callback from
     * the incoming configuration and setting d and e to true. The framework factory then creates
     * the helper. Any other settings of the incoming configuration, including its own context, are
     * not carried over.
     */
    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public final SupportSQLiteOpenHelper c(SupportSQLiteOpenHelper.Configuration configuration) {
        Context context = (Context) this.obj;
        SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(context);
        builder.b = configuration.b;
        SupportSQLiteOpenHelper.Callback callback = configuration.c;
        builder.c = callback;
        builder.d = true;
        builder.e = true;
        return new FrameworkSQLiteOpenHelperFactory().c(builder.a());
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // With index 0, the event store's result is returned. With any other index, every
        // transport context from the initializer's b.b0() is passed in turn to c.a with 1, and
        // null is returned.
        switch (this.index) {
            case 0:
                return ((EventStore) this.obj).z();
            default:
                WorkInitializer initializer = (WorkInitializer) this.obj;
                for (TransportContext transportContext : (Iterable<TransportContext>) initializer.b.b0()) {
                    initializer.c.a(transportContext, 1);
                }
                return null;
        }
    }

    /**
     * Returns the held object cast to CoroutineScope, so it fails if the adapter was built around
     * anything else.
     */
    @Override
    public final CoroutineScope get() {
        return (CoroutineScope) this.obj;
    }

    /**
     * Cancels the held future whatever the task's outcome. Passing false lets a run that has
     * already started finish without interruption.
     */
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        ((ScheduledFuture) this.obj).cancel(false);
    }

    /**
     * The wrapped callback is never called inline. The posted runnable runs on a later pass of the
     * main loop, even when this method is already on the main thread.
     */
    @Override // androidx.webkit.WebViewCompat.WebViewStartUpCallback
    public final void onSuccess(WebViewStartUpResult result) {
        WebViewCompat.WebViewStartUpCallback callback = (WebViewCompat.WebViewStartUpCallback) this.obj;
        Uri baseUri = WebViewCompat.a;
        // Deliver the start-up result on the main thread
        new Handler(Looper.getMainLooper()).post(new StartUpResultRunnable(callback, 0, result));
    }

    /**
     * The task result arrives untyped and is cast to AppSetIdInfo before it is forwarded together
     * with the held target.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) this.obj, (AppSetIdInfo) obj);
    }

    /**
     * Forwards the held latch and the finished task to Utils.b and uses its return value as the
     * continuation's result.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return Utils.b((CountDownLatch) this.obj, task);
    }
}
