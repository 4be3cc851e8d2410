/*
 * Forwards each accepted Throwable, together with the stored target, to one of three static s0
 * methods: kind 0 goes to s0.b, kind 1 to s0.a, and any other kind to s0.c. A non-Throwable input
 * fails the cast with ClassCastException before any call is made.
 */
package unnamed;

import com.samsung.android.sdk.health.data.b;
import com.samsung.android.sdk.health.data.s0;

import java.util.function.Consumer;

public final class ThrowableConsumer implements Consumer {
    public final int kind;
    public final b target;

    public ThrowableConsumer(b target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                s0.b(this.target, (Throwable) obj);
                break;
            case 1:
                s0.a(this.target, (Throwable) obj);
                break;
            default:
                s0.c(this.target, (Throwable) obj);
                break;
        }
    }
}
