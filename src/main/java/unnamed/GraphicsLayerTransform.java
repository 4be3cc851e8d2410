/*
 * Graphics-layer block that copies two State values into the layer each time it runs, with kind
 * choosing the mapping. Kind 0 passes alphaState to r0 and k1 and scaleState to s. Any other kind
 * passes alphaState to s and scaleState to r0 and k1, and also sets A0 from
 * TransformOriginKt.a(1.0f, 0.0f).
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.TransformOriginKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GraphicsLayerTransform implements Function1 {
    public final int kind;
    public final State alphaState;
    public final State scaleState;

    public GraphicsLayerTransform(State alphaState, State scaleState, int kind) {
        this.kind = kind;
        this.alphaState = alphaState;
        this.scaleState = scaleState;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        State scaleState = this.scaleState;
        State alphaState = this.alphaState;
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        switch (kind) {
            case 0:
                // State values are read as Number and converted to float, so any numeric State
                // works, but a non-numeric value throws ClassCastException.
                graphicsLayer.r0(((Number) alphaState.getValue()).floatValue());
                graphicsLayer.k1(((Number) alphaState.getValue()).floatValue());
                graphicsLayer.s(((Number) scaleState.getValue()).floatValue());
                return Unit.INSTANCE;
            default:
                graphicsLayer.getClass();
                graphicsLayer.s(((Number) alphaState.getValue()).floatValue());
                graphicsLayer.r0(((Number) scaleState.getValue()).floatValue());
                graphicsLayer.k1(((Number) scaleState.getValue()).floatValue());
                graphicsLayer.A0(TransformOriginKt.a(1.0f, 0.0f));
                return Unit.INSTANCE;
        }
    }
}
