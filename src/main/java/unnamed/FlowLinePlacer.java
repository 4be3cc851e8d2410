/*
 * Runs as the placement block for one line of a flow layout. For each placeable from startIndex up
 * to, but not including, endIndex, it adds the line's cross-axis offset to a position from the
 * measure policy. It then passes the placeable to PlacementScope.h together with its main-axis
 * position. mainAxisPositions is indexed relative to startIndex, so it holds one entry per item in
 * this line.
 */
package unnamed;

import androidx.compose.foundation.layout.FlowLineMeasurePolicy;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places the items of one flow line.
 */
public final class FlowLinePlacer implements Function1 {
    /**
     * Cross-axis start of each line, indexed by lineIndex; null means the line starts at 0.
     */
    public final int[] lineOffsets;
    public final int lineIndex;
    public final int startIndex;
    public final int endIndex;
    public final Placeable[] placeables;
    public final FlowLineMeasurePolicy measurePolicy;
    public final int crossAxisSize;
    public final LayoutDirection layoutDirection;
    public final int beforeCrossAxisAlignmentLine;
    /**
     * Positions for this line only: entry 0 belongs to placeables[startIndex].
     */
    public final int[] mainAxisPositions;

    public FlowLinePlacer(int[] lineOffsets, int lineIndex, int startIndex, int endIndex, Placeable[] placeables, FlowLineMeasurePolicy measurePolicy, int crossAxisSize, LayoutDirection layoutDirection, int beforeCrossAxisAlignmentLine, int[] mainAxisPositions) {
        this.lineOffsets = lineOffsets;
        this.lineIndex = lineIndex;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.placeables = placeables;
        this.measurePolicy = measurePolicy;
        this.crossAxisSize = crossAxisSize;
        this.layoutDirection = layoutDirection;
        this.beforeCrossAxisAlignmentLine = beforeCrossAxisAlignmentLine;
        this.mainAxisPositions = mainAxisPositions;
    }

    /**
     * Always returns Unit; an empty range (startIndex equal to endIndex) places nothing.
     */
    @Override
    public final Object invoke(Object obj) {
        int offset;
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        int[] offsets = this.lineOffsets;
        if (offsets != null) {
            offset = offsets[this.lineIndex];
        } else {
            offset = 0;
        }
        int end = this.endIndex;
        for (int index = this.startIndex; index < end; index++) {
            Placeable placeable = this.placeables[index];
            // The value from measurePolicy.l, shifted by the line's offset, becomes crossPosition.
            int crossPosition = this.measurePolicy.l(this.crossAxisSize, this.beforeCrossAxisAlignmentLine, placeable, this.layoutDirection) + offset;
            // When m() is true the main-axis position is passed before crossPosition, otherwise
            // after. For example, with startIndex 3, index 5 reads mainAxisPositions[2].
            if (this.measurePolicy.m()) {
                Placeable.PlacementScope.h(scope, placeable, this.mainAxisPositions[index - this.startIndex], crossPosition);
            } else {
                Placeable.PlacementScope.h(scope, placeable, crossPosition, this.mainAxisPositions[index - this.startIndex]);
            }
        }
        return Unit.INSTANCE;
    }
}
