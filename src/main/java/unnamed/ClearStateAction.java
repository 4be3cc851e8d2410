package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument action on one captured MutableState that clears it to null: the cancel (16) and
 * dismiss (17) actions of the unban confirmation, which close the dialog.
 */
public final class ClearStateAction implements Function0 {
    public final MutableState state;
    public final int mode;

    public ClearStateAction(MutableState mutableState, int mode) {
        this.mode = mode;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
