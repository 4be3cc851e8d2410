/*
 * Places one Placeable inside a placement scope and moves it along one axis, chosen by the type of
 * the alignment line. A HorizontalAlignmentLine fixes x at 0 and computes y. Any other line fixes
 * y at 0 and computes x.
 */
package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlignmentPlacementLambda implements Function1 {

    public final AlignmentLine alignmentLine;
    public final float offsetDp;
    public final int offsetPx;
    public final int layoutWidth;
    public final int afterPx;
    public final Placeable placeable;
    public final int layoutHeight;

    public AlignmentPlacementLambda(AlignmentLine alignmentLine, float value, int i, int i2, int i3, Placeable placeable, int i4) {
        this.alignmentLine = alignmentLine;
        this.offsetDp = value;
        this.offsetPx = i;
        this.layoutWidth = i2;
        this.afterPx = i3;
        this.placeable = placeable;
        this.layoutHeight = i4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        AlignmentLine alignmentLine = this.alignmentLine;
        // An unspecified (NaN) offset places the content from the far edge instead
        int x = alignmentLine instanceof HorizontalAlignmentLine ? 0 : !Dp.a(this.offsetDp, Float.NaN) ? this.offsetPx : this.layoutWidth - this.afterPx - this.placeable.a;
        // Makes the same choice on the vertical axis, using layoutHeight and placeable.b in place
        // of layoutWidth and placeable.a.
        int y = alignmentLine instanceof HorizontalAlignmentLine ? !Dp.a(this.offsetDp, Float.NaN) ? this.offsetPx : this.layoutHeight - this.afterPx - this.placeable.b : 0;
        Placeable placeable = this.placeable;
        Placeable.PlacementScope.l(placementScope, placeable, x, y);
        return Unit.INSTANCE;
    }
}
