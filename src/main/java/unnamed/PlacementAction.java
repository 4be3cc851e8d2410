/*
 * Layout placement block that passes up to two placeables to PlacementScope.h, each with x 0 and
 * its own y offset, first and then second.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementAction implements Function1 {

    public final int firstY;
    public final Placeable firstPlaceable;
    public final Placeable secondPlaceable;
    public final int secondY;

    public PlacementAction(Placeable firstPlaceable, int firstY, Placeable secondPlaceable, int secondY) {
        this.firstPlaceable = firstPlaceable;
        this.firstY = firstY;
        this.secondPlaceable = secondPlaceable;
        this.secondY = secondY;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) scopeArg;
        Placeable placeable = firstPlaceable;
        // A null placeable is skipped, so either slot may be empty; with firstPlaceable null, only
        // the call for the second runs.
        if (placeable != null) {
            Placeable.PlacementScope.h(placementScope, placeable, 0, firstY);
        }
        Placeable placeable2 = secondPlaceable;
        if (placeable2 != null) {
            Placeable.PlacementScope.h(placementScope, placeable2, 0, secondY);
        }
        return Unit.INSTANCE;
    }
}
