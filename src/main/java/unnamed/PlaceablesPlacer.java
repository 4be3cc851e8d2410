/*
 * Placement block that positions up to three Placeables inside a Compose layout, with two
 * placement styles chosen by mode. The two constructors take the same kinds of arguments but swap
 * the order of secondaryOffset and secondPlaceable, and each fixes its own mode. So the argument
 * order at the call site decides both the behavior and how the offsets are read. Mode 0 places
 * through placementScope.g with a zero fourth argument, and mode 1 through PlacementScope.l.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceablesPlacer implements Function1 {
    // 0: first and second share the x offset; 1: first is placed at x 0
    public final int mode;
    public final Placeable firstPlaceable;
    public final int primaryOffset;
    public final int secondaryOffset;
    public final Placeable secondPlaceable;
    public final int secondY;
    public final Placeable thirdPlaceable;
    public final int thirdX;
    public final int thirdY;

    /**
     * Mode 0: primaryOffset is the shared x, secondaryOffset is the first placeable's y and
     * secondY is the second placeable's y.
     */
    public PlaceablesPlacer(Placeable firstPlaceable, int primaryOffset, int secondaryOffset, Placeable secondPlaceable, int secondY, Placeable thirdPlaceable, int thirdX, int thirdY) {
        this.mode = 0;
        this.firstPlaceable = firstPlaceable;
        this.primaryOffset = primaryOffset;
        this.secondaryOffset = secondaryOffset;
        this.secondPlaceable = secondPlaceable;
        this.secondY = secondY;
        this.thirdPlaceable = thirdPlaceable;
        this.thirdX = thirdX;
        this.thirdY = thirdY;
    }

    /**
     * Mode 1: the first placeable goes at x 0 with y primaryOffset, and the second goes at
     * (secondaryOffset, secondY).
     */
    public PlaceablesPlacer(Placeable firstPlaceable, int primaryOffset, Placeable secondPlaceable, int secondaryOffset, int secondY, Placeable thirdPlaceable, int thirdX, int thirdY) {
        this.mode = 1;
        this.firstPlaceable = firstPlaceable;
        this.primaryOffset = primaryOffset;
        this.secondPlaceable = secondPlaceable;
        this.secondaryOffset = secondaryOffset;
        this.secondY = secondY;
        this.thirdPlaceable = thirdPlaceable;
        this.thirdX = thirdX;
        this.thirdY = thirdY;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) obj;
        Placeable placeable = this.firstPlaceable;
        Placeable placeable2 = this.secondPlaceable;
        Placeable placeable3 = this.thirdPlaceable;
        switch (this.mode) {
            case 0:
                placementScope2.getClass();
                // In mode 0 every placeable is null-checked, so any of the three may be absent.
                if (placeable != null) {
                    placementScope2.g(placeable, this.primaryOffset, this.secondaryOffset, 0.0f);
                }
                if (placeable2 != null) {
                    placementScope2.g(placeable2, this.primaryOffset, this.secondY, 0.0f);
                }
                if (placeable3 != null) {
                    // In both modes the third placeable uses its own (thirdX, thirdY) pair.
                    placementScope2.g(placeable3, this.thirdX, this.thirdY, 0.0f);
                }
                return Unit.INSTANCE;
            default:
                // Unlike mode 0, the first placeable is passed without a null check, so mode 1
                // expects it to be present.
                Placeable.PlacementScope.l(placementScope2, placeable, 0, this.primaryOffset);
                if (placeable2 != null) {
                    Placeable.PlacementScope.l(placementScope2, placeable2, this.secondaryOffset, this.secondY);
                }
                if (placeable3 != null) {
                    Placeable.PlacementScope.l(placementScope2, placeable3, this.thirdX, this.thirdY);
                }
                return Unit.INSTANCE;
        }
    }
}
