/*
 * Provides a magnifier node with three zero-argument callbacks selected by variant. Variant 0
 * calls x2 on the node and returns Unit, variant 1 returns the node's C wrapped as an Offset, and
 * any other value returns a position taken from the LayoutCoordinates held in the snapshot state
 * A. Callers must expect either Unit or Offset, depending on the variant.
 */
package unnamed;

import androidx.compose.foundation.MagnifierNode;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MagnifierCenterProvider implements Function0 {
    public final int variant;
    public final MagnifierNode node;

    public MagnifierCenterProvider(MagnifierNode magnifierNode, int i) {
        this.variant = i;
        this.node = magnifierNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        long position;
        int i = this.variant;
        MagnifierNode magnifierNode = this.node;
        switch (i) {
            case 0:
                magnifierNode.x2();
                return Unit.INSTANCE;
            case 1:
                return new Offset(magnifierNode.C);
            default:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) ((SnapshotMutableStateImpl) magnifierNode.A).getValue();
                if (layoutCoordinates != null) {
                    // The zero long packs the offset (0, 0), so the result is what J returns for
                    // that origin.
                    position = layoutCoordinates.J(0L);
                } else {
                    // unspecified offset
                    position = 9205357640488583168L;
                }
                return new Offset(position);
        }
    }
}
