/*
 * An Executor whose mode, fixed at construction, picks where each Runnable goes. Mode 0 runs it at
 * once on the calling thread. Mode 1 hands it to an executor reached through ArchTaskExecutor. Any
 * other mode passes it to Proxy.a.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

public final class DispatchingExecutor implements Executor {

    public final int mode;

    public DispatchingExecutor(int i) {
        this.mode = i;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                break;
            case 1:
                ArchTaskExecutor.a().a.b.execute(runnable);
                break;
            default:
                Proxy.a(runnable);
                break;
        }
    }
}
