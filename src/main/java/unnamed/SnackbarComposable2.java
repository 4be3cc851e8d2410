/*
 * Restart lambda that replays a call to SnackbarKt.c with the snackbar data, modifier, shape,
 * three colours and elevation stored from the original composition. The changed argument Compose
 * supplies is unboxed and ignored; the stored changed word gets its force bit and passes through
 * updateChangedFlags. Unlike the other restart lambdas, no defaults mask is stored, so every
 * argument is replayed exactly as captured.
 */
package unnamed;

import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SnackbarComposable2 implements Function2 {
    public final SnackbarData snackbarData;
    public final Modifier modifier;
    public final Shape shape;
    /**
     * The three colours are kept as raw longs, the form Compose uses for colour values.
     */
    public final long backgroundColor;
    public final long contentColor;
    public final long actionColor;
    public final float elevation;
    public final int changed;

    public SnackbarComposable2(SnackbarData snackbarData, Modifier modifier, Shape shape, long backgroundColor, long contentColor, long actionColor, float elevation, int changed) {
        this.snackbarData = snackbarData;
        this.modifier = modifier;
        this.shape = shape;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.actionColor = actionColor;
        this.elevation = elevation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // Bit 0 forces the replay to run; e.g. 0 becomes 1.
        int changedFlags = this.changed | 1;
        Modifier modifier = this.modifier;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
        SnackbarKt.c(this.snackbarData, modifier, this.shape, this.backgroundColor, this.contentColor, this.actionColor, this.elevation, (Composer) composerArg, updatedFlags);
        return Unit.INSTANCE;
    }
}
