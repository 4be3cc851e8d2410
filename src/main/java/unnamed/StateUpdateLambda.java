package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument callback on one captured MutableState: it stores the value it is given, such as
 * the person picked from the banned people list (case 10).
 */
public final class StateUpdateLambda implements Function1 {
    public final MutableState state;
    public final int mode;

    public StateUpdateLambda(MutableState mutableState, int mode) {
        this.mode = mode;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object value) {
        this.state.setValue(value);
        return Unit.INSTANCE;
    }
}
