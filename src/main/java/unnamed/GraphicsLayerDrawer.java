/*
 * Draws the cached graphics layer held by a CacheDrawScopeDragShadowCallback into a draw scope via
 * GraphicsLayerKt.a. Kind 0 draws into a ContentDrawScope and any other kind into a plain
 * DrawScope; the two differ in how a missing layer is handled.
 */
package unnamed;

import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.GraphicsLayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GraphicsLayerDrawer implements Function1 {
    public final int kind;
    public final CacheDrawScopeDragShadowCallback callback;

    public GraphicsLayerDrawer(CacheDrawScopeDragShadowCallback cacheDrawScopeDragShadowCallback, int i) {
        this.kind = i;
        this.callback = cacheDrawScopeDragShadowCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CacheDrawScopeDragShadowCallback cacheDrawScopeDragShadowCallback = this.callback;
        switch (i) {
            case 0: {
                ContentDrawScope scope = (ContentDrawScope) obj;
                GraphicsLayer graphicsLayer = cacheDrawScopeDragShadowCallback.a;
                // getClass on a null layer throws NullPointerException, so this branch fails at
                // once rather than drawing nothing.
                graphicsLayer.getClass();
                GraphicsLayerKt.a(scope, graphicsLayer);
                return unit;
            }
            default: {
                DrawScope scope = (DrawScope) obj;
                GraphicsLayer graphicsLayer = cacheDrawScopeDragShadowCallback.a;
                // A null layer means no shadow has been cached yet; Checks.fail reports that with
                // a message, and if it returns, invoke yields null instead of Unit.
                if (graphicsLayer != null) {
                    GraphicsLayerKt.a(scope, graphicsLayer);
                } else {
                    Checks.fail("No cached drag shadow. Check if the drag source node was rendered first");
                    unit = null;
                }
                return unit;
            }
        }
    }
}
