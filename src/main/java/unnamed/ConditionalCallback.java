/*
 * Zero-argument callback that runs action when condition is true and otherwise uses fallback. The
 * type of fallback depends on the variant: variant 0 sets a MutableState to true, and every other
 * variant invokes a Function0. condition is fixed at construction, so the branch taken never
 * changes between calls.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    public final int variant;
    public final boolean condition;
    public final Function0 action;
    public final Object fallback;

    public ConditionalCallback(boolean condition, Function0 action, Object fallback, int variant) {
        this.variant = variant;
        this.condition = condition;
        this.action = action;
        this.fallback = fallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                if (this.condition) {
                    this.action.invoke();
                } else {
                    ((MutableState) this.fallback).setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                if (this.condition) {
                    this.action.invoke();
                } else {
                    ((Function0) this.fallback).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
