/*
 * Sets graphics-layer values from the number returned by animatable.e(), with one of two
 * behaviours per instance chosen by which. Case 0 divides two ModalBottomSheetKt results for that
 * number, passes the ratio to k1 and passes ModalBottomSheetKt.a to A0. Any other value passes the
 * number straight to S1. Each call returns Unit.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BottomSheetAnimationLambda implements Function1 {
    public final int which;
    public final Animatable animatable;

    public BottomSheetAnimationLambda(Animatable animatable, int which) {
        this.which = which;
        this.animatable = animatable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        Animatable animatable = this.animatable;
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) p1;
        switch (this.which) {
            case 0:
                float progress = ((Number) animatable.e()).floatValue();
                float scale = ModalBottomSheetKt.d(graphicsLayer, progress);
                float referenceScale = ModalBottomSheetKt.e(graphicsLayer, progress);
                float ratio = 1.0f;
                // A zero reference would turn the division into infinity or NaN, so the ratio
                // stays at 1 then. Otherwise, for example, 0.9 / 0.95 gives about 0.947.
                if (referenceScale != 0.0f) {
                    ratio = scale / referenceScale;
                }
                graphicsLayer.k1(ratio);
                graphicsLayer.A0(ModalBottomSheetKt.a);
                break;
            default:
                GraphicsLayerScope graphicsLayer2 = graphicsLayer;
                graphicsLayer2.S1(((Number) animatable.e()).floatValue());
                break;
        }
        return unit;
    }
}
