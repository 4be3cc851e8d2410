/*
 * Zero-argument callback that reports a captured boolean to a Function1: mode 0 passes it
 * unchanged and skips a null callback, any other mode passes its negation.
 */
package unnamed;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionCallback implements Function0 {
    public final boolean granted;
    public final Function1 callback;
    public final int mode;

    public PermissionCallback(int mode, Function1 callback, boolean granted) {
        this.mode = mode;
        this.callback = callback;
        this.granted = granted;
    }

    @Override
    public final Object invoke() {
        boolean granted = this.granted;
        Function1 function1 = this.callback;
        switch (this.mode) {
            case 0:
                if (function1 != null) {
                    function1.invoke(Boolean.valueOf(granted));
                }
                return Unit.INSTANCE;
            default:
                // There is no null check here, so a null callback with a nonzero mode throws
                // NullPointerException.
                function1.invoke(Boolean.valueOf(!granted));
                return Unit.INSTANCE;
        }
    }
}
