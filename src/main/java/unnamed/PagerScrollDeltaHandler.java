/*
 * Applies a float scroll delta to a PagerState and returns how much counts as consumed. In its
 * other mode it calls nestedPrefetchScope.a with pagerState.e, bracketed by Snapshot.Companion b
 * and f. The scroll mode adds the delta to pagerState.i and moves the position by the whole part
 * taken out of it. It bounds the result with RangesKt.e against h and g. It then either shifts the
 * existing measure results or changes the offset fraction and asks for a remeasure.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.foundation.lazy.layout.ObservableScopeInvalidator;
import androidx.compose.foundation.pager.PagerMeasureResult;
import androidx.compose.foundation.pager.PagerScrollPosition;
import androidx.compose.foundation.pager.PagerScrollPositionKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.layout.Remeasurement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

public final class PagerScrollDeltaHandler implements Function1 {
    public final int mode;
    public final PagerState pagerState;

    public PagerScrollDeltaHandler(PagerState pagerState, int i) {
        this.mode = i;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        PagerState pagerState = this.pagerState;
        switch (i) {
            case 0:
                float floatValue = ((Float) obj).floatValue();
                long scrollPosition = PagerScrollPositionKt.a(pagerState);
                // Keep the fractional part of the delta for the next call.
                pagerState.i += floatValue;
                long rounded = MathKt.c(pagerState.i);
                pagerState.i -= rounded;
                // The delta was already added to i above, so even a tiny delta returned early here
                // still builds toward a later whole step.
                if (Math.abs(floatValue) < 1.0E-4f) {
                    return Float.valueOf(floatValue);
                }
                long scrollOffset = scrollPosition + rounded;
                long newScrollOffset = RangesKt.e(scrollOffset, pagerState.h, pagerState.g);
                // Example: from position 100 with rounded 30, if RangesKt.e returns 120 instead of
                // 130, then clamped is true and delta is 20. That 20.0 is what the method returns
                // at the end.
                boolean clamped = scrollOffset != newScrollOffset;
                long delta = newScrollOffset - scrollPosition;
                pagerState.j = (float) delta;
                if (Math.abs(delta) != 0) {
                    pagerState.H.setValue(Boolean.valueOf(((float) delta) > 0.0f));
                    pagerState.I.setValue(Boolean.valueOf(((float) delta) < 0.0f));
                }
                PagerMeasureResult pagerMeasureResult = (PagerMeasureResult) pagerState.p.getValue();
                int intDelta = (int) delta;
                // Try to shift the last measure result instead of remeasuring.
                PagerMeasureResult shifted = pagerMeasureResult.f(-intDelta);
                PagerMeasureResult pagerMeasureResult2 = pagerState.b;
                // Both results must shift together. If b exists but cannot be shifted, shifted is
                // dropped, b stays as it was, and the fallback path below runs.
                if (shifted != null && pagerMeasureResult2 != null) {
                    PagerMeasureResult shiftedPrevious = pagerMeasureResult2.f(-intDelta);
                    if (shiftedPrevious != null) {
                        pagerState.b = shiftedPrevious;
                    } else {
                        shifted = null;
                    }
                }
                if (shifted != null) {
                    pagerState.h(shifted, pagerState.a, true);
                    ObservableScopeInvalidator.b(pagerState.D);
                } else {
                    PagerScrollPosition pagerScrollPosition = pagerState.d;
                    PagerState pagerState2 = pagerScrollPosition.a;
                    MutableFloatState mutableFloatState = pagerScrollPosition.c;
                    // A p() of zero gives a fraction change of 0 instead of an infinite or NaN
                    // fraction. Example: intDelta 30 with p() of 300 adds 0.1 to c.
                    float offsetFractionDelta = pagerState2.p() != 0 ? (float) intDelta / pagerState2.p() : 0.0f;
                    ((SnapshotMutableFloatStateImpl) mutableFloatState).p(((SnapshotMutableFloatStateImpl) mutableFloatState).a() + offsetFractionDelta);
                    Remeasurement remeasurement = (Remeasurement) ((SnapshotMutableStateImpl) pagerState.z).getValue();
                    if (remeasurement != null) {
                        remeasurement.g();
                    }
                }
                // When not clamped, the full input is reported, even though only its whole part
                // moved the position and the remainder stays in i.
                if (clamped) {
                    return Float.valueOf(delta);
                }
                return Float.valueOf(floatValue);
            default:
                NestedPrefetchScope nestedPrefetchScope = (NestedPrefetchScope) obj;
                Snapshot snapshot = Snapshot.Companion.a();
                Function1 observer = snapshot != null ? snapshot.e() : null;
                // The finally block hands snapshot, previous and observer to Snapshot.Companion.f
                // even when nestedPrefetchScope.a throws.
                Snapshot previous = Snapshot.Companion.b(snapshot);
                try {
                    nestedPrefetchScope.a(pagerState.e);
                    return Unit.INSTANCE;
                } finally {
                    Snapshot.Companion.f(snapshot, previous, observer);
                }
        }
    }
}
