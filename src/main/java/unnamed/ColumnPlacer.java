/*
 * Positions up to five optional placeables in a Placeable.PlacementScope each time it is invoked:
 * a leading one at leadingX, three stacked vertically just to its right, and a trailing one
 * measured back from the right edge. The constructor only stores values, and invoke reads them on
 * every call, so one instance can serve several placement passes. A null placeable is skipped and
 * adds nothing to the x or y of the ones after it. Every vertical position follows the same switch
 * between the fixed verticalOffset and a value from the alignment's a method.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.layout.Placeable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColumnPlacer implements Function1 {
    /**
     * True gives every child verticalOffset as its y; false makes each y come from the alignment's
     * a method, using the child's size and contentHeight.
     */
    public final boolean centerVertically;
    public final int contentHeight;
    public final Placeable firstStackedPlaceable;
    public final Placeable leadingPlaceable;
    public final int leadingX;
    public final Placeable secondStackedPlaceable;
    public final Placeable thirdStackedPlaceable;
    public final int totalWidth;
    public final Placeable trailingPlaceable;
    public final int trailingPadding;
    public final int verticalOffset;

    public ColumnPlacer(Placeable leading, int leadingX, boolean centerVertically, int verticalOffset, Placeable firstStacked, Placeable secondStacked, Placeable thirdStacked, int contentHeight, Placeable trailing, int totalWidth, int trailingPadding) {
        this.leadingPlaceable = leading;
        this.leadingX = leadingX;
        this.centerVertically = centerVertically;
        this.verticalOffset = verticalOffset;
        this.firstStackedPlaceable = firstStacked;
        this.secondStackedPlaceable = secondStacked;
        this.thirdStackedPlaceable = thirdStacked;
        this.contentHeight = contentHeight;
        this.trailingPlaceable = trailing;
        this.totalWidth = totalWidth;
        this.trailingPadding = trailingPadding;
    }

    @Override
    public final Object invoke(Object obj) {
        BiasAlignment.Vertical alignment;
        Placeable.PlacementScope layout = (Placeable.PlacementScope) obj;
        Placeable leading = this.leadingPlaceable;
        int x = this.leadingX;
        boolean useOffset = this.centerVertically;
        int offset = this.verticalOffset;
        int height = this.contentHeight;
        BiasAlignment.Vertical centerAlignment = Alignment.Companion.k;
        if (leading != null) {
            Placeable.PlacementScope.l(layout, leading, x, useOffset ? offset : centerAlignment.a(leading.b, height));
        }
        // The stack starts after the leading placeable's a value: with leadingX 16 and leading.a
        // 40 it sits at 56, and with no leading placeable it sits at 16.
        int stackX = (leading != null ? leading.a : 0) + x;
        Placeable first = this.firstStackedPlaceable;
        Placeable second = this.secondStackedPlaceable;
        Placeable third = this.thirdStackedPlaceable;
        // Only non-null stacked placeables count, and this sum is what the alignment receives, so
        // the three are positioned as one block.
        int stackHeight = (first != null ? first.b : 0) + (second != null ? second.b : 0) + (third != null ? third.b : 0);
        int stackY = this.verticalOffset;
        boolean stackUsesOffset = this.centerVertically;
        int stackContentHeight = this.contentHeight;
        if (stackUsesOffset) {
            alignment = centerAlignment;
        } else {
            alignment = centerAlignment;
            stackY = alignment.a(stackHeight, stackContentHeight);
        }
        // the second placeable goes on top, then the first, then the third
        if (second != null) {
            Placeable.PlacementScope.l(layout, second, stackX, stackY);
        }
        // Each next y adds the b of the one above. With stackY 10 and second.b 20, first goes at
        // 30; if first.b is 15, third goes at 45.
        int firstY = stackY + (second != null ? second.b : 0);
        if (first != null) {
            Placeable.PlacementScope.l(layout, first, stackX, firstY);
        }
        int thirdY = firstY + (first != null ? first.b : 0);
        if (third != null) {
            Placeable.PlacementScope.l(layout, third, stackX, thirdY);
        }
        Placeable trailing = this.trailingPlaceable;
        if (trailing != null) {
            BiasAlignment.Vertical trailingAlignment = alignment;
            // x is measured back from the right: totalWidth 360, trailingPadding 16 and trailing.a
            // 24 put it at 320.
            Placeable.PlacementScope.l(layout, trailing, (this.totalWidth - this.trailingPadding) - trailing.a, !this.centerVertically ? trailingAlignment.a(trailing.b, this.contentHeight) : this.verticalOffset);
        }
        return Unit.INSTANCE;
    }
}
