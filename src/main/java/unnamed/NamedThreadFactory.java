/*
 * Creates threads in one of two ways based on variant. Variant 0 builds a Thread named by the
 * captured String at priority 10, the Java maximum. Any other variant delegates to s1.a with the
 * captured s1 object.
 */
package unnamed;

import com.samsung.android.sdk.health.data.s1;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int variant;
    public final Object threadName;

    public NamedThreadFactory(Object obj, int i) {
        this.variant = i;
        this.threadName = obj;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        int i = this.variant;
        Object obj = this.threadName;
        switch (i) {
            case 0:
                Thread thread = new Thread(runnable, (String) obj);
                thread.setPriority(10);
                return thread;
            default:
                return s1.a((s1) obj, runnable);
        }
    }
}
