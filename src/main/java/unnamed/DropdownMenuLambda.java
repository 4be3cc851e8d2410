/*
 * Captures every argument of a material3 dropdown menu call and replays it. invoke takes the
 * Composer, recomputes the change flags and forwards all stored values to AndroidMenu_androidKt.a.
 * The second argument of invoke is ignored. Nothing is computed here except the flags, so any
 * change to the menu belongs in the constructor arguments or in the callee.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ScrollState;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.PopupProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onDismissRequest;
    public final Modifier modifier;
    public final long offset;
    public final ScrollState scrollState;
    public final PopupProperties properties;
    public final Shape shape;
    public final long containerColor;
    public final float tonalElevation;
    public final float shadowElevation;
    public final BorderStroke border;
    public final ComposableLambdaImpl composableLambdaImpl;
    /**
     * Compose change-flag words. changed covers the earlier parameters and changed1 the later
     * ones. defaults marks which parameters use their default values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public DropdownMenuLambda(boolean z, Function0 function0, Modifier modifier, long j, ScrollState scrollState, PopupProperties popupProperties, Shape shape, long j2, float f, float f2, BorderStroke borderStroke, ComposableLambdaImpl composableLambdaImpl, int i, int i2, int i3) {
        this.expanded = z;
        this.onDismissRequest = function0;
        this.modifier = modifier;
        this.offset = j;
        this.scrollState = scrollState;
        this.properties = popupProperties;
        this.shape = shape;
        this.containerColor = j2;
        this.tonalElevation = f;
        this.shadowElevation = f2;
        this.border = borderStroke;
        this.composableLambdaImpl = composableLambdaImpl;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first word gets bit 0 set, which in Compose's flag encoding forces the call to
        // run. For example, changed 6 becomes 7 before updateChangedFlags.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changedInstance2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order must match AndroidMenu_androidKt.a exactly. offset and containerColor
        // are both long, and tonalElevation and shadowElevation are both float, so swapping either
        // pair would still compile but draw the wrong menu.
        AndroidMenu_androidKt.a(this.expanded, this.onDismissRequest, this.modifier, this.offset, this.scrollState, this.properties, this.shape, this.containerColor, this.tonalElevation, this.shadowElevation, this.border, this.composableLambdaImpl, composer, changedInstance, changedInstance2, this.defaults);
        return Unit.INSTANCE;
    }
}
