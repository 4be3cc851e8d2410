/*
 * Placement block that computes coordinates for a leading placeable and two further placeables and
 * passes each to the placement scope, with two arrangements chosen by isHorizontal. In the first,
 * the leading placeable goes at (inset, inset) and the pair is spread vertically within height at
 * contentX; in the second, the leading placeable goes at (inset, contentY) and the pair is centred
 * across width in a column below it. Every value comes from the constructor, so the block holds no
 * state between placement passes.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceableLayoutPlacer implements Function1 {
    public final boolean isHorizontal;
    public final int topSpacing;
    public final Placeable firstPlaceable;
    public final int middleSpacing;
    public final Placeable secondPlaceable;
    public final int bottomSpacing;
    public final int height;
    public final int minHeight;
    public final MeasureScope measureScope;
    public final Placeable leadingPlaceable;
    public final int inset;
    public final int contentX;
    public final int contentY;
    public final int width;

    public PlaceableLayoutPlacer(boolean isHorizontal, int topSpacing, Placeable firstPlaceable, int middleSpacing, Placeable secondPlaceable, int bottomSpacing, int height, int minHeight, MeasureScope measureScope, Placeable leadingPlaceable, int inset, int contentX, int contentY, int width) {
        this.isHorizontal = isHorizontal;
        this.topSpacing = topSpacing;
        this.firstPlaceable = firstPlaceable;
        this.middleSpacing = middleSpacing;
        this.secondPlaceable = secondPlaceable;
        this.bottomSpacing = bottomSpacing;
        this.height = height;
        this.minHeight = minHeight;
        this.measureScope = measureScope;
        this.leadingPlaceable = leadingPlaceable;
        this.inset = inset;
        this.contentX = contentX;
        this.contentY = contentY;
        this.width = width;
    }

    @Override
    public final Object invoke(Object arg) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) arg;
        Placeable placeable = this.leadingPlaceable;
        int x = this.inset;
        if (this.isHorizontal) {
            // Example: first.b 40, second.b 20, spacings 8, 4 and 8 give 80; with height 120
            // freeSpace is 40. When the content exceeds height, freeSpace goes negative and the
            // halving below rounds toward zero.
            int contentHeight = this.firstPlaceable.b + (((this.topSpacing + this.middleSpacing) + this.secondPlaceable.b) + this.bottomSpacing);
            int freeSpace = this.height - contentHeight;
            // Pull the second placeable up by 16 units once the height reaches the minimum
            int shift = this.height >= this.minHeight ? this.measureScope.z0(16.0f) : 0;
            Placeable.PlacementScope.h(placementScope, placeable, x, x);
            // Half the free space above the first placeable plus its top spacing; in the example y
            // is 20 + 8 = 28.
            int y = (freeSpace / 2) + this.topSpacing;
            // x now switches from the inset to contentX and is shared by both placeables.
            x = this.contentX;
            placementScope.g(this.firstPlaceable, x, y, 0.0f);
            // The second offset adds the remaining half of the free space after the first
            // placeable and the gap; in the example with shift 0 it is 28 + 40 + 4 + 20 = 92.
            placementScope.g(this.secondPlaceable, x, (((y + this.firstPlaceable.b) + this.middleSpacing) - shift) + (freeSpace / 2), 0.0f);
        } else {
            Placeable.PlacementScope.h(placementScope, placeable, x, this.contentY);
            // Centring offset; e.g. width 100 and first.a 60 give 20, and an odd difference rounds
            // down.
            x = (this.width - this.firstPlaceable.a) / 2;
            // The first placeable starts right after the leading placeable's b below contentY.
            int y = this.contentY + placeable.b;
            placementScope.g(this.firstPlaceable, x, y, 0.0f);
            // The second is centred on its own a and follows the first with no spacing.
            placementScope.g(this.secondPlaceable, (this.width - this.secondPlaceable.a) / 2, y + this.firstPlaceable.b, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
