/*
 * Each op reads or writes the single captured MutableState, whose held value must match the type
 * that op expects or the cast fails. Ops 0 and 1 wrap the state's current Function1 in lazy list
 * or staggered grid interval content. Ops 2 and 9 return the state's LayoutCoordinates. Ops 3 and
 * 4 set the value to null. Op 10 sets it to true, while ops 6 to 8 and every other unlisted op set
 * it to false.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.material3.TooltipKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several small operations on a captured MutableState, chosen by op.
 */
public final class MutableStateAction implements Function0 {
    public final int op;
    public final MutableState state;

    public MutableStateAction(MutableState state, int op) {
        this.op = op;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (op) {
            // A new interval content object is built from the state's current value on each call,
            // so later changes to the state are not reflected in an object already returned.
            case 0: return new LazyListIntervalContent(
                    (Function1) state.getValue());
            case 1: return new LazyStaggeredGridIntervalContent(
                    (Function1) state.getValue());
            case 2: {
                LayoutCoordinates v = (LayoutCoordinates) state.getValue();
                // A null value goes through the required-value helper and ThrowHelpers.unreachable
                // before it could be returned.
                if (v == null) {
                    InlineClassHelperKt.d("Required value was null.");
                    ThrowHelpers.unreachable();
                }
                return v;
            }
            case 3: state.setValue(null); return Unit.INSTANCE;
            case 4: state.setValue(null); return Unit.INSTANCE;
            case 5: {
                // always fails after reading the size
                long size = ((IntSize) state.getValue()).a;
                throw null;
            }
            case 6: state.setValue(false); return Unit.INSTANCE;
            case 7: state.setValue(false); return Unit.INSTANCE;
            case 8: state.setValue(false); return Unit.INSTANCE;
            case 9: {
                PaddingValuesImpl paddingValuesImpl = TooltipKt.a;
                // Unlike op 2, this returns the value with no null check, and casting null
                // succeeds, so null passes straight through.
                return (LayoutCoordinates) state.getValue();
            }
            case 10: state.setValue(true); return Unit.INSTANCE;
            // Covers op 11 and above as well as negative ops, all of which set false.
            default:
                state.setValue(false); return Unit.INSTANCE;
        }
    }
}
