/*
 * Composes one of two text-field selection pieces for the stored TextFieldSelectionState: kind 0
 * calls BasicTextFieldKt.e, and any other kind calls BasicTextFieldKt.f. The first argument must
 * be a Composer, the second argument is not read, and the changed mask is always built from 1.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandleContent implements Function2 {
    public final int kind;
    public final TextFieldSelectionState state;

    /**
     * The middle int is not stored; only the third argument sets kind.
     */
    public SelectionHandleContent(TextFieldSelectionState textFieldSelectionState, int i, int i2) {
        this.kind = i2;
        this.state = textFieldSelectionState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.kind;
        Unit unit = Unit.INSTANCE;
        TextFieldSelectionState textFieldSelectionState = this.state;
        switch (i2) {
            case 0:
                BasicTextFieldKt.e(textFieldSelectionState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                BasicTextFieldKt.f(textFieldSelectionState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return unit;
    }
}
