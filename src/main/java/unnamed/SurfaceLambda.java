/*
 * Replays a Material Surface call. The constructor stores modifier, shape, background and content
 * colors, elevation and content. invoke forwards them with the caller's Composer and adjusted
 * change flags to SurfaceKt.a and ignores its second argument.
 */
package unnamed;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
    public final Modifier modifier;
    public final Shape shape;
    public final long color;
    public final long contentColor;
    public final float elevation;
    public final ComposableLambdaImpl content;
    /**
     * changed is the Compose change-flag word for this call and defaults is the mask of parameters
     * that use their default. Both are replayed as stored, except that bit 0 is forced on changed.
     */
    public final int changed;
    public final int defaults;

    public SurfaceLambda(Modifier modifier, Shape shape, long j, long j2, float value, ComposableLambdaImpl composableLambdaImpl, int i2, int i3) {
        this.modifier = modifier;
        this.shape = shape;
        this.color = j;
        this.contentColor = j2;
        this.elevation = value;
        this.content = composableLambdaImpl;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Example: changed 0b110 becomes 0b111 before updateChangedFlags. The cast requires the
        // first invoke argument to be a Composer.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SurfaceKt.a(this.modifier, this.shape, this.color, this.contentColor, this.elevation, this.content, composer, changedInstance, this.defaults);
        return Unit.INSTANCE;
    }
}
