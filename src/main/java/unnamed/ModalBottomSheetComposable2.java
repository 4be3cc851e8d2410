/*
 * Captures the full argument list of a ModalBottomSheetKt.a call, including its three flag words,
 * so that it can be run later as a Function2 of a Composer and an int. On invoke, the first flag
 * word gets its low bit set, and both it and the second pass through updateChangedFlags. The third
 * flag word is forwarded unchanged, and the int argument is ignored. All fields are final, so
 * every call repeats the same arguments.
 */
package unnamed;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalBottomSheetComposable2 implements Function2
{
    public final Function0 callback;
    public final Modifier modifier;
    public final SheetState sheetState;
    public final float dimension;
    public final boolean enabled;
    public final Shape shape;
    /**
     * These three longs are forwarded in positions seven to nine of the call; this class attaches
     * no meaning to them.
     */
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final ModalBottomSheetProperties properties;
    public final ComposableLambdaImpl content;
    /**
     * These are flag words from construction time. changed and changed1 are adjusted on every
     * call, while defaults is not.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ModalBottomSheetComposable2( Function0 function0, Modifier modifier, SheetState sheetState, float f, boolean z, Shape shape, long j, long j2, long j3, Function2 function2, Function2 function22, ModalBottomSheetProperties modalBottomSheetProperties, ComposableLambdaImpl composableLambdaImpl, int i, int i2, int i3 ) {
        this.callback = function0;
        this.modifier = modifier;
        this.sheetState = sheetState;
        this.dimension = f;
        this.enabled = z;
        this.shape = shape;
        this.firstValue = j;
        this.secondValue = j2;
        this.thirdValue = j3;
        this.firstSlot = function2;
        this.secondSlot = function22;
        this.properties = modalBottomSheetProperties;
        this.content = composableLambdaImpl;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    public final Object invoke( Object obj, Object obj2 ) {
        Composer composer = ( Composer ) obj;
        ( ( Number ) obj2 ).intValue();
        // OR-ing 1 sets bit 0, so a stored 0x30 becomes 0x31 before conversion. changed1 gets no
        // such bit.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags( this.changed | 1 );
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags( this.changed1 );
        // defaults skips updateChangedFlags and is sent exactly as stored.
        ModalBottomSheetKt.a( this.callback, this.modifier, this.sheetState, this.dimension, this.enabled, this.shape, this.firstValue, this.secondValue, this.thirdValue, this.firstSlot, this.secondSlot, this.properties, this.content, composer, updatedChanged, updatedChanged1, this.defaults );
        return Unit.INSTANCE;
    }
}
