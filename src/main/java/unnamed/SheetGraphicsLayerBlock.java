/*
 * Computes a scale factor from how far a sheet's draggable offset has moved below its anchor, and
 * applies it through k1 together with TransformOriginKt.a(0.5f, 0.0f). The reference length h is
 * the float whose bits are the low 32 bits of graphicsLayer.d(). The direct factor is (h +
 * overshoot) / h. Mode 0 applies the reciprocal of that factor, so for the same state and the same
 * d() value the two modes give factors that multiply to 1.
 */
package unnamed;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.internal.AnchoredDraggableState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.TransformOriginKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SheetGraphicsLayerBlock implements Function1 {
    public final SheetState sheetState;
    // 0 applies the inverse scale, anything else the direct scale
    public final int mode;

    public SheetGraphicsLayerBlock(SheetState sheetState, int mode) {
        this.mode = mode;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object value) {
        float scale;
        float inverseScale;
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) value;
        switch (this.mode) {
            case 0:
                AnchoredDraggableState draggableState = this.sheetState.c;
                float offset = ((SnapshotMutableFloatStateImpl) draggableState.j).a();
                float anchor = draggableState.e().e();
                // Distance dragged past the anchor, or 0
                float overshoot = offset < anchor ? anchor - offset : 0.0f;
                if (overshoot <= 0.0f) {
                    inverseScale = 1.0f;
                } else {
                    // Worked example: with h = 400 and an overshoot of 40, the factor is 440 / 400
                    // = 1.1, and this inverse is about 0.909. Float division never throws; with h
                    // = 0 the inverse becomes 0.
                    inverseScale = 1.0f / ((Float.intBitsToFloat((int) (graphicsLayer.d() & 4294967295L)) + overshoot) / Float.intBitsToFloat((int) (graphicsLayer.d() & 4294967295L)));
                }
                graphicsLayer.k1(inverseScale);
                graphicsLayer.A0(TransformOriginKt.a(0.5f, 0.0f));
                break;
            default:
                AnchoredDraggableState contentDraggableState = this.sheetState.c;
                float contentOffset = ((SnapshotMutableFloatStateImpl) contentDraggableState.j).a();
                float contentAnchor = contentDraggableState.e().e();
                float contentOvershoot = contentOffset < contentAnchor ? contentAnchor - contentOffset : 0.0f;
                if (contentOvershoot <= 0.0f) {
                    scale = 1.0f;
                } else {
                    // The same ratio as in mode 0, applied directly. With h = 400 and an overshoot
                    // of 40 the factor is 1.1. With h = 0 and a positive overshoot it becomes
                    // Infinity.
                    scale = (Float.intBitsToFloat((int) (graphicsLayer.d() & 4294967295L)) + contentOvershoot) / Float.intBitsToFloat((int) (graphicsLayer.d() & 4294967295L));
                }
                graphicsLayer.k1(scale);
                graphicsLayer.A0(TransformOriginKt.a(0.5f, 0.0f));
                break;
        }
        return Unit.INSTANCE;
    }
}
