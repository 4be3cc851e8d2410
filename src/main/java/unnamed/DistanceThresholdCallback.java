/*
 * Adapts a Boolean callback to Offset input. Each invoke measures the offset against the fixed
 * origin with Offset.g and Offset.d, compares that with the threshold, and forwards the outcome
 * before returning Unit.
 */
package unnamed;

import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DistanceThresholdCallback implements Function1 {
    public final Function1 callback;
    public final long origin;
    /**
     * Compared with <=, so an offset exactly at this distance still counts as within it.
     */
    public final float threshold;

    public DistanceThresholdCallback(float threshold, long origin, Function1 callback) {
        this.callback = callback;
        this.origin = origin;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(final Object obj) {
        // Reports whether the offset lies within the threshold distance of the origin.
        this.callback.invoke(Boolean.valueOf(Offset.d(Offset.g(((Offset) obj).a, this.origin)) <= this.threshold));
        return Unit.INSTANCE;
    }
}
