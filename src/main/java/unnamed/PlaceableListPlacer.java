/*
 * Placement block for a custom layout. Invoked with a Placeable.PlacementScope, it places every
 * element of the captured list as kind dictates. Kind 0 puts every placeable at the origin. Kind 1
 * lays them in a row, advancing x by each placeable's a field. Kind 2 places the children of each
 * MeasuredPage at offsets read from its int array. Any other kind puts all at the origin through
 * PlacementScope.h.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.pager.MeasuredPage;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceableListPlacer implements Function1 {
    public final int kind;
    /**
     * Holds Placeable objects for kind 0, kind 1 and the default branch, but MeasuredPage objects
     * for kind 2; the casts in invoke throw if the elements do not match the kind.
     */
    public final ArrayList placeables;

    public PlaceableListPlacer(int kind, ArrayList placeables) {
        this.kind = kind;
        this.placeables = placeables;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        ArrayList items = this.placeables;
        switch (kind) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scopeArg;
                int count = items.size();
                for (int index = 0; index < count; index++) {
                    Placeable.PlacementScope.l(placementScope, (Placeable) items.get(index), 0, 0);
                }
                return unit;
            case 1:
                Placeable.PlacementScope rowScope = (Placeable.PlacementScope) scopeArg;
                int rowCount = items.size();
                int x = 0;
                for (int index = 0; index < rowCount; index++) {
                    Placeable placeable = (Placeable) items.get(index);
                    Placeable.PlacementScope.l(rowScope, placeable, x, 0);
                    // With a values of 30 and 50, the first placeable goes at x 0, the second at x
                    // 30 and a third at x 80.
                    x += placeable.a;
                }
                return unit;
            case 2:
                Placeable.PlacementScope pageScope = (Placeable.PlacementScope) scopeArg;
                int pageCount = items.size();
                for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                    MeasuredPage measuredPage = (MeasuredPage) items.get(pageIndex);
                    List pagePlaceables = measuredPage.b;
                    boolean vertical = measuredPage.g;
                    // If k still holds Integer.MIN_VALUE, InlineClassHelperKt.a receives the
                    // message that position() must be called first, since the offsets below are
                    // only meaningful after positioning.
                    if (measuredPage.k == Integer.MIN_VALUE) {
                        InlineClassHelperKt.a("position() should be called first");
                    }
                    int placeableCount = pagePlaceables.size();
                    int offsetIndex = 0;
                    for (int index = 0; index < placeableCount; index++) {
                        Placeable pagePlaceable = (Placeable) pagePlaceables.get(index);
                        // The array holds two ints per placeable, x then y, so placeable n reads
                        // slots 2n and 2n+1. Masking y with 4294967295L keeps a negative y from
                        // overwriting the x half; for example, x 3 and y -1 pack to
                        // 0x00000003FFFFFFFF.
                        int[] offsets = measuredPage.i;
                        // x in the high 32 bits, y in the low 32 bits
                        long packedOffset = (offsets[offsetIndex + 1] & 4294967295L) | ((long) offsets[offsetIndex] << 32);
                        offsetIndex += 2;
                        // The packed offset is combined with the page's c value through
                        // IntOffset.d before it is used for placement.
                        long offset = IntOffset.d(packedOffset, measuredPage.c);
                        // The page's g flag chooses PlacementScope.r when true and
                        // PlacementScope.n otherwise.
                        if (vertical) {
                            Placeable.PlacementScope.r(pageScope, pagePlaceable, offset);
                        } else {
                            Placeable.PlacementScope.n(pageScope, pagePlaceable, offset);
                        }
                    }
                }
                return unit;
            default:
                Placeable.PlacementScope defaultScope = (Placeable.PlacementScope) scopeArg;
                int defaultCount = items.size();
                for (int index = 0; index < defaultCount; index++) {
                    Placeable.PlacementScope.h(defaultScope, (Placeable) items.get(index), 0, 0);
                }
                return unit;
        }
    }
}
