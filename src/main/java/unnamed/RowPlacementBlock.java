/*
 * Places rows of already measured Placeables. The horizontal positions within totalSize come from
 * Arrangement.b.c, and each row's vertical coordinate is the entry at the same index in
 * rowOffsets. rows and rowOffsets are read in parallel, so rowOffsets needs at least as many
 * entries as rows, or get throws IndexOutOfBoundsException. An empty row gives empty arrays and
 * places nothing.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RowPlacementBlock implements Function1 {
    public final ArrayList rows;
    public final MeasureScope measureScope;
    public final float spacing;
    public final int totalSize;
    public final ArrayList rowOffsets;

    public RowPlacementBlock(ArrayList arrayList, MeasureScope measureScope, float f, int i, ArrayList arrayList2) {
        this.rows = arrayList;
        this.measureScope = measureScope;
        this.spacing = f;
        this.totalSize = i;
        this.rowOffsets = arrayList2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        ArrayList offsets = this.rowOffsets;
        ArrayList allRows = this.rows;
        MeasureScope measureScope = this.measureScope;
        int size = allRows.size();
        for (int i2 = 0; i2 < size; i2++) {
            List list = (List) allRows.get(i2);
            int size2 = list.size();
            int[] sizes = new int[size2];
            // Every item except the last in a row is followed by the spacing
            for (int i3 = 0; i3 < size2; i3++) {
                // The size of each item adds measureScope.z0(spacing), except for the last item.
                // For example, with z0 returning 8 and three items whose a is 40, the sizes are
                // 48, 48 and 40.
                if (i3 < list.size() - 1) {
                    i = measureScope.z0(this.spacing);
                } else {
                    i = 0;
                }
                sizes[i3] = ((Placeable) list.get(i3)).a + i;
            }
            int[] positions = new int[size2];
            // Fills positions with one start coordinate per item, computed from totalSize, the
            // sizes and the layout direction.
            Arrangement.b.c(measureScope, this.totalSize, sizes, measureScope.getLayoutDirection(), positions);
            int size3 = list.size();
            for (int i4 = 0; i4 < size3; i4++) {
                // Items in the same row share one offset, taken from rowOffsets at index i2.
                Placeable.PlacementScope.h(placementScope, (Placeable) list.get(i4), positions[i4], ((Number) offsets.get(i2)).intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
