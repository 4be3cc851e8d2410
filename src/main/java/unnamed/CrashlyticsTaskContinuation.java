/*
 * Passes the finished task and the captured TaskCompletionSource to one of three Crashlytics Utils
 * helpers, chosen by mode. The helper's return value becomes the continuation's result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;

public final class CrashlyticsTaskContinuation implements Continuation {
    public final int mode;
    public final TaskCompletionSource source;

    public CrashlyticsTaskContinuation(int mode, TaskCompletionSource source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final Object then(Task task) {
        int mode = this.mode;
        TaskCompletionSource source = this.source;
        // Mode 0 uses Utils.d, mode 1 uses Utils.a, and any other mode uses Utils.c.
        switch (mode) {
            case 0: {
                return Utils.d(source, task);
            }
            case 1: {
                return Utils.a(source, task);
            }
            default: {
                return Utils.c(source, task);
            }
        }
    }
}
