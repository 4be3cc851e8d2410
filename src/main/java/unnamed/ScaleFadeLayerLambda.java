/*
 * Graphics layer block that reads an Animatable's current value on each call and sets four layer
 * properties from it: an offset-adjusted value, one scale passed to two calls, and a clamped
 * progress.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ScaleFadeLayerLambda implements Function1 {
    public final Animatable animatable;
    public final float fadeDistance;
    public final float translationOffset;

    public ScaleFadeLayerLambda(Animatable animatable, float fadeDistance, float translationOffset) {
        this.animatable = animatable;
        this.fadeDistance = fadeDistance;
        this.translationOffset = translationOffset;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) input;
        graphicsLayer.getClass();
        Animatable animatable = this.animatable;
        float floatValue = ((Number) animatable.e()).floatValue();
        float distance = this.fadeDistance;
        // Progress is the value divided by fadeDistance, clamped to 0..1. A value of 50 with a
        // distance of 100 gives 0.5, and anything at or above 100 gives 1.
        float progress = RangesKt.coerceIn(floatValue / distance, 0.0f, 1.0f);
        // Scale runs linearly from 0.7 at progress 0 to 1.0 at progress 1, so progress 0.5 gives
        // 0.85.
        float scale = (progress * 0.3f) + 0.7f;
        // Uses the unclamped animatable value, so this property keeps changing after progress has
        // reached 1.
        graphicsLayer.S1(((Number) animatable.e()).floatValue() - this.translationOffset);
        graphicsLayer.r0(scale);
        graphicsLayer.k1(scale);
        graphicsLayer.s(progress);
        return Unit.INSTANCE;
    }
}
