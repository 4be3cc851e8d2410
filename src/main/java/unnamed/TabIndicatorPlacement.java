/*
 * Placement block for a tab with up to two measured children, run inside a PlacementScope. When
 * only one child exists it goes at the left edge, centered vertically. When both exist they are
 * centered horizontally and stacked, the end child raised above the start child by an offset built
 * from density conversions and measured sizes. Kind 0 takes its spacing from the material3 tab
 * code and tokens, other kinds from the material tab code and literal values.
 */
package unnamed;

import androidx.compose.material3.TabKt;
import androidx.compose.material3.tokens.PrimaryNavigationTabTokens;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TabIndicatorPlacement implements Function1 {
    public final int kind;
    public final Placeable startPlaceable;
    public final Placeable endPlaceable;
    public final MeasureScope scope;
    public final int width;
    public final int height;
    /**
     * Needed only when both placeables exist; they are then unboxed, and a null one throws
     * NullPointerException.
     */
    public final Integer startWidth;
    public final Integer endWidth;

    public TabIndicatorPlacement(Placeable startPlaceable, Placeable endPlaceable, MeasureScope scope, int width, int height,
            Integer startWidth, Integer endWidth, int kind) {
        this.kind = kind;
        this.startPlaceable = startPlaceable;
        this.endPlaceable = endPlaceable;
        this.scope = scope;
        this.width = width;
        this.height = height;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }
    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Integer endWidth = this.endWidth;
        Integer startWidth = this.startWidth;
        int height = this.height;
        int width = this.width;
        Density density = this.scope;
        Placeable endPlaceable = this.endPlaceable;
        Placeable startPlaceable = this.startPlaceable;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) p1;
        switch (kind) {
            case 0:
                // With both placeables null nothing is placed and Unit is still returned.
                if (startPlaceable == null || endPlaceable == null) {
                    if (startPlaceable != null) {
                        float ignored = TabKt.a;
                        // Vertical centering by integer division: height 48 and b 21 give y 13,
                        // the half pixel dropped.
                        Placeable.PlacementScope.l(placementScope, startPlaceable, 0, (height - startPlaceable.b) / 2);
                    } else if (endPlaceable != null) {
                        float ignored = TabKt.a;
                        Placeable.PlacementScope.l(placementScope, endPlaceable, 0, (height - endPlaceable.b) / 2);
                    }
                }
                else {
                    startWidth.getClass();
                    int start = startWidth.intValue();
                    endWidth.getClass();
                    int end = endWidth.intValue();
                    // The spacing constant depends on whether the two widths are equal: TabKt.d
                    // when they match, TabKt.e otherwise.
                    int spacing = density.z0(start == end ? TabKt.d : TabKt.e);
                    int bottomOffset = density.z0(PrimaryNavigationTabTokens.b) + spacing;
                    int labelOffset = density.P1(TabKt.f) + endPlaceable.b - start;
                    // With height 72, end 20 and bottomOffset 16, the start child sits at y 36,
                    // and with labelOffset 30 the end child sits at y 6.
                    int startY = (height - end) - bottomOffset;
                    // Both children are centered across width by (width - a) / 2; integer division
                    // drops any odd pixel.
                    Placeable.PlacementScope.l(placementScope, startPlaceable, (width - startPlaceable.a) / 2, startY);
                    Placeable.PlacementScope.l(placementScope, endPlaceable, (width - endPlaceable.a) / 2, startY - labelOffset);
                }
                break;
            default:
                if (startPlaceable == null || endPlaceable == null) {
                    if (startPlaceable != null) {
                        int ignored = androidx.compose.material.TabKt.b;
                        Placeable.PlacementScope.l(placementScope, startPlaceable, 0, (height - startPlaceable.b) / 2);
                    } else if (endPlaceable != null) {
                        int ignored = androidx.compose.material.TabKt.b;
                        Placeable.PlacementScope.l(placementScope, endPlaceable, 0, (height - endPlaceable.b) / 2);
                    }
                }
                else {
                    startWidth.getClass();
                    int start = startWidth.intValue();
                    endWidth.getClass();
                    int end = endWidth.intValue();
                    int ignored = androidx.compose.material.TabKt.b;
                    // Same layout as kind 0 but with literal values: 14.0f when the widths match,
                    // 6.0f otherwise, and 2.0f for the bottom part.
                    int spacing = density.z0(start == end ? 14.0f : 6.0f);
                    int bottomOffset = density.z0(2.0f) + spacing;
                    int labelOffset = density.P1(androidx.compose.material.TabKt.a) + endPlaceable.b - start;
                    int startY = (height - end) - bottomOffset;
                    Placeable.PlacementScope.l(placementScope, startPlaceable, (width - startPlaceable.a) / 2, startY);
                    Placeable.PlacementScope.l(placementScope, endPlaceable, (width - endPlaceable.a) / 2, startY - labelOffset);
                }
                break;
        }
        return unit;
    }
}
