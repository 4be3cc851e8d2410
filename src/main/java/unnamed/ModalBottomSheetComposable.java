/*
 * Holds every argument for one ModalBottomSheetKt.b call and replays that call with the Composer
 * it is invoked with. The Integer second argument is unboxed but otherwise not read. The changed
 * value given to the constructor is not stored, so the flags passed on always come from the fixed
 * 71.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ModalBottomSheetComposable implements Function2 {
    public final Animatable animatable;
    public final CoroutineScope scope;
    public final Function0 onDismissRequest;
    public final Function1 onStateChange;
    public final Modifier modifier;
    public final SheetState sheetState;
    public final float maxWidth;
    public final boolean gesturesEnabled;
    public final Shape shape;
    public final long containerColor;
    public final long contentColor;
    public final float elevation;
    public final Function2 dragHandle;
    public final Function2 windowInsets;
    public final ComposableLambdaImpl content;

    /**
     * The parameter order mirrors the call in invoke. Swapping two values of the same type, such
     * as the two colors or maxWidth and elevation, would still compile but would pass them in the
     * wrong slots.
     */
    public ModalBottomSheetComposable(Animatable animatable, CoroutineScope scope, Function0 onDismissRequest,
            Function1 onStateChange, Modifier modifier, SheetState sheetState, float maxWidth, boolean gesturesEnabled,
            Shape shape, long containerColor, long contentColor, float elevation, Function2 dragHandle,
            Function2 windowInsets, ComposableLambdaImpl content, int changed) {
        this.animatable = animatable;
        this.scope = scope;
        this.onDismissRequest = onDismissRequest;
        this.onStateChange = onStateChange;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.maxWidth = maxWidth;
        this.gesturesEnabled = gesturesEnabled;
        this.shape = shape;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.dragHandle = dragHandle;
        this.windowInsets = windowInsets;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are derived from the constant 71 and not from any stored value, so every
        // replay passes the same result.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(71);
        // The fifteen stored values go first, in constructor order, followed by the composer and
        // the flags.
        ModalBottomSheetKt.b(this.animatable, this.scope, this.onDismissRequest, this.onStateChange, this.modifier,
                this.sheetState, this.maxWidth, this.gesturesEnabled, this.shape, this.containerColor,
                this.contentColor, this.elevation, this.dragHandle, this.windowInsets, this.content, composer,
                changedFlags);
        return Unit.INSTANCE;
    }
}
