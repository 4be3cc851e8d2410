/*
 * Places one stored Placeable inside the PlacementScope passed to invoke and returns Unit. Kind
 * picks the helper: 0, 3, 9, 14 and any value above 16 or below 0 use Placeable.PlacementScope.l,
 * and kind 5 computes its own offset. The other kinds use Placeable.PlacementScope.h, and both
 * helpers are called at offset 0, 0.
 */
package unnamed;

import androidx.compose.material3.SliderDefaults;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    /**
     * Kinds that share a helper give the same placement; only kind 5 reads the scope before
     * placing.
     */
    public final int kind;
    public final Placeable placeable;

    public PlacementLambda(Placeable placeable, int kind) {
        this.kind = kind;
        this.placeable = placeable;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Placeable placeable = this.placeable;
        Placeable.PlacementScope scope = (Placeable.PlacementScope) scopeArg;
        switch (kind) {
            case 0:
                Placeable.PlacementScope.l(scope, placeable, 0, 0);
                return unit;
            case 1:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 2:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 3:
                Placeable.PlacementScope.l(scope, placeable, 0, 0);
                return unit;
            case 4:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 5:
                // In right-to-left layouts the placeable is aligned to the right edge of the parent.
                if (scope.c() != LayoutDirection.Ltr && scope.e() != 0) {
                    // Example: scope.e() of 400 and placeable.a of 100 give 300, shifted into the
                    // upper 32 bits so the low half is free. A placeable wider than e() gives a
                    // negative value, which keeps its sign in the upper half.
                    long offset = (long) (scope.e() - placeable.a) << 32;
                    // scope.f is called with the placeable before W in both branches, so the order
                    // of calls is the same either way.
                    scope.f(placeable);
                    // W always gets 0.0F first and null last; only the offset differs between the
                    // branches.
                    placeable.W(0.0F, IntOffset.d(offset, placeable.e), null);
                } else {
                    // Taken when scope.c() is Ltr or scope.e() is 0; the first offset argument is
                    // 0 and the second is placeable.e, as in the other branch.
                    scope.f(placeable);
                    placeable.W(0.0F, IntOffset.d(0L, placeable.e), null);
                }
                return unit;
            case 6:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 7:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 8:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 9:
                Placeable.PlacementScope.l(scope, placeable, 0, 0);
                return unit;
            case 10:
                {
                    SliderDefaults sliderDefaults = SliderDefaults.a;
                    Placeable.PlacementScope.h(scope, placeable, 0, 0);
                    return unit;
                }
            case 11:
                {
                    SliderDefaults sliderDefaults = SliderDefaults.a;
                    Placeable.PlacementScope.h(scope, placeable, 0, 0);
                    return unit;
                }
            case 12:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 13:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 14:
                Placeable.PlacementScope.l(scope, placeable, 0, 0);
                return unit;
            case 15:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            case 16:
                Placeable.PlacementScope.h(scope, placeable, 0, 0);
                return unit;
            default:
                Placeable.PlacementScope.l(scope, placeable, 0, 0);
                return unit;
        }
    }
}
