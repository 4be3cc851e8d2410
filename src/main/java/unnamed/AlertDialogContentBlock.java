/*
 * Captures every argument of an alert dialog call so the dialog content can be replayed later. The
 * constructor stores the slots, colors, shape, dialog properties and both flag words; invoke
 * passes them unchanged to AlertDialogKt.c together with the composer it receives. It has no state
 * of its own beyond these final fields, so each invoke repeats the same call with the same inputs.
 */
package unnamed;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertDialogContentBlock implements Function2 {
    public final long containerColor;
    public final ComposableLambdaImpl icon;
    public final long iconContentColor;
    public final Function0 onDismissRequest;
    public final DialogProperties properties;
    /**
     * Changed-flags word from the original call. invoke sets its low bit before passing it through
     * updateChangedFlags, so each replay hands AlertDialogKt.c that modified value rather than the
     * stored one.
     */
    public final int recomposeFlags;
    public final long textContentColor;
    public final long titleContentColor;
    /**
     * Second flags word, passed through updateChangedFlags without setting any extra bit.
     */
    public final int defaultFlags;
    public final Modifier modifier;
    public final Function2 confirmButton;
    public final Function2 dismissButton;
    public final Function2 text;
    public final Shape shape;

    public AlertDialogContentBlock(Function0 onDismissRequest, ComposableLambdaImpl icon, Modifier modifier, Function2 confirmButton, Function2 dismissButton, Function2 text, Shape shape, long containerColor, long iconContentColor, long titleContentColor, long textContentColor, DialogProperties properties, int recomposeFlags, int defaultFlags) {
        this.onDismissRequest = onDismissRequest;
        this.icon = icon;
        this.modifier = modifier;
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.iconContentColor = iconContentColor;
        this.titleContentColor = titleContentColor;
        this.textContentColor = textContentColor;
        this.properties = properties;
        this.recomposeFlags = recomposeFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The composer is the first argument; the Integer argument is only null-checked by the
        // getClass call and is otherwise ignored. Setting the low bit of recomposeFlags marks the
        // call as forced under the Compose changed-flags convention, so the replayed content runs
        // again instead of being skipped as unchanged.
        AlertDialogKt.c(this.onDismissRequest, this.icon, this.modifier, this.confirmButton, this.dismissButton, this.text, this.shape, this.containerColor, this.iconContentColor, this.titleContentColor, this.textContentColor, this.properties, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.recomposeFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
