/*
 * Works as a disposal handle for a runnable tied to a HandlerContext. dispose calls
 * removeCallbacks on the context's c, passing the exact Runnable instance captured at
 * construction.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext handlerContext;
    public final Runnable runnable;

    public HandlerDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.handlerContext = handlerContext;
        this.runnable = runnable;
    }

    @Override // kotlinx.coroutines.DisposableHandle
    public final void dispose() {
        this.handlerContext.c.removeCallbacks(this.runnable);
    }
}
