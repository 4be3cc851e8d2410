/*
 * Runs tasks through whichever scheduler the index names: a Choreographer frame callback, a
 * Handler post, or a Looper handed to a helper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    /**
     * 0 wraps the task in a ChoreographerFrameTask for the next frame, and 1 posts it to the
     * Handler. Any other value passes the Looper and the task to a2.a.
     */
    public final int index;
    public final Object obj;

    public MainThreadExecutor(Object obj, int i) {
        this.index = i;
        this.obj = obj;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.index) {
            case 0:
                ((Choreographer) this.obj).postFrameCallback(new ChoreographerFrameTask(2, runnable));
                return;
            case 1:
                ((Handler) this.obj).post(runnable);
                return;
            default:
                com.samsung.android.sdk.health.data.a2.a((Looper) this.obj, runnable);
                return;
        }
    }
}
