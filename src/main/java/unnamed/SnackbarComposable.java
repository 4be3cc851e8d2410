/*
 * Keeps the content lambda, action and dismiss-action slots, text style and two colors of one
 * snackbar call. On every invoke, it passes them unchanged to SnackbarKt.a with the supplied
 * Composer. The incoming flags are unboxed but unused, and the changed flags always come from
 * updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.material3.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the snackbar with its captured arguments.
 */
public final class SnackbarComposable implements Function2 {
    /**
     * This content lambda is forwarded as the first argument of the snackbar call.
     */
    public final ComposableLambdaImpl hostContent;
    public final Function2 action;
    public final Function2 dismissAction;
    public final TextStyle textStyle;
    /**
     * Compose colors are held as packed long values, so both colors travel as longs.
     */
    public final long containerColor;
    public final long contentColor;

    public SnackbarComposable(ComposableLambdaImpl hostContent,
                                Function2 action,
                                Function2 dismissAction,
                                TextStyle textStyle,
                                long containerColor,
                                long contentColor,
                                int i) {
        this.hostContent = hostContent;
        this.action = action;
        this.dismissAction = dismissAction;
        this.textStyle = textStyle;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order must match the fields. containerColor and contentColor are both longs, so
        // a swap would still compile.
        SnackbarKt.a(hostContent, action, dismissAction, textStyle, containerColor, contentColor, composer, changed);
        return Unit.INSTANCE;
    }
}
