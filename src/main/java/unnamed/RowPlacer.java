/*
 * Places the children of a row after measurement, each at a precomputed main-axis position. For
 * each placeable, a cross-axis alignment found in its RowColumnParentData takes precedence.
 * Otherwise the measure policy's default alignment decides the cross offset. Positions are read by
 * the same index as placeables, so the two arrays must line up.
 */
package unnamed;

import androidx.compose.foundation.layout.CrossAxisAlignment;
import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RowPlacer implements Function1 {
    public final Placeable[] placeables;
    public final RowMeasurePolicy measurePolicy;
    /**
     * Cross size of the row. The free space handed to alignment is crossSize minus placeable.b;
     * for example, 100 - 40 = 60.
     */
    public final int crossSize;
    public final int mainAxisSize;
    /**
     * Main-axis position for each placeable, in the same order. An array shorter than placeables
     * throws ArrayIndexOutOfBoundsException.
     */
    public final int[] positions;

    public RowPlacer(Placeable[] placeables, RowMeasurePolicy measurePolicy, int crossSize, int mainAxisSize, int[] positions) {
        this.placeables = placeables;
        this.measurePolicy = measurePolicy;
        this.crossSize = crossSize;
        this.mainAxisSize = mainAxisSize;
        this.positions = positions;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope)obj;
        Placeable[] placeables = this.placeables;
        int length = placeables.length;
        int index = 0;
        int i = 0;
        while (index < length) {
            Placeable placeable = placeables[index];
            int i2 = i + 1;
            placeable.getClass();
            Object parentData = placeable.c();
            // Children without RowColumnParentData, or with a null c, fall back to the policy's
            // default alignment.
            RowColumnParentData rowColumnParentData = parentData instanceof RowColumnParentData ? (RowColumnParentData)parentData : null;
            CrossAxisAlignment crossAxisAlignment = rowColumnParentData != null ? rowColumnParentData.c : null;
            // The child's own alignment also receives mainAxisSize, the placeable and a fixed
            // LayoutDirection.Ltr. The default path gets only 0 and the free space.
            int crossAxisPosition = (crossAxisAlignment != null) ? crossAxisAlignment.a(this.crossSize - placeable.b, this.mainAxisSize, placeable, LayoutDirection.Ltr) : this.measurePolicy.b.a(0, this.crossSize - placeable.b);
            // Placement goes through PlacementScope.h, with the main-axis value taken from
            // positions and the cross value from the computed offset.
            Placeable.PlacementScope.h(scope, placeable, this.positions[i], crossAxisPosition);
            index++;
            i = i2;
        }
        return Unit.INSTANCE;
    }
}
