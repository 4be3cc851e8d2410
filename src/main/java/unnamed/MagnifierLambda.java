/*
 * Callbacks for a text field magnifier node, chosen by id. One supplies the magnifier's Offset,
 * and the other converts an incoming DpSize to pixels and stores it as an IntSize on the same
 * shared node.
 */
package unnamed;

import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MagnifierLambda implements Function1 {
    public final int id;
    public final TextFieldMagnifierNodeImpl28 node;

    public MagnifierLambda(TextFieldMagnifierNodeImpl28 textFieldMagnifierNodeImpl28, int id) {
        this.id = id;
        this.node = textFieldMagnifierNodeImpl28;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        int id = this.id;
        Unit unit = Unit.INSTANCE;
        TextFieldMagnifierNodeImpl28 textFieldMagnifierNodeImpl28 = this.node;
        switch (id) {
            case 0:
                Density receiver = (Density) input;
                // The Density receiver is not used; the Offset comes from node.v.e().
                return (Offset) textFieldMagnifierNodeImpl28.v.e();
            default:
                long packedSize = ((DpSize) input).a;
                // Each dimension of the packed DpSize is converted with this Density. The height
                // is masked to 32 bits so a negative value cannot spill into the width half; for
                // example, 100 px wide and 50 px high packs to (100L << 32) | 50.
                Density density = (Density) CompositionLocalConsumerModifierNodeKt.a(textFieldMagnifierNodeImpl28, CompositionLocalsKt.h);
                // width in the upper 32 bits, height in the lower 32 bits
                long packedPixels = (long) density.z0(DpSize.d(packedSize)) << 32 | density.z0(DpSize.c(packedSize)) & 4294967295L;
                // The state is replaced on every call, so its readers always see the latest
                // converted size.
                MutableState sizeState = textFieldMagnifierNodeImpl28.u;
                ((SnapshotMutableStateImpl) sizeState).setValue(new IntSize(packedPixels));
                return unit;
        }
    }
}
