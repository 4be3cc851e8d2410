/*
 * Adapts a Runnable to a Callable. call runs the runnable on the calling thread and returns null.
 * Both mode values take the same path, so mode does not change the behaviour. Any exception thrown
 * by run propagates out of call.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final int mode;
    public final Runnable runnable;

    public RunnableCallable(int mode, Runnable runnable) {
        this.mode = mode;
        this.runnable = runnable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                this.runnable.run();
                return null;
            default:
                this.runnable.run();
                return null;
        }
    }
}
