/*
 * Adapts an ActionCallback to a zero-argument function returning Unit. For index 0, 1 or any other
 * value, it calls the callback's invoke once and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionCallback implements Function0 {
    public final int index;
    public final ActionCallback callback;

    public UnitActionCallback(ActionCallback callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                this.callback.invoke();
                return unit;
            case 1:
                this.callback.invoke();
                return unit;
            default:
                this.callback.invoke();
                return unit;
        }
    }
}
