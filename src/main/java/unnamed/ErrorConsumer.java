/*
 * Routes a Throwable to one of fourteen static handlers in the Samsung Health Data SDK's c0 and s0
 * classes, chosen by the mode fixed at construction, always passing the stored client with it.
 */
package unnamed;

import java.util.function.Consumer;

public final class ErrorConsumer implements Consumer {
    /**
     * Modes 0 through 7 go to c0, 8 through 12 to s0, and any other value, negatives included, to
     * s0.e.
     */
    public final int mode;
    public final com.samsung.android.sdk.health.data.c client;

    /**
     * Takes the client first and the mode second; mode is not range-checked.
     */
    public ErrorConsumer(com.samsung.android.sdk.health.data.c client, int i) {
        this.mode = i;
        this.client = client;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        com.samsung.android.sdk.health.data.c client = this.client;
        // The consumed value is cast to Throwable, so any other type fails with ClassCastException
        // before a handler runs.
        Throwable error = (Throwable) obj;
        // Each case calls exactly one handler and breaks, so one accepted error reaches one
        // handler only.
        switch (i) {
            case 0:
                com.samsung.android.sdk.health.data.c0.e(client, error);
                break;
            case 1:
                com.samsung.android.sdk.health.data.c0.g(client, error);
                break;
            case 2:
                com.samsung.android.sdk.health.data.c0.f(client, error);
                break;
            case 3:
                com.samsung.android.sdk.health.data.c0.a(client, error);
                break;
            case 4:
                com.samsung.android.sdk.health.data.c0.d(client, error);
                break;
            case 5:
                com.samsung.android.sdk.health.data.c0.b(client, error);
                break;
            case 6:
                com.samsung.android.sdk.health.data.c0.h(client, error);
                break;
            case 7:
                com.samsung.android.sdk.health.data.c0.c(client, error);
                break;
            case 8:
                com.samsung.android.sdk.health.data.s0.a(client, error);
                break;
            case 9:
                com.samsung.android.sdk.health.data.s0.f(client, error);
                break;
            case 10:
                com.samsung.android.sdk.health.data.s0.d(client, error);
                break;
            case 11:
                com.samsung.android.sdk.health.data.s0.b(client, error);
                break;
            case 12:
                com.samsung.android.sdk.health.data.s0.c(client, error);
                break;
            default:
                com.samsung.android.sdk.health.data.s0.e(client, error);
                break;
        }
    }
}
