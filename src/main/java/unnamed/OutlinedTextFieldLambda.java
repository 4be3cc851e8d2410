/*
 * Re-runs OutlinedTextFieldKt.b with the fourteen captured values when called with a Composer. The
 * values are forwarded in the order they were captured. Both stored flag words are recomputed
 * through RecomposeScopeImplKt.updateChangedFlags on every call. The int passed as the second
 * argument is unboxed but its value is not used.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldLabelPosition;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OutlinedTextFieldLambda implements Function2 {
    public final Function2 valueContent;
    public final Function3 labelContent;
    public final Function2 placeholderContent;
    public final Function2 leadingContent;
    public final Function2 trailingContent;
    public final Function2 supportingContent;
    public final Function2 prefixContent;
    public final boolean isError;
    public final TextFieldLabelPosition.Attached labelPosition;
    public final FloatProducer floatProducer;
    public final Function1 onValueChange;
    public final ComposableLambdaImpl composableLabel;
    public final Function2 suffixContent;
    public final PaddingValues contentPadding;
    /**
     * changedFlags and changedFlags2 are the two flag words for OutlinedTextFieldKt.b. Only the
     * first gets bit 0 set before it is recomputed.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Parameter order matches the argument order of OutlinedTextFieldKt.b, with the Composer
     * inserted before the two flag words. Changing the order here would pass values into the wrong
     * slots.
     */
    public OutlinedTextFieldLambda(Function2 valueContent, Function3 labelContent, Function2 placeholderContent, Function2 leadingContent, Function2 trailingContent, Function2 supportingContent, Function2 prefixContent, boolean isError, TextFieldLabelPosition.Attached labelPosition, FloatProducer floatProducer, Function1 onValueChange, ComposableLambdaImpl composableLabel, Function2 suffixContent, PaddingValues contentPadding, int changedFlags, int changedFlags2) {
        this.valueContent = valueContent;
        this.labelContent = labelContent;
        this.placeholderContent = placeholderContent;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.prefixContent = prefixContent;
        this.isError = isError;
        this.labelPosition = labelPosition;
        this.floatProducer = floatProducer;
        this.onValueChange = onValueChange;
        this.composableLabel = composableLabel;
        this.suffixContent = suffixContent;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // OR-ing 1 sets bit 0, so a stored 6 reaches updateChangedFlags as 7. changedFlags2 goes
        // to updateChangedFlags unchanged.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The Composer comes from the current call, not from a field, so each invocation works in
        // the composer it was given.
        OutlinedTextFieldKt.b(this.valueContent, this.labelContent, this.placeholderContent, this.leadingContent, this.trailingContent, this.supportingContent, this.prefixContent, this.isError, this.labelPosition, this.floatProducer, this.onValueChange, this.composableLabel, this.suffixContent, this.contentPadding, composer, updatedFlags, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return Unit.INSTANCE;
    }
}
