/*
 * Choreographer frame callback whose doFrame reads the static dispatcher fields of
 * HandlerDispatcherKt, Dispatchers and MainDispatcherLoader, then throws a NullPointerException,
 * so it never completes normally.
 */
package unnamed;

import android.view.Choreographer;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class DispatcherFrameCallback implements Choreographer.FrameCallback {
    @Override
    public final void doFrame(long frameTimeNanos) {
        int dispatcherFlag = HandlerDispatcherKt.a;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher mainCoroutineDispatcher = MainDispatcherLoader.a;
        throw null;
    }
}
