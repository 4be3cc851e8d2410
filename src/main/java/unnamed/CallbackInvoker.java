/*
 * Wraps one Function0 so it can be run as another Function0, with kind choosing any side step and
 * the value returned. Each kind invokes action once, except kind 17 when action is null. Kinds 11
 * and 12 return Boolean.TRUE; all others return Unit.
 */
package unnamed;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    /**
     * Selects the branch; values outside 0 to 18 take the default, which behaves like the plain
     * kinds.
     */
    public final int kind;
    public final Function0 action;

    public CallbackInvoker(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Function0 action = this.action;
        switch (kind) {
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                // Static read that keeps ContextMenuUi_androidKt initialized
                ContextMenuColors menuColors = ContextMenuUi_androidKt.getDefaultContextMenuColors();
                action.invoke();
                return Unit.INSTANCE;
            case 0:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                action.invoke();
                return Unit.INSTANCE;
            case 5:
                action.invoke();
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                action.invoke();
                return Unit.INSTANCE;
            case 9:
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                // Static read that keeps ModalBottomSheetKt initialized
                action.invoke();
                // break instead of return reaches the trailing return, so kind 11 yields
                // Boolean.TRUE like kind 12.
                break;
            case 12:
                action.invoke();
                return Boolean.TRUE;
            case 13:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            case 15:
                action.invoke();
                return Unit.INSTANCE;
            case 16:
                action.invoke();
                return Unit.INSTANCE;
            case 17:
                // Only this kind checks for null. A null action makes the call a no-op that still
                // returns Unit, while any other kind would throw NullPointerException.
                if (action != null) {
                    action.invoke();
                }

                return Unit.INSTANCE;
            case 18:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
        return Boolean.TRUE;
    }
}
