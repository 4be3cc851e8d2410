/*
 * Placement lambda for two Placeables whose mode is fixed by which constructor builds it. Mode 0
 * gives both the same span primaryPosition, with y values secondaryPosition and secondY. Mode 1
 * passes first at (0, primaryPosition) and second at (secondaryPosition, secondY) to the static l
 * helper, with no centering.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class PlacementLambda2 implements Function1 {
    public final int mode;
    public final Placeable first;
    public final int primaryPosition;
    public final int secondaryPosition;
    public final Placeable second;
    public final int secondY;

    /**
     * Mode 0: both position ints come before second in the parameter list.
     */
    public PlacementLambda2(Placeable first, int primaryPosition, int secondaryPosition, Placeable second, int secondY) {
        mode = 0;
        this.first = first;
        this.primaryPosition = primaryPosition;
        this.secondaryPosition = secondaryPosition;
        this.second = second;
        this.secondY = secondY;
    }

    /**
     * Mode 1: second sits between the two position ints; this parameter order alone is what
     * selects the mode, so swapping arguments picks the other constructor.
     */
    public PlacementLambda2(Placeable first, int primaryPosition, Placeable second, int secondaryPosition, int secondY) {
        mode = 1;
        this.first = first;
        this.primaryPosition = primaryPosition;
        this.second = second;
        this.secondaryPosition = secondaryPosition;
        this.secondY = secondY;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        int secondY = this.secondY;
        int secondaryPosition = this.secondaryPosition;
        Placeable second = this.second;
        int primaryPosition = this.primaryPosition;
        Placeable first = this.first;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        switch (i) {
            case 0:
                // Both placeables are centered horizontally within primaryPosition.
                placementScope.getClass();
                // Division by 2.0f keeps the half, e.g. (300 - 101) / 2.0f = 99.5, before MathKt.b
                // turns it into an int. The scope is null-checked just above.
                placementScope.g(first, MathKt.b((primaryPosition - first.a) / 2.0f), secondaryPosition, 0.0f);
                placementScope.g(second, MathKt.b((primaryPosition - second.a) / 2.0f), secondY, 0.0f);
                return unit;
            default:
                Placeable.PlacementScope.l(placementScope, first, 0, primaryPosition);
                Placeable.PlacementScope.l(placementScope, second, secondaryPosition, secondY);
                return unit;
        }
    }
}
