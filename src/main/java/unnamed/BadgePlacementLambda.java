/*
 * Places an anchor and a badge during a layout's placement pass, receiving the
 * Placeable.PlacementScope as its only argument. The mode field picks one of two offset rules: the
 * androidx.compose.material3 rule for mode 0 and the androidx.compose.material rule for any other
 * value. Both rules place the anchor at the origin first, then place the badge relative to the
 * anchor's a field, and return Unit.
 */
package unnamed;

import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.tokens.BadgeTokens;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BadgePlacementLambda implements Function1 {
    /**
     * 0 selects the material3 rule, and every other value falls through to the material rule.
     */
    public final int mode;
    public final Placeable badge;
    public final MeasureScope measureScope;
    public final Placeable anchor;

    public BadgePlacementLambda(Placeable badge, MeasureScope measureScope, Placeable anchor, int mode) {
        this.mode = mode;
        this.badge = badge;
        this.measureScope = measureScope;
        this.anchor = anchor;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.mode;
        Unit unit = Unit.INSTANCE;
        Placeable anchor = this.anchor;
        MeasureScope measureScope = this.measureScope;
        Placeable badge = this.badge;
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) object;
        switch (n) {
            case 0: {
                // Material 3 badge: offsets depend on whether the badge is wider than the small badge size
                boolean bl;
                if (badge.a > measureScope.z0(BadgeTokens.a)) {
                    bl = true;
                } else {
                    bl = false;
                }
                float f = bl ? 12.0f : 6.0f;
                float f2 = bl ? 14.0f : 6.0f;
                // The anchor is placed before the badge, so the badge draws over it when neither
                // sets a z-index.
                Placeable.PlacementScope.l(placementScope, anchor, 0, 0);
                // If placementScope.b returns the positive infinity passed in, the (int) cast
                // saturates to Integer.MAX_VALUE, so min keeps the first term. For example, with
                // bl false, x = anchor.a - z0(6).
                int x = Math.min(anchor.a - measureScope.z0(f), (int) placementScope.b(BadgeKt.b, Float.POSITIVE_INFINITY) - badge.a);
                int negativeHeight = -badge.b;
                // In the same way, a negative-infinity result casts to Integer.MIN_VALUE, and max
                // keeps z0(f2) - badge.b.
                int y = Math.max(measureScope.z0(f2) + negativeHeight, (int) placementScope.b(BadgeKt.a, Float.NEGATIVE_INFINITY));
                Placeable.PlacementScope.l(placementScope, badge, x, y);
                return unit;
            }
            default: {
                // Material badge: placed to the right of the anchor, centered on its top edge
                float f = badge.a > measureScope.z0(4.0f) * 2 ? androidx.compose.material.BadgeKt.b
                        : androidx.compose.material.BadgeKt.c;
                Placeable.PlacementScope.l(placementScope, anchor, 0, 0);
                int anchorWidth = anchor.a;
                // Integer division truncates toward zero, so a badge with b = 15 sits at y = -7.
                Placeable.PlacementScope.l(placementScope, badge, measureScope.z0(f) + anchorWidth, -badge.b / 2);
                return unit;
            }
        }
    }
}
