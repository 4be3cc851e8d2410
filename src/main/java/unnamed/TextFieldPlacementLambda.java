/*
 * Places measured content inside a layout's placement scope, with the constructor fixing the kind.
 * The five-argument form stores a text field node, one placeable, an int offset and the measure
 * scope for kinds 0 and 1. These kinds pass the offset, one field of the placeable, a value read
 * from the node and the layout direction to the node's A2. They then place the placeable shifted
 * by the negated int state read through node.x.a: along the first coordinate for kind 0 and the
 * second for kind 1. The four-argument form always yields kind 2. It lays out each row on its own:
 * item sizes go into an array with spacing added between items, Arrangement.c fills positions, and
 * each item is placed at its position with the row's entry from the second list.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Placement blocks: kind 0 and 1 place a scrolled text field horizontally or vertically,
 * kind 2 places rows of placeables with 8dp spacing between items.
 */
public final class TextFieldPlacementLambda implements Function1 {
    public final int kind;
    /**
     * Holds a TextFieldCoreModifierNode for kinds 0 and 1, or a list of rows, each a List of
     * Placeables, for kind 2.
     */
    public final Object nodeOrRows;
    public final int offset;
    /**
     * Holds a Placeable for kinds 0 and 1, or for kind 2 a list with one Number per row. Each
     * branch's cast relies on which constructor was used.
     */
    public final Object placeableOrRowYs;
    public final MeasureScope scope;

    public TextFieldPlacementLambda(TextFieldCoreModifierNode node, int offset, Placeable placeable, MeasureScope scope, int kind) {
        this.kind = kind;
        this.nodeOrRows = node;
        this.offset = offset;
        this.placeableOrRowYs = placeable;
        this.scope = scope;
    }

    public TextFieldPlacementLambda(ArrayList rows, MeasureScope scope, int offset, ArrayList rowYs) {
        this.kind = 2;
        this.nodeOrRows = rows;
        this.scope = scope;
        this.offset = offset;
        this.placeableOrRowYs = rowYs;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                TextFieldCoreModifierNode node = (TextFieldCoreModifierNode) nodeOrRows;
                Placeable placeable = (Placeable) placeableOrRowYs;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
                int containerWidth = offset;
                int placeableWidth = placeable.a;
                long containerSize = node.t.f().d;
                LayoutDirection layoutDirection = scope.getLayoutDirection();
                node.A2(placementScope, containerWidth, placeableWidth, containerSize, layoutDirection);
                // The shift is the negated state value. For example, a state of 30 places the
                // placeable at -30 on the first coordinate and 0 on the second.
                Placeable.PlacementScope.l(placementScope, placeable, -((SnapshotMutableIntStateImpl) node.x.a).f(), 0);
                return Unit.INSTANCE;
            }
            case 1: {
                TextFieldCoreModifierNode node = (TextFieldCoreModifierNode) nodeOrRows;
                Placeable placeable = (Placeable) placeableOrRowYs;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
                int containerHeight = offset;
                int placeableHeight = placeable.b;
                long containerSize = node.t.f().d;
                LayoutDirection layoutDirection = scope.getLayoutDirection();
                node.A2(placementScope, containerHeight, placeableHeight, containerSize, layoutDirection);
                // This mirrors kind 0 with the shift moved to the second coordinate.
                Placeable.PlacementScope.l(placementScope, placeable, 0, -((SnapshotMutableIntStateImpl) node.x.a).f());
                return Unit.INSTANCE;
            }
            default: {
                ArrayList placeables = (ArrayList) nodeOrRows;
                ArrayList widths = (ArrayList) placeableOrRowYs;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
                int numRows = placeables.size();
                // Rows are handled independently. An empty outer list places nothing, and an empty
                // row yields empty arrays and places nothing.
                for (int i = 0; i < numRows; i++) {
                    List rowPlaceables = (List) placeables.get(i);
                    int numElements = rowPlaceables.size();
                    int[] size = new int[numElements];
                    for (int j = 0; j < numElements; j++) {
                        // Spacing is added for every index below size minus 1, so the last item
                        // gets none. For example, three items with spacing s give a0+s, a1+s and
                        // a2.
                        int padding = j < rowPlaceables.size() + (-1) ? scope.z0(8.0f) : 0;
                        size[j] = ((Placeable) rowPlaceables.get(j)).a + padding;
                    }
                    int numOutPositions = numElements;
                    int[] outPositions = new int[numOutPositions];
                    // outPositions receives one value per element, in the same order as size, so
                    // index j matches rowPlaceables index j.
                    Arrangement.c(offset, size, outPositions, false);
                    // This equals numElements, so every index read from outPositions exists.
                    int numPlaced = ((Collection) rowPlaceables).size();
                    for (int j = 0; j < numPlaced; j++) {
                        // The second list needs an entry for every row index. If it has fewer
                        // entries than there are rows, get throws an IndexOutOfBoundsException.
                        Placeable.PlacementScope.h(placementScope, (Placeable) rowPlaceables.get(j), outPositions[j], ((Number) widths.get(i)).intValue());
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
