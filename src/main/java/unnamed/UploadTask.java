/*
 * Runnable with two jobs set by the constructor. Kind 0 runs one upload attempt for a transport
 * context: it first calls the guard with a CallbackAdapter on the event store. It then calls
 * uploader.a directly when a network is connected, or hands a GoalDialogCallback to the guard
 * otherwise. It reschedules on a SynchronizationException and always runs the completion callback.
 * Kind 1 passes its four values to s1.a.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Objects;
import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class UploadTask implements Runnable {
    public final int attempt;
    public final Object target;
    public final Object context;
    public final Object callback;
    public final int kind;

    public UploadTask(Uploader uploader, TransportContext context, int attemptNumber, Runnable callback) {
        kind = 0;
        target = uploader;
        this.context = context;
        this.attempt = attemptNumber;
        this.callback = callback;
    }

    /**
     * Reuses the fields: attempt holds errorCode, context the Function1 and callback the Consumer.
     */
    public UploadTask(com.samsung.android.sdk.health.data.s1 healthDataThreadSupport, int errorCode, Function1 function1, Consumer consumer) {
        kind = 1;
        target = healthDataThreadSupport;
        this.attempt = errorCode;
        this.context = function1;
        this.callback = consumer;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Uploader uploader = (Uploader) target;
                TransportContext transportContext = (TransportContext) context;
                int attemptNumber = attempt;
                Runnable runnable = (Runnable) callback;
                SynchronizationGuard guard = uploader.f;
                try {
                    EventStore eventStore = uploader.c;
                    // A null event store throws NullPointerException here; that is not a
                    // SynchronizationException, so it escapes after the finally block runs the
                    // callback.
                    Objects.requireNonNull(eventStore);
                    guard.b(new CallbackAdapter(eventStore, 0));
                    ConnectivityManager cm = (ConnectivityManager) uploader.a.getSystemService("connectivity");
                    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                    // No active network, reported as null, counts as disconnected.
                    boolean isConnected = networkInfo != null && networkInfo.isConnected();
                    if (isConnected) {
                        uploader.a(transportContext, attemptNumber);
                    } else {
                        GoalDialogCallback callback2 = new GoalDialogCallback(uploader, attemptNumber, transportContext);
                        guard.b(callback2);
                    }
                } catch (SynchronizationException e) {
                    // The retry is scheduled with the next attempt number, so a failure on attempt
                    // 2 schedules attempt 3.
                    uploader.d.schedule(transportContext, attemptNumber + 1);
                } finally {
                    // Runs on every path, including the rescheduling and any escaping exception.
                    runnable.run();
                }
                break;
            default:
                com.samsung.android.sdk.health.data.s1.a((com.samsung.android.sdk.health.data.s1) target, attempt, (Function1) context, (Consumer) callback);
                break;
        }
    }
}
