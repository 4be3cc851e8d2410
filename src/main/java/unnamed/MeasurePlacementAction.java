/*
 * Places measured children inside a PlacementScope, with two layouts sharing one class. Variant 0
 * places a column: each Placeable takes its y from the precomputed positions array and its x from
 * its own RowColumnParentData alignment or, failing that, from the column policy. Variant 1 places
 * segmented-button content: leading placeables go at x 0 and trailing ones after a computed
 * offset, each centered vertically in secondarySize. The constructor used fixes the variant, and
 * shared fields such as positions hold different types per variant.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.material3.SegmentedButtonContentMeasurePolicy;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeasurePlacementAction implements Function1 {
    /**
     * The column constructor sets 0 and the segmented-button constructor sets 1; invoke casts the
     * shared fields according to this value.
     */
    public final int variant;
    public final Object placeables;
    public final MeasureScope measureScope;
    public final Object policy;
    public final int crossAxisSize;
    /**
     * Holds an int[] of y positions for variant 0 and the trailing placeables list for variant 1.
     */
    public final Object positions;
    public final int secondarySize;

    public MeasurePlacementAction(Placeable[] placeableArray, ColumnMeasurePolicy columnMeasurePolicy, int crossAxisSize, int secondarySize, MeasureScope measureScope, int[] positions) {
        this.variant = 0;
        this.placeables = placeableArray;
        this.policy = columnMeasurePolicy;
        this.crossAxisSize = crossAxisSize;
        this.secondarySize = secondarySize;
        this.measureScope = measureScope;
        this.positions = positions;
    }

    public MeasurePlacementAction(ArrayList leadingPlaceables, MeasureScope measureScope, SegmentedButtonContentMeasurePolicy segmentedButtonContentMeasurePolicy, int crossAxisSize, ArrayList trailingPlaceables, int secondarySize) {
        this.variant = 1;
        this.placeables = leadingPlaceables;
        this.measureScope = measureScope;
        this.policy = segmentedButtonContentMeasurePolicy;
        this.crossAxisSize = crossAxisSize;
        this.positions = trailingPlaceables;
        this.secondarySize = secondarySize;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        int index = 0;
        int secondarySize = this.secondarySize;
        Object positionsValue = this.positions;
        int crossAxisSize = this.crossAxisSize;
        Object policyValue = this.policy;
        MeasureScope measureScope = this.measureScope;
        Object placeablesValue = this.placeables;
        switch (i) {
            case 0:
                Placeable[] placeableArray = (Placeable[]) placeablesValue;
                ColumnMeasurePolicy columnMeasurePolicy = (ColumnMeasurePolicy) policyValue;
                int[] positionArray = (int[]) positionsValue;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                int placeableIndex = 0;
                // positionArray is read with the same index as placeableArray. It must have at
                // least as many entries as there are placeables, or the loop throws
                // ArrayIndexOutOfBoundsException.
                for (Placeable placeable : placeableArray) {
                    int nextIndex = placeableIndex + 1;
                    // Throws NullPointerException here if an array element is null, before any
                    // parent data is read.
                    placeable.getClass();
                    Object parentData = placeable.c();
                    RowColumnParentData rowColumnParentData = parentData instanceof RowColumnParentData ? (RowColumnParentData) parentData : null;
                    LayoutDirection layoutDirection = measureScope.getLayoutDirection();
                    // Both alignment paths receive crossAxisSize minus placeable.a as the free
                    // space, e.g. 100 and 40 give 60. A child alignment in rowColumnParentData.c
                    // takes precedence over the policy's alignment b.
                    int x = (rowColumnParentData != null ? rowColumnParentData.c : null) != null ? rowColumnParentData.c.a(crossAxisSize - placeable.a, secondarySize, placeable, layoutDirection) : columnMeasurePolicy.b.a(0, crossAxisSize - placeable.a, layoutDirection);
                    Placeable.PlacementScope.h(placementScope, placeable, x, positionArray[placeableIndex]);
                    placeableIndex = nextIndex;
                }
                return unit;
            default:
                ArrayList leadingPlaceables = (ArrayList) placeablesValue;
                SegmentedButtonContentMeasurePolicy segmentedButtonContentMeasurePolicy = (SegmentedButtonContentMeasurePolicy) policyValue;
                ArrayList trailingPlaceables = (ArrayList) positionsValue;
                Placeable.PlacementScope contentPlacementScope = (Placeable.PlacementScope) obj;
                int size = leadingPlaceables.size();
                for (int leadingIndex = 0; leadingIndex < size; leadingIndex++) {
                    Placeable leadingPlaceable = (Placeable) leadingPlaceables.get(leadingIndex);
                    // Vertical centering uses integer division: secondarySize 48 and b 21 give 27
                    // / 2 = 13. A child whose b exceeds secondarySize gets a negative y, e.g. (20
                    // - 25) / 2 = -2.
                    Placeable.PlacementScope.h(contentPlacementScope, leadingPlaceable, 0, (secondarySize - leadingPlaceable.b) / 2);
                }
                int iconSize = measureScope.z0(SegmentedButtonDefaults.b);
                // The offset adds measureScope.z0 of SegmentedButtonDefaults.b to measureScope.z0
                // of 8.0f.
                int offset = measureScope.z0(8.0f) + iconSize;
                Animatable animatable = segmentedButtonContentMeasurePolicy.c;
                // When the policy holds an Animatable, its current value from e() replaces
                // crossAxisSize, so trailing content follows the animation. Without an Animatable
                // the captured crossAxisSize is used.
                int contentOffset = offset + (animatable != null ? ((Number) animatable.e()).intValue() : crossAxisSize);
                int trailingSize = trailingPlaceables.size();
                // The index declared at the top starts at 0 and is used only here, after the
                // leading loop has finished.
                while (index < trailingSize) {
                    Placeable trailingPlaceable = (Placeable) trailingPlaceables.get(index);
                    index++;
                    Placeable.PlacementScope.h(contentPlacementScope, trailingPlaceable, contentOffset, (secondarySize - trailingPlaceable.b) / 2);
                }
                return unit;
        }
    }
}
