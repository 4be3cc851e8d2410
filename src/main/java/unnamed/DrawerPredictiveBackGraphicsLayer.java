/*
 * Sets up the graphics layer for a navigation drawer's predictive-back animation. For a given
 * GraphicsLayerScope it applies NavigationDrawerKt.b and c with the captured
 * DrawerPredictiveBackState, then sets further layer values. The variant chosen at construction
 * selects one of two sequences, and the flag chooses the x value handed to TransformOriginKt.a.
 */
package unnamed;

import androidx.compose.material3.DrawerPredictiveBackState;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.TransformOriginKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DrawerPredictiveBackGraphicsLayer implements Function1 {
    public final int variant;
    public final boolean flag;
    public final DrawerPredictiveBackState backState;

    public DrawerPredictiveBackGraphicsLayer(DrawerPredictiveBackState drawerPredictiveBackState, boolean z, int i) {
        this.variant = i;
        this.backState = drawerPredictiveBackState;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        boolean z = this.flag;
        Unit unit = Unit.INSTANCE;
        DrawerPredictiveBackState drawerPredictiveBackState = this.backState;
        GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
        // Variant 0 passes x 0.0 to TransformOriginKt.a when the flag is true and 1.0 when it is
        // false, with y 0.0.
        switch (i) {
            case 0:
                NavigationDrawerKt.b(graphicsLayerScope, drawerPredictiveBackState);
                NavigationDrawerKt.c(graphicsLayerScope, drawerPredictiveBackState);
                graphicsLayerScope.r0(1.0f);
                graphicsLayerScope.A0(TransformOriginKt.a(z ? 0.0f : 1.0f, 0.0f));
                return unit;
            // Every non-zero variant lands here. The flag's sense is reversed from variant 0 (true
            // gives x 1.0) and y is 0.5. r0 is set between the b and c calls rather than after
            // them, and there is an extra k1(1.0f).
            default:
                NavigationDrawerKt.b(graphicsLayerScope, drawerPredictiveBackState);
                graphicsLayerScope.r0(1.0f);
                NavigationDrawerKt.c(graphicsLayerScope, drawerPredictiveBackState);
                graphicsLayerScope.k1(1.0f);
                graphicsLayerScope.A0(TransformOriginKt.a(z ? 1.0f : 0.0f, 0.5f));
                return unit;
        }
    }
}
