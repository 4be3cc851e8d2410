/*
 * Runs a wrapped Runnable with a trace name made of a fixed prefix, chosen by variant, followed by
 * the label. The name goes to ScopedSysTraceEvent.a before the task runs, and Trace.endSection is
 * called afterwards. If the task throws and endSection also fails, the second failure is attached
 * as suppressed and the task's throwable is rethrown.
 */
package unnamed;

import android.os.Trace;

import org.chromium.base.metrics.ScopedSysTraceEvent;

public final class TracedRunnable implements Runnable {
    /**
     * 0 and 1 each pick their own prefix; any other value uses the default branch's prefix.
     */
    public final int variant;
    public final String label;
    public final Runnable task;

    public TracedRunnable(int i, Runnable runnable, String str) {
        this.variant = i;
        this.label = str;
        this.task = runnable;
    }

    @Override
    public final void run() {
        int kind = variant;
        Runnable runnable = this.task;
        String str = this.label;
        // each branch ends the trace section even when the callback throws
        switch (kind) {
            case 0:
                ScopedSysTraceEvent.a("JavaUploadDataSinkBase#executeOnExecutor " + str + " running callback");
                try {
                    runnable.run();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    // Rethrowing e keeps the task's throwable as the main failure, with any
                    // endSection error only attached to it.
                    throw e;
                }
                // After a normal run endSection is outside any try, so an error from it propagates
                // directly.
                Trace.endSection();
                return;
            case 1:
                ScopedSysTraceEvent.a("Cronet JavaUrlRequest#executeOnExecutor " + str + " running callback");
                try {
                    runnable.run();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                Trace.endSection();
                return;
            default:
                ScopedSysTraceEvent.a("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnUserExecutor " + str + " running callback");
                try {
                    runnable.run();
                } catch (Throwable e) {
                    try {
                        Trace.endSection();
                    } catch (Throwable suppressed) {
                        e.addSuppressed(suppressed);
                    }
                    throw e;
                }
                Trace.endSection();
                return;
        }
    }
}
