/*
 * Places a lazy staggered grid's measured items during layout. Mode 0 passes scope.t a mode 1
 * instance sharing the same items, context and measure scope. It then reads
 * measureContext.a.u.getValue() and discards the value. Mode 1 walks every placeable of every
 * item. It combines the item's offset, any animation on that placeable and the context offset i.
 * It then places the placeable, through a graphics layer when the animation provides one.
 */
package unnamed;

import androidx.compose.foundation.internal.InlineClassHelperKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimation;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasuredItem;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntOffset;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StaggeredGridPlacement implements Function1 {
    public final int mode;
    public final LazyStaggeredGridMeasureContext measureContext;
    public final ArrayList items;
    public final LazyLayoutMeasureScopeImpl measureScope;

    /**
     * Context-first argument order selects mode 0, the outer step that hands the loop to the
     * scope.
     */
    public StaggeredGridPlacement(LazyStaggeredGridMeasureContext measureContext, ArrayList items, LazyLayoutMeasureScopeImpl measureScope) {
        this.mode = 0;
        this.measureContext = measureContext;
        this.items = items;
        this.measureScope = measureScope;
    }

    /**
     * List-first argument order selects mode 1, the per-placeable loop.
     */
    public StaggeredGridPlacement(ArrayList items, LazyStaggeredGridMeasureContext measureContext, LazyLayoutMeasureScopeImpl measureScope) {
        this.mode = 1;
        this.items = items;
        this.measureContext = measureContext;
        this.measureScope = measureScope;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        LazyLayoutMeasureScopeImpl measureScope = this.measureScope;
        LazyStaggeredGridMeasureContext measureContext = this.measureContext;
        ArrayList items = this.items;
        switch (mode) {
            case 0:
                ((Placeable.PlacementScope) obj).t(new StaggeredGridPlacement(items, measureContext, measureScope));
                measureContext.a.u.getValue();
                return result;
            default:
                Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    LazyStaggeredGridMeasuredItem item = (LazyStaggeredGridMeasuredItem) items.get(i);
                    // Evaluated per item; when true, animations only store the target offset, and
                    // when false they are applied.
                    boolean isLookingAhead = measureScope.b.l0();
                    boolean isVertical = item.d;
                    // Integer.MIN_VALUE in item.o triggers the message below before any placement
                    // of this item.
                    if (item.o == Integer.MIN_VALUE) {
                        InlineClassHelperKt.a("position() should be called first");
                    }
                    List placeables = item.c;
                    int placeableCount = ((Collection) placeables).size();
                    for (int j = 0; j < placeableCount; j++) {
                        Placeable placeable = (Placeable) placeables.get(j);
                        // minOffset and maxOffset bound the checks on item.i(...) below. For
                        // example, item.p 0 with a size value of 100 gives minOffset -100.
                        int minOffset = item.p - (isVertical ? placeable.b : placeable.a);
                        int maxOffset = item.q;
                        long offset = item.t;
                        // Looks up the animation for placeable index j under item.b; null means
                        // this placeable is placed without animation.
                        LazyLayoutItemAnimation animation = item.j.a(j, item.b);
                        GraphicsLayer graphicsLayer = null;
                        if (animation != null) {
                            if (isLookingAhead) {
                                // In this pass the animation only records the offset; nothing
                                // moves.
                                animation.o = offset;
                            } else {
                                // Use the stored target unless it is still the unset marker value
                                long animatedOffset = IntOffset.d(!IntOffset.b(animation.o, 9223372034707292159L) ? animation.o : offset,
                                        ((IntOffset) ((SnapshotMutableStateImpl) animation.n).getValue()).a);
                                // If the static and animated positions are both at or before
                                // minOffset, or both at or after maxOffset, animation.b() is
                                // called. For example, with minOffset -100, positions -150 and
                                // -120 qualify.
                                if (item.i(offset) <= minOffset && item.i(animatedOffset) <= minOffset
                                        || item.i(offset) >= maxOffset && item.i(animatedOffset) >= maxOffset) {
                                    animation.b();
                                }
                                offset = animatedOffset;
                            }
                            graphicsLayer = animation.k;
                        }
                        long contentOffset = measureContext.i;
                        // Every placeable, animated or not, is combined with measureContext.i
                        // through IntOffset.d.
                        long finalOffset = IntOffset.d(offset, contentOffset);
                        if (!isLookingAhead && animation != null) {
                            // Only the non-lookahead pass stores the final offset in animation.j.
                            animation.j = finalOffset;
                        }
                        // A layer from the animation routes placement through PlacementScope.o;
                        // otherwise PlacementScope.n is used.
                        if (graphicsLayer != null) {
                            Placeable.PlacementScope.o(scope, placeable, finalOffset, graphicsLayer);
                        } else {
                            Placeable.PlacementScope.n(scope, placeable, finalOffset);
                        }
                    }
                }
                return result;
        }
    }
}
