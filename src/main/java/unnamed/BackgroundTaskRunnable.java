/*
 * Packs two payload objects and a kind code into one Runnable, so many unrelated background jobs
 * can share a single class. run switches on kind, casts primary and secondary to the types that
 * branch expects, and carries out that job. The branches cover a web view start-up callback,
 * cancellation between work futures, queueing, flushing and persisting app events, dispatching
 * batch responses, detecting which optional library classes are present, running a task at a set
 * thread priority, a timed ad request, input-event handling and several calls into ad library
 * helpers. The constructor checks nothing, so a kind paired with the wrong payload fails with a
 * ClassCastException only when run executes.
 */
package unnamed;

import ads_mobile_sdk.er3;
import ads_mobile_sdk.f01;
import ads_mobile_sdk.if3;
import ads_mobile_sdk.iz0;
import ads_mobile_sdk.kf3;
import ads_mobile_sdk.ly3;
import ads_mobile_sdk.mf3;
import ads_mobile_sdk.ny3;
import ads_mobile_sdk.p32;
import ads_mobile_sdk.st1;
import ads_mobile_sdk.sy3;
import ads_mobile_sdk.uu2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.facebook.AccessToken;
import com.facebook.AccessTokenManager;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.AppEventCollection;
import com.facebook.appevents.AppEventDiskStore;
import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventStore;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.PersistedEvents;
import com.facebook.appevents.SessionEventsState;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.login.LoginLogger;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import com.vungle.ads.BidTokenCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

public final class BackgroundTaskRunnable implements Runnable {
    /**
     * First payload. Its type depends on kind, and run casts it without checking.
     */
    public final Object primary;
    /**
     * Selects the branch in run. Values 0 to 18 have their own cases, and any other value falls
     * through to the default branch.
     */
    public final int kind;
    public final Object secondary;

    public BackgroundTaskRunnable(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    // Moves the session's pending events into the on-disk store
    private final void persistSessionEvents() {
        AccessTokenAppIdPair accessTokenAppIdPair = (AccessTokenAppIdPair) this.primary;
        SessionEventsState sessionEventsState = (SessionEventsState) this.secondary;
        AppEventCollection appEventCollection = AppEventQueue.a;
        // Holding the AppEventStore class lock keeps the load, modify and write-back of the disk
        // store together, so two concurrent persists cannot both load the same stored state and
        // overwrite each other's additions.
        synchronized (AppEventStore.class) {
            PersistedEvents persistedEvents = AppEventDiskStore.a();
            ArrayList pendingEvents;
            // The pending list is swapped for a new empty list under the session's own lock.
            // Events added after the swap go into the new list, so each event is taken for
            // persisting exactly once.
            synchronized (sessionEventsState) {
                pendingEvents = sessionEventsState.c;
                sessionEventsState.c = new ArrayList<>();
            }
            // The taken events are given to the loaded persisted events under this pair, and the
            // whole structure is written back by AppEventDiskStore.b.
            persistedEvents.a(accessTokenAppIdPair, pendingEvents);
            AppEventDiskStore.b(persistedEvents);
        }
    }

    // Adds a full-size child layout to the host container unless the host is already flagged
    private final void attachChildLayout() {
        p32 host = (p32) this.primary;
        String content = (String) this.secondary;
        // The flag check and addView both run under the host's lock, so they cannot interleave
        // with other code that synchronizes on the same host.
        synchronized (host) {
            if (!host.d.get()) {
                FrameLayout container = host.c;
                Context context = container.getContext();
                // When the container has no context, nothing is added.
                if (context != null) {
                    FrameLayout layout = new FrameLayout(context);
                    // -1 for both dimensions is MATCH_PARENT, so the new layout fills the
                    // container.
                    layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    // sy3.a receives the context, the new layout and the string payload before the
                    // layout is attached to the container.
                    sy3.a(context, layout, content);
                    container.addView(layout);
                }
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback) this.primary;
                WebViewStartUpResult webViewStartUpResult = (WebViewStartUpResult) this.secondary;
                Uri uri = WebViewCompat.a;
                // Passes the stored start-up result to the callback's onSuccess.
                webViewStartUpCallback.onSuccess(webViewStartUpResult);
                return;
            case 1:
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.primary;
                SettableFuture settableFuture = (SettableFuture) this.secondary;
                int constant = WorkForegroundRunnable.g;
                // If the foreground work's future a was cancelled, the cancellation is passed on
                // to settableFuture with interruption allowed. Otherwise settableFuture is given
                // the value of workForegroundRunnable.d.a().
                if (!workForegroundRunnable.a.isCancelled()) {
                    settableFuture.k(workForegroundRunnable.d.a());
                } else {
                    settableFuture.cancel(true);
                }
                return;
            case 2:
                WorkerWrapper workerWrapper = (WorkerWrapper) this.primary;
                ListenableFuture listenableFuture = (ListenableFuture) this.secondary;
                String tag = WorkerWrapper.s;
                // Cancellation of the worker's future q is passed on to the supplied future. When
                // q is not cancelled, this branch does nothing.
                if (workerWrapper.q.isCancelled()) {
                    listenableFuture.cancel(true);
                    return;
                }
                return;
            case 3:
                // Kinds 3, 4, 14, 16, 18 and the default branch only cast both payloads and pass
                // them to a static helper, so their behavior lies entirely in those helpers.
                com.vungle.ads.internal.session.b.a((File) this.primary, (String) this.secondary);
                return;
            case 4:
                com.vungle.ads.internal.platform.c.a((com.vungle.ads.internal.platform.c) this.primary,
                        (com.vungle.ads.internal.network.w) this.secondary);
                return;
            case 5:
                ((AccessTokenManager) this.primary).b((AccessToken.AccessTokenRefreshCallback) this.secondary);
                return;
            case 6:
                ArrayList arrayList = (ArrayList) this.primary;
                GraphRequestBatch graphRequestBatch = (GraphRequestBatch) this.secondary;
                // Each stored (callback, response) pair is dispatched first. Only after all of
                // them are the batch-level callbacks in graphRequestBatch.c notified, so batch
                // callbacks run after every per-request callback.
                Iterator pairIterator = arrayList.iterator();
                while (pairIterator.hasNext()) {
                    Pair pair = (Pair) pairIterator.next();
                    GraphRequest.Callback callback = (GraphRequest.Callback) pair.first;
                    Object response = pair.second;
                    // A null response throws NullPointerException here, before its callback runs,
                    // and the remaining pairs and batch callbacks are then skipped.
                    response.getClass();
                    callback.a((GraphResponse) response);
                }
                Iterator callbackIterator = graphRequestBatch.c.iterator();
                while (callbackIterator.hasNext()) {
                    ((GraphRequestBatch.Callback) callbackIterator.next()).a(graphRequestBatch);
                }
                return;
            case 7:
                AccessTokenAppIdPair accessTokenAppIdPair = (AccessTokenAppIdPair) this.primary;
                AppEvent appEvent = (AppEvent) this.secondary;
                AppEventCollection appEventCollection = AppEventQueue.a;
                // A null token/app pair throws NullPointerException before any event is queued.
                accessTokenAppIdPair.getClass();
                AppEventCollection appEventCollection2 = AppEventQueue.a;
                synchronized (appEventCollection2) {
                    SessionEventsState state = appEventCollection2.a(accessTokenAppIdPair);
                    // If the collection returns no session state for this pair, the event is
                    // dropped without an error.
                    if (state != null) {
                        state.a(appEvent);
                    }
                }
                synchronized (AppEventsLoggerImpl.d) {
                }
                // Adds up the pending events of all sessions while holding the collection lock and
                // each session's own lock, so no session's list is swapped out while it is being
                // counted.
                int eventCount = 0;
                AppEventCollection appEventCollection3 = AppEventQueue.a;
                synchronized (appEventCollection3) {
                    for (SessionEventsState sessionEventsState : (Collection<SessionEventsState>) appEventCollection3.a.values()) {
                        synchronized (sessionEventsState) {
                            eventCount += sessionEventsState.c.size();
                        }
                    }
                }
                // More than 100 pending events, for example 101, triggers an immediate flush with
                // reason EVENT_THRESHOLD. At exactly 100 the branch below runs instead.
                if (eventCount > 100) {
                    AppEventQueue.a(FlushReason.EVENT_THRESHOLD);
                    return;
                } else {
                    // A flush is scheduled 15 seconds ahead only when none is pending in
                    // AppEventQueue.c, so a burst of events shares one timer instead of stacking
                    // several.
                    if (AppEventQueue.c == null) {
                        AppEventQueue.c = AppEventQueue.b.schedule(AppEventQueue.d, 15L, TimeUnit.SECONDS);
                        return;
                    }
                    return;
                }
            case 8:
                persistSessionEvents();
                return;
            case 9:
                Context context = (Context) this.primary;
                AppEventsLoggerImpl appEventsLoggerImpl = (AppEventsLoggerImpl) this.secondary;
                Bundle bundle = new Bundle();
                // The two arrays are parallel: index i pairs a class name with its bundle key and
                // with bit i of the bitmask, so both arrays must keep the same order and length
                // 11.
                String[] classNames = {"com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share", "com.facebook.places.Places", "com.facebook.messenger.Messenger", "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing", "com.facebook.gamingservices.GamingServices", "com.facebook.all.All", "com.android.billingclient.api.BillingClient", "com.android.vending.billing.IInAppBillingService"};
                String[] flagKeys = {"core_lib_included", "login_lib_included", "share_lib_included", "places_lib_included", "messenger_lib_included", "applinks_lib_included", "marketing_lib_included", "gamingservices_lib_included", "all_lib_included", "billing_client_lib_included", "billing_service_lib_included"};
                int bitmask = 0;
                // Each class that loads sets its key to 1 and its bit. For example, if only the
                // first and third classes are present, the bitmask is 1 | 4 = 5. A missing class
                // is skipped.
                for (int index = 0; index < 11; index++) {
                    String className = classNames[index];
                    String flagKey = flagKeys[index];
                    try {
                        Class.forName(className);
                        bundle.putInt(flagKey, 1);
                        bitmask |= 1 << index;
                    } catch (ClassNotFoundException unused) {
                    }
                }
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0);
                // The initialize event is logged only when the detected bitmask differs from the
                // stored one, which defaults to 0. It therefore fires on the first run with at
                // least one class present and again whenever the set changes, but not on every
                // run, and never when no class is present.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply();
                    appEventsLoggerImpl.a("fb_sdk_initialize", null, bundle, true, ActivityLifecycleTracker.b());
                    return;
                }
                return;
            case 10:
                LoginLogger loginLogger = (LoginLogger) this.primary;
                Bundle heartbeatParams = (Bundle) this.secondary;
                ScheduledExecutorService executor = LoginLogger.d;
                // Sends the heartbeat event name with the supplied parameters through the logger's
                // b field.
                loginLogger.b.b("fb_mobile_login_heartbeat", heartbeatParams);
                return;
            case 11:
                Integer num = (Integer) this.primary;
                Runnable runnable = (Runnable) this.secondary;
                // f01.a is called with an er3 built from the same priority before the priority
                // changes.
                f01.a(new er3(num));
                // The priority applies to the current thread, so runnable runs on this thread at
                // that priority, and the new priority stays in effect after runnable returns.
                android.os.Process.setThreadPriority(num.intValue());
                runnable.run();
                return;
            case 12:
                if3 task = (if3) this.primary;
                uu2 request = (uu2) this.secondary;
                ny3 client = task.a;
                client.getClass();
                ads_mobile_sdk.x9 reporter = client.c;
                // The start time is taken before both client.a calls, so each reported elapsed
                // time covers the whole request.
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    client.a(client.a(request));
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    ((st1) ((ads_mobile_sdk.y9) reporter).a).a(3000, elapsed, null, null);
                    new TaskCompletionSource<>().b(Boolean.TRUE);
                } catch (ly3 failure) {
                    // A ly3 failure reports its own code, and any other exception reports 4010.
                    // Both paths then throw kf3(2), so the line that sets task.h is reached only
                    // on success.
                    reporter.a(failure.a, System.currentTimeMillis() - currentTimeMillis, failure);
                    throw new kf3(2);
                } catch (Exception e) {
                    reporter.a(4010, System.currentTimeMillis() - currentTimeMillis, e);
                    throw new kf3(2);
                }
                // task.h is set to the fixed prefix followed by request.a.y().
                task.h.set("2.975916745." + request.a.y());
                return;
            case 13:
                iz0 iz0Instance = (iz0) this.primary;
                final com.google.common.util.concurrent.SettableFuture settableFuture2 = (com.google.common.util.concurrent.SettableFuture) this.secondary;
                // The future is handed to iz0Instance's executor c inside a
                // SettableFutureRunnable, so this runnable returns without waiting for it.
                iz0Instance.c.execute(new SettableFutureRunnable(iz0Instance, settableFuture2, 1, 0L, 1));
                return;
            case 14:
                com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) this.primary, (Throwable) this.secondary);
                return;
            case 15:
                mf3 eventHandler = (mf3) this.primary;
                InputEvent inputEvent = (InputEvent) this.secondary;
                try {
                    // The finally block recycles a MotionEvent even if b throws. A handler must
                    // therefore not keep the event after b returns; other InputEvent types are not
                    // recycled.
                    eventHandler.b(inputEvent);
                    return;
                } finally {
                    if (inputEvent instanceof MotionEvent) {
                        ((MotionEvent) inputEvent).recycle();
                    }
                }
            case 16:
                com.vungle.ads.internal.util.p.a((String) this.primary, (Function1) (com.vungle.ads.internal.f1) this.secondary);
                return;
            case 17:
                attachChildLayout();
                return;
            case 18:
                com.vungle.ads.internal.w2.a((BidTokenCallback) this.primary, (Lazy) this.secondary);
                return;
            default:
                // Reached by any kind outside 0 to 18.
                com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n) this.primary, (String) this.secondary);
                return;
        }
    }
}
