package com.daltedex.stepup.activities;

import androidx.compose.ui.unit.IntOffset;

import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

/**
 * Gives the bubble text its offset from the stored left and top; the lambda argument is not used.
 */
public final class SpotlightBubbleOffset implements Function1 {
    public final SpotlightBubble $bubble;

    public SpotlightBubbleOffset(SpotlightBubble spotlightBubble) {
        this.$bubble = spotlightBubble;
    }

    /**
     * Both coordinates are rounded to whole pixels. The low 32 bits are masked so a negative top
     * does not overwrite left in the high half.
     */
    @Override
    public final Object invoke(Object obj) {
        // Pack the rounded bubble position into an IntOffset (x high, y low)
        return new IntOffset((((long) MathKt.b(this.$bubble.left)) << 32) | (((long) MathKt.b(this.$bubble.top)) & 4294967295L));
    }
}
