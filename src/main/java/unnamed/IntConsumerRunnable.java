/*
 * Delivers the stored int to the stored IntConsumer when run; both switch branches make the same
 * call, so every kind behaves alike.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class IntConsumerRunnable implements Runnable {

    public final IntConsumer consumer;
    /**
     * Captured at construction and passed as is on each call to run.
     */
    public final int value;
    public final int kind;

    public IntConsumerRunnable(IntConsumer intConsumer, int value, int kind) {
        this.kind = kind;
        consumer = intConsumer;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                consumer.accept(value);
                return;
            default:
                consumer.accept(value);
                return;
        }
    }
}
