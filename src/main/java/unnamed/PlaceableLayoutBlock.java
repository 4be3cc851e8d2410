/*
 * Places up to three Placeables side by side in a layout block: an optional left one at x = 0, a
 * required center one at (centerX, 0), and an optional right one just past the center one. Both
 * side pieces get their y from the same vertical alignment, computed from their stored value and
 * containerHeight.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceableLayoutBlock implements Function1 {
    public final Placeable leftPlaceable;
    public final int leftY;
    public final int containerHeight;
    public final Placeable centerPlaceable;
    public final int centerX;
    public final Placeable rightPlaceable;
    public final int rightY;

    public PlaceableLayoutBlock(Placeable leftPlaceable, int leftY, int containerHeight, Placeable centerPlaceable, int centerX, Placeable rightPlaceable, int rightY) {
        this.leftPlaceable = leftPlaceable;
        this.leftY = leftY;
        this.containerHeight = containerHeight;
        this.centerPlaceable = centerPlaceable;
        this.centerX = centerX;
        this.rightPlaceable = rightPlaceable;
        this.rightY = rightY;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        Placeable placeable = this.leftPlaceable;
        int i = this.containerHeight;
        BiasAlignment.Vertical vertical = Alignment.Companion.k;
        if (placeable != null) {
            Placeable.PlacementScope.l(layout, placeable, 0, vertical.a(this.leftY, i));
        }
        Placeable.PlacementScope.l(layout, this.centerPlaceable, this.centerX, 0);
        Placeable placeable2 = this.rightPlaceable;
        if (placeable2 != null) {
            // x is centerX plus centerPlaceable.a, so centerX = 40 and a = 100 put the right piece
            // at x = 140; a null left or right piece is simply not placed.
            Placeable.PlacementScope.l(layout, placeable2, this.centerX + this.centerPlaceable.a, vertical.a(this.rightY, i));
        }
        return Unit.INSTANCE;
    }
}
