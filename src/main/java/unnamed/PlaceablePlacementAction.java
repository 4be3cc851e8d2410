/*
 * Places a start Placeable and an optional end Placeable inside a parent of width totalWidth,
 * mirroring both horizontally when alignEnd is set.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceablePlacementAction implements Function1 {
    public final Placeable startPlaceable;
    public final boolean alignEnd;
    public final int totalWidth;
    public final Placeable endPlaceable;
    public final int endPadding;
    public final int containerHeight;
    public final int endHeight;

    public PlaceablePlacementAction(Placeable startPlaceable, boolean alignEnd, int totalWidth, Placeable endPlaceable, int endPadding, int containerHeight, int endHeight) {
        this.startPlaceable = startPlaceable;
        this.alignEnd = alignEnd;
        this.totalWidth = totalWidth;
        this.endPlaceable = endPlaceable;
        this.endPadding = endPadding;
        this.containerHeight = containerHeight;
        this.endHeight = endHeight;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        layout.getClass();
        Placeable placeable = this.startPlaceable;
        boolean alignEnd = this.alignEnd;
        int totalWidth = this.totalWidth;
        // With alignEnd, the start item's x is totalWidth minus placeable.a, for example 300 - 120
        // = 180; otherwise x is 0, and y is 0 in both cases.
        layout.g(placeable, alignEnd ? totalWidth - placeable.a : 0, 0, 0.0f);
        Placeable endPlaceable = this.endPlaceable;
        if (endPlaceable != null) {
            int endPadding = this.endPadding;
            // x measures endPadding from the chosen edge, and y is containerHeight minus
            // endHeight, for example 80 - 20 = 60; with no end placeable this step is skipped.
            layout.g(endPlaceable, alignEnd ? (totalWidth - endPadding) - endPlaceable.a : endPadding, this.containerHeight - this.endHeight, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
