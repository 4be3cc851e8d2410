/*
 * Adapts a Runnable to a Callable: call runs the task and then returns the result given at
 * construction, whatever the kind is, and an exception thrown by run propagates without any result
 * being returned.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class RunnableTaskCallable implements Callable {
    public final int kind;
    public final Runnable task;
    public final Object result;

    public RunnableTaskCallable(Runnable runnable, Object result, int kind) {
        this.kind = kind;
        this.task = runnable;
        this.result = result;
    }

    @Override
    public final Object call() {
        Runnable runnable = this.task;
        Object result = this.result;
        switch (this.kind) {
            case 0:
                runnable.run();
                return result;
            default:
                runnable.run();
                return result;
        }
    }
}
