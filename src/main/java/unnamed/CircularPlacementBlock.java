/*
 * Placement step of a layout that arranges children in a ring. An optional first child goes at the
 * origin, each child in the list is placed on a circle around the middle of the constraint area,
 * and an optional center child is centered last. All positions come from the constraints and
 * values captured at construction, so each invoke places the same inputs the same way.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Constraints;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class CircularPlacementBlock implements Function1 {
    public final ArrayList circlePlaceables;
    public final Placeable centerPlaceable;
    public final long constraints;
    public final Placeable firstPlaceable;
    public final float angleStep;
    public final float radius;

    public CircularPlacementBlock(Placeable firstPlaceable, ArrayList circlePlaceables, Placeable centerPlaceable, long constraints, float radius, float angleStep) {
        this.firstPlaceable = firstPlaceable;
        this.circlePlaceables = circlePlaceables;
        this.centerPlaceable = centerPlaceable;
        this.constraints = constraints;
        this.radius = radius;
        this.angleStep = angleStep;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        Placeable placeable = this.firstPlaceable;
        if (placeable != null) {
            Placeable.PlacementScope.h(placementScope, placeable, 0, 0);
        }
        ArrayList arrayList = this.circlePlaceables;
        int size = arrayList.size();
        long constraints = this.constraints;
        for (int i = 0; i < size; i++) {
            Placeable circlePlaceable = (Placeable) arrayList.get(i);
            // These are the top-left coordinates that would center this child in the area given by
            // Constraints.i and Constraints.h; the circle offset is added to them.
            int centerX = (Constraints.i(constraints) / 2) - (circlePlaceable.a / 2);
            int centerY = (Constraints.h(constraints) / 2) - (circlePlaceable.b / 2);
            double radius = this.radius;
            // Start at the top of the circle (minus a quarter turn)
            double angle = (this.angleStep * i) - 1.5707963267948966d;
            // Child i sits at angle angleStep * i measured from the top, and it moves clockwise on
            // screen because y grows downward. With radius 100 and angleStep π/2, child 0 is
            // offset (0, -100), child 1 (+100, 0) and child 2 (0, +100). The sums are converted to
            // int coordinates by MathKt.a.
            Placeable.PlacementScope.h(placementScope, circlePlaceable, MathKt.a((Math.cos(angle) * radius) + centerX), MathKt.a((Math.sin(angle) * radius) + centerY));
        }
        Placeable center = this.centerPlaceable;
        if (center != null) {
            // The center child is centered using Constraints.k and Constraints.j and is placed
            // after all ring children.
            Placeable.PlacementScope.h(placementScope, center, (Constraints.k(constraints) - center.a) / 2, (Constraints.j(constraints) - center.b) / 2);
        }
        return Unit.INSTANCE;
    }
}
