/*
 * Builds a cached draw step: each call creates an ImageBitmap through
 * AndroidSelectionHandles_androidKt.d and registers a LazyPlacementOrDrawLambda. That lambda gets
 * the provider, the render flag, that bitmap and a ColorFilter made from the tint.
 */
package unnamed;

import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ColorFilterDrawLambda implements Function1 {
    public final /* synthetic */ boolean shouldRender;
    public final /* synthetic */ long tint;
    public final /* synthetic */ Function0 provider;

    public ColorFilterDrawLambda(long tint, Function0 provider, boolean shouldRender) {
        this.tint = tint;
        this.provider = provider;
        this.shouldRender = shouldRender;
    }

    @Override
    public final Object invoke(Object obj) {
        CacheDrawScope cacheDrawScope = (CacheDrawScope) obj;
        // The upper 32 bits of the long from cacheDrawScope.a.d() are reinterpreted as a float and
        // halved; for example, bits encoding 48f yield 24f.
        ImageBitmap bitmap = AndroidSelectionHandles_androidKt.d(cacheDrawScope, Float.intBitsToFloat((int) (cacheDrawScope.a.d() >> 32)) / 2.0f);
        // The tint long becomes a filter through ColorFilter.Companion.a here, while the cache is
        // being built alongside the bitmap.
        return cacheDrawScope.e(new LazyPlacementOrDrawLambda(this.provider, this.shouldRender, bitmap, ColorFilter.Companion.a(this.tint)));
    }
}
