package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The condition is fixed at construction. When it is true, the action runs. When it is false, the
 * fallback runs, and its type depends on the variant.
 */
public final class ConditionalCallback implements Function0 {
    public final int variant;
    public final boolean condition;
    public final Function0 action;
    public final Object fallback;

    public ConditionalCallback(boolean z, Function0 function0, Object obj, int i) {
        this.variant = i;
        this.condition = z;
        this.action = function0;
        this.fallback = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        Object obj = this.fallback;
        Function0 function0 = this.action;
        boolean z = this.condition;
        switch (i) {
            case 0:
                if (z) {
                    function0.invoke();
                } else {
                    ((MutableState) obj).setValue(Boolean.TRUE);
                }
                return unit;
            default:
                if (z) {
                    function0.invoke();
                } else {
                    ((Function0) obj).invoke();
                }
                return unit;
        }
    }
}
