package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The answer to a prompt: runs the main screen's action that the prompt was shown for. */
public final class DismissAction implements Function0<Unit> {
    public final Function0 action;
    public final int kind;

    public DismissAction(Function0 action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
