/*
 * Lays out a screen's measured parts in one pass. The body and top bar go to the origin first,
 * then the snackbar and the bottom bar, and finally the FAB when fabPlacement is not null. The
 * snackbar's x comes from the width left beside it and the two insets. Every lower y is
 * layoutHeight minus an offset or a size field. All inputs are captured at construction, so invoke
 * only reads them.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.FabPlacement;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.SubcomposeMeasureScope;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabLayoutLambda implements Function1 {
    public final Placeable body;
    public final Placeable topBar;
    public final Placeable snackbar;
    public final int layoutWidth;
    public final WindowInsets insets;
    public final SubcomposeMeasureScope measureScope;
    public final int layoutHeight;
    /**
     * Distance from layoutHeight up to the snackbar's y, e.g. layoutHeight 2000 and offset 300
     * give y 1700.
     */
    public final int snackbarOffsetFromBottom;
    public final Placeable bottomBar;
    /**
     * A null value skips the FAB entirely; otherwise its a field becomes the FAB's x.
     */
    public final FabPlacement fabPlacement;
    public final Placeable fab;
    /**
     * Must be non-null whenever fabPlacement is, because invoke null-checks it through getClass()
     * before unboxing.
     */
    public final Integer fabOffsetFromBottom;

    public FabLayoutLambda(Placeable body, Placeable topBar, Placeable snackbar, int layoutWidth, WindowInsets insets,
            SubcomposeMeasureScope measureScope, int layoutHeight, int snackbarOffsetFromBottom, Placeable bottomBar,
            FabPlacement fabPlacement, Placeable fab, Integer fabOffsetFromBottom) {
        this.body = body;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.layoutWidth = layoutWidth;
        this.insets = insets;
        this.measureScope = measureScope;
        this.layoutHeight = layoutHeight;
        this.snackbarOffsetFromBottom = snackbarOffsetFromBottom;
        this.bottomBar = bottomBar;
        this.fabPlacement = fabPlacement;
        this.fab = fab;
        this.fabOffsetFromBottom = fabOffsetFromBottom;
    }

    @Override
    public final Object invoke(final Object obj) {
        final Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        // Body and top bar both get (0, 0). The body goes through the static h helper and the top
        // bar through g with a zero last argument.
        Placeable.PlacementScope.h(placementScope, this.body, 0, 0);
        placementScope.g(this.topBar, 0, 0, 0.0f);
        Placeable snackbar = this.snackbar;
        int freeWidth = this.layoutWidth - snackbar.a;
        IntrinsicMeasureScope scope = this.measureScope;
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        // Example: for layoutWidth 1080 and snackbar.a 600, freeWidth is 480. With d giving 0 and
        // b giving 48, x is (0 + 480 - 48) / 2 = 216; integer division truncates odd totals.
        WindowInsets windowInsets = this.insets;
        // Centered horizontally, shifted by the difference between the two side insets.
        int x = (windowInsets.d(scope, layoutDirection) + freeWidth - windowInsets.b(scope, scope.getLayoutDirection())) / 2;
        int height = this.layoutHeight;
        placementScope.g(snackbar, x, height - this.snackbarOffsetFromBottom, 0.0f);
        Placeable bottomBar = this.bottomBar;
        // The bottom bar sits at x 0 with y equal to layoutHeight minus its own b, e.g. 2000 - 160
        // = 1840.
        placementScope.g(bottomBar, 0, height - bottomBar.b, 0.0f);
        FabPlacement fabPlacement = this.fabPlacement;
        if (fabPlacement != null) {
            int left = fabPlacement.a;
            Integer offset = this.fabOffsetFromBottom;
            offset.getClass();
            // The FAB's y is layoutHeight minus fabOffsetFromBottom, e.g. 2000 - 350 = 1650.
            placementScope.g(this.fab, left, height - offset.intValue(), 0.0f);
        }
        return Unit.INSTANCE;
    }
}
