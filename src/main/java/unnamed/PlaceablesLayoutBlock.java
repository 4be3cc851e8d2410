/*
 * Places the first two placeables of a list and an overlay inside a placement scope, either side
 * by side (mode 0) or stacked (other modes). The first placeable sits at the origin, and the
 * second is offset by the first placeable's a or b. The overlay is offset by that same amount
 * minus half of its own a or b. The list must hold at least two placeables or get(1) throws
 * IndexOutOfBoundsException; any further entries are never placed.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaceablesLayoutBlock implements Function1 {
    public final ArrayList placeables;
    public final Placeable overlay;
    // 0 lays the placeables out horizontally, anything else vertically
    public final int mode;

    public PlaceablesLayoutBlock(ArrayList placeables, Placeable overlay, int mode) {
        this.mode = mode;
        this.placeables = placeables;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke(Object value) {
        Placeable.PlacementScope layout = (Placeable.PlacementScope) value;
        switch (this.mode) {
            case 0:
                Placeable.PlacementScope.h(layout, (Placeable) this.placeables.get(0), 0, 0);
                layout.g((Placeable) this.placeables.get(1), ((Placeable) this.placeables.get(0)).a, 0, 0.0f);
                Placeable horizontalOverlay = this.overlay;
                // Centre the overlay on the boundary between the first two placeables
                layout.g(horizontalOverlay, ((Placeable) this.placeables.get(0)).a - (horizontalOverlay.a / 2), 0, 0.0f);
                break;
            default:
                Placeable.PlacementScope.h(layout, (Placeable) this.placeables.get(0), 0, 0);
                layout.g((Placeable) this.placeables.get(1), 0, ((Placeable) this.placeables.get(0)).b, 0.0f);
                Placeable verticalOverlay = this.overlay;
                // Mirrors the horizontal branch on the other axis. With placeables[0].b = 120 and
                // overlay.b = 30, the second placeable is placed at y = 120 and the overlay at y =
                // 105.
                layout.g(verticalOverlay, 0, ((Placeable) this.placeables.get(0)).b - (verticalOverlay.b / 2), 0.0f);
                break;
        }
        return Unit.INSTANCE;
    }
}
