/*
 * Draws the spotlight scrim: a path covering the whole draw area with the oval of $cutout added to
 * it, filled with $scrimColor, and then, when a bubble exists, a triangular caret in Color.d
 * joining the bubble's top edge to its caretTop point. The caret's x follows the target's x but is
 * clamped to stay within the bubble's width minus its 8 margins.
 */
package com.daltedex.stepup.activities;

import android.graphics.RectF;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.RectKt;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.AndroidPath_androidKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpotlightCutoutDrawer implements Function1 {
    public final long $scrimColor;
    public final SpotlightBubble $bubble;
    public final long $center;
    public final Rect $cutout;

    public SpotlightCutoutDrawer(long j, SpotlightBubble spotlightBubble, long j2, Rect rect) {
        this.$scrimColor = j;
        this.$bubble = spotlightBubble;
        this.$center = j2;
        this.$cutout = rect;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        // Full-screen scrim with an oval hole cut out around the target
        AndroidPath andJ = AndroidPath_androidKt.a();
        Path.m(andJ, RectKt.b(0L, drawScope.d()));
        Path.Direction direction = Path.Direction.CounterClockwise;
        // The path's RectF is created on first use and reused to hold the cutout bounds passed to
        // addOval.
        RectF rectF = andJ.b;
        if (rectF == null) {
            rectF = new RectF();
            andJ.b = rectF;
        }
        Rect rect = this.$cutout;
        rectF.set(rect.a, rect.b, rect.c, rect.d);
        android.graphics.Path path = andJ.a;
        RectF rectF2 = andJ.b;
        rectF2.getClass();
        path.addOval(rectF2, AndroidPath_androidKt.c(direction));
        andJ.e(1);
        DrawScope.y(drawScope, andJ, this.$scrimColor, 0.0f, null, 60);
        SpotlightBubble spotlightBubble = this.$bubble;
        if (spotlightBubble != null) {
            // Caret pointing from the bubble up to the target
            float f = spotlightBubble.top;
            float f2 = spotlightBubble.left;
            float fL1 = drawScope.L1(12.0F) / 2.0f;
            float fL12 = drawScope.L1(8.0F) + f2 + fL1;
            // With left 48, width 400 and the 8 and 12 values as 24 and 36, the caret x range is
            // 90 to 406; the max keeps the upper bound from falling below the lower one for a
            // narrow bubble.
            float fMax = Math.max(fL12, f2 + spotlightBubble.width - drawScope.L1(8.0F) - fL1);
            float fMin = Math.min(Math.max(Float.intBitsToFloat((int) (this.$center >> 32)), fL12), fMax);
            AndroidPath andJ2 = AndroidPath_androidKt.a();
            // The base corners sit on the bubble's top at fL1 either side of fMin, and the apex at
            // caretTop lies above them, since the bubble top is placed below caretTop.
            andJ2.k(fMin - fL1, f);
            andJ2.s(fMin, spotlightBubble.caretTop);
            andJ2.s(fMin + fL1, f);
            andJ2.close();
            DrawScope.y(drawScope, andJ2, Color.d, 0.0f, null, 60);
        }
        return Unit.INSTANCE;
    }
}
