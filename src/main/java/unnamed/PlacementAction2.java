/*
 * Places one Placeable inside a placement scope at an offset chosen by variant. The stored
 * horizontal and vertical ints serve either as coordinates or as a box to center within. Variants
 * 0 and any unlisted value pass them directly to h, variants 1 and 2 center the placeable, and
 * variant 3 passes them directly to l.
 */
package unnamed;

import androidx.compose.material.NavigationRailKt;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class PlacementAction2 implements Function1 {
    public final int variant;
    public final int horizontal;
    public final Placeable placeable;
    public final int vertical;

    public PlacementAction2(int i, Placeable placeable, int i2, int i3) {
        this.variant = i3;
        this.horizontal = i;
        this.placeable = placeable;
        this.vertical = i2;
    }

    /**
     * Parameter order differs from the other constructor: here the placeable comes first, there
     * the horizontal int does; variant is last in both.
     */
    public PlacementAction2(Placeable placeable, int i, int i2, int i3) {
        this.variant = i3;
        this.placeable = placeable;
        this.horizontal = i;
        this.vertical = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        int i2 = this.vertical;
        int i3 = this.horizontal;
        Placeable placeable = this.placeable;
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        switch (i) {
            case 0:
                Placeable.PlacementScope.h(layout, placeable, i3, i2);
                return unit;
            case 1:
                // Example: a horizontal of 100 and an a of 40 give an x of 30; a horizontal of 61
                // gives 10.5, which roundToInt turns into 11.
                Placeable.PlacementScope.h(layout, placeable, MathKt.roundToInt((i3 - placeable.a) / 2.0f), MathKt.roundToInt((i2 - placeable.b) / 2.0f));
                return unit;
            case 2:
                Placeable.PlacementScope.h(layout, placeable, MathKt.roundToInt((i3 - placeable.a) / 2.0f), MathKt.roundToInt((i2 - placeable.b) / 2.0f));
                return unit;
            case 3:
                float f = NavigationRailKt.a;
                Placeable.PlacementScope.l(layout, placeable, i3, i2);
                return unit;
            default:
                Placeable.PlacementScope.h(layout, placeable, i3, i2);
                return unit;
        }
    }
}
