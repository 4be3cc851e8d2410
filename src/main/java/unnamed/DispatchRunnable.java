/*
 * Runs one action chosen by the kind given at construction, casting the stored payload to the type
 * that action needs. Kinds 0 to 14 each have their own branch, and every other value falls to the
 * default. Most branches pass the payload to a single method call, while kinds 0, 1, 7, 8, 10 and
 * 11 do several steps inline. Kinds 7 and 12 work together: kind 7 may schedule a new instance of
 * this class with kind 12 to run later on the same target. A payload of the wrong type fails with
 * ClassCastException at its cast, and only kinds 0, 10 and 11 catch failures, and only in the work
 * after that cast.
 */
package unnamed;

import ads_mobile_sdk.ju2;
import ads_mobile_sdk.p32;
import ads_mobile_sdk.py3;
import ads_mobile_sdk.qa2;
import ads_mobile_sdk.qy3;
import ads_mobile_sdk.ra2;
import ads_mobile_sdk.rw3;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.codeless.internal.SensitiveUserDataUtils;
import com.facebook.appevents.codeless.internal.ViewHierarchy;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.suggestedevents.SuggestedEventViewHierarchy;
import com.facebook.appevents.suggestedevents.ViewObserver;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import java.io.File;
import java.lang.ref.Reference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.HashSet;

public final class DispatchRunnable implements Runnable {

       /**
        * Selects the branch in run. Because the field is final, one instance performs the same
        * action every time it runs.
        */
       public final int kind;

       /**
        * Object handed to the selected branch. Its required type depends on kind, for example a
        * File for kind 2 or an HttpURLConnection for kind 9.
        */
       public final Object payload;

       /**
        * Nothing here ties the payload type to the kind, so a mismatch shows up only when run
        * casts the payload.
        */
       public DispatchRunnable(Object payload, int kind) {
              this.kind = kind;
              this.payload = payload;
       }

       @Override
       public void run() {
              switch (kind) {
                     case 0 -> {
                            ViewObserver observer = (ViewObserver) payload;
                            final HashMap observerMap = ViewObserver.d;
                            // The activity is held through a Reference, so it can be gone by the
                            // time this runs. A null activity, or a null result from
                            // AppEventUtility.b, skips all the work.
                            final Reference reference = observer.a;
                            // Any Exception thrown during the traversal is swallowed, so one
                            // failing view ends the pass for the remaining views without reaching
                            // the calling thread.
                            try {
                                   View rootView = AppEventUtility.b((Activity) reference.get());
                                   Activity activity = (Activity) reference.get();
                                   if (rootView != null && activity != null) {
                                          // Each view returned by SuggestedEventViewHierarchy.a
                                          // for the root is considered. Views for which
                                          // SensitiveUserDataUtils.a returns true are skipped
                                          // before their text is read.
                                          for (View view : SuggestedEventViewHierarchy.a(rootView)) {
                                                 if (!SensitiveUserDataUtils.a(view)) {
                                                        String text = ViewHierarchy.h(view);
                                                        // When ViewHierarchy.h gives an empty string, the
                                                        // strings from SuggestedEventViewHierarchy.c are
                                                        // joined with single spaces instead. For example,
                                                        // Buy and now become Buy now.
                                                        if (text.length() <= 0) {
                                                               text = TextUtils.join((CharSequence) " ", SuggestedEventViewHierarchy.c(view));
                                                        }
                                                        // Only texts of 1 to 300 characters are passed on.
                                                        // An empty text, or a 301-character join, leaves the
                                                        // view untouched.
                                                        if (text.length() > 0 && text.length() <= 300) {
                                                               final HashSet clickedViews = ViewOnClickListener.e;
                                                               String localClassName = activity.getLocalClassName();
                                                               ViewOnClickListener.Companion.a(view, rootView, localClassName);
                                                        }
                                                 }
                                          }
                                   }
                            } catch (Exception ignored) {
                            }
                     }
                     case 1 -> {
                            WorkInitializer initializer = (WorkInitializer) payload;
                            // Hands a WorkInitializerTask of kind 6, built on the same
                            // initializer, to the b method of the initializer's d field instead of
                            // doing that work here.
                            initializer.d.b((Runnable) new WorkInitializerTask(initializer, 6));
                     }
                     // Kinds 2 to 6, 13 and 14 each pass the payload unchanged to one static
                     // method, so its type must match that method's parameter.
                     case 2 -> com.vungle.ads.internal.session.b.b((File) payload);
                     case 3 -> com.vungle.ads.internal.omsdk.c.a((com.vungle.ads.internal.omsdk.c) payload);
                     case 4 -> AppEventQueue.a((FlushReason) payload);
                     case 5 -> com.vungle.ads.internal.ui.view.g.a((com.vungle.ads.internal.ui.view.g) payload);
                     case 6 -> com.vungle.ads.internal.load.i.i((com.vungle.ads.internal.load.i) payload);
                     case 7 -> {
                            ju2 request = (ju2) payload;
                            // The target is read from a Reference held in request.a, and request.e
                            // is the delay handed to the scheduling call.
                            rw3 target = (rw3) request.a.get();
                            long delay = request.e;
                            // A positive delay posts a kind-12 DispatchRunnable through
                            // target.e.a, and kind 12 only calls target.a(). A delay of zero or
                            // below calls target.a() at once. With e = 500 the call is scheduled
                            // with 500; with e = 0 it runs immediately.
                            if (delay > 0L) {
                                   target.e.a(new DispatchRunnable(target, 12), delay);
                            } else {
                                   target.a();
                            }
                     }
                     case 8 -> {
                            p32 holder = (p32) payload;
                            // Locking the holder serialises this check-and-add with other code
                            // that synchronizes on the same holder, so two concurrent runs cannot
                            // both create a view.
                            synchronized(holder) {
                                   // Nothing is added once the flag in holder.d is set. A null
                                   // context from holder.b also skips the work.
                                   if (!holder.d.get()) {
                                          Context context = holder.b.getContext();
                                          if (context != null) {
                                                 View indicatorView = holder.e;
                                                 // The view is created once and cached in holder.e,
                                                 // and later runs reuse it. Its layout params give
                                                 // match-parent width (-1) and zero height.
                                                 if (indicatorView == null) {
                                                        indicatorView = new View(context);
                                                        indicatorView.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                                                        holder.e = indicatorView;
                                                 }
                                                 // The parent check stops the cached view from being
                                                 // added to holder.b a second time when it is already
                                                 // attached there.
                                                 if (!holder.b.equals(indicatorView.getParent())) {
                                                        holder.b.addView(holder.e);
                                                 }
                                          }
                                   }

                            }
                     }
                     // Closes the connection passed as payload. No response is read.
                     case 9 -> ((HttpURLConnection) payload).disconnect();
                     case 10 -> {
                            qy3 watcher = (qy3) payload;
                            py3 callback = new py3(watcher);

                            try {
                                   AppOpsManager appOpsManager = (AppOpsManager) watcher.b.getSystemService("appops");
                                   // startWatchingActive receives the op names in qy3.h, the
                                   // executor in watcher.c and a py3 listener built on the
                                   // watcher. Catching Throwable also covers Errors, such as a
                                   // platform level that lacks this method, after which run simply
                                   // returns.
                                   appOpsManager.startWatchingActive(qy3.h, watcher.c, callback);
                            } catch (Throwable e) {
                                   return;
                            }

                     }
                     case 11 -> {
                            ra2 monitor = (ra2) payload;
                            qa2 callback = new qa2(monitor);

                            try {
                                   ConnectivityManager connectivityManager = (ConnectivityManager) monitor.a.getSystemService("connectivity");
                                   // Registers a qa2 callback, built on the monitor, for the
                                   // default network through the context in monitor.a. Any
                                   // Throwable from the lookup or the registration is ignored.
                                   connectivityManager.registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) callback);
                            } catch (Throwable ignored) {

                            }

                     }

                     // Kind 12 is the delayed half of kind 7 and calls a() on the rw3 payload
                     // directly.
                     case 12 -> ((rw3) payload).a();
                     case 13 -> com.samsung.android.sdk.health.data.s1.a((com.samsung.android.sdk.health.data.s1) payload);
                     case 14 -> com.vungle.ads.internal.t2.a((com.vungle.ads.internal.t2) payload);
                     // Every kind outside 0 to 14, negative values included, lands here and calls
                     // x.a with true and the payload.
                     default -> com.vungle.ads.internal.ui.x.a(true, (com.vungle.ads.internal.ui.x) payload);
              }
       }
}
