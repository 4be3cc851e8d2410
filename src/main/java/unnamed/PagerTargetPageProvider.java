/*
 * Supplies an Integer read from a PagerState, with the computation chosen by variant. Variants 0
 * and 1 both return n(). Variant 2 returns the int state t when k.a() holds, and k() otherwise.
 * Any other value picks a page through several checks and passes it through j before boxing.
 */
package unnamed;

import androidx.compose.foundation.pager.PagerMeasureResult;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;

import kotlin.jvm.functions.Function0;

public final class PagerTargetPageProvider implements Function0 {
    public final int variant;
    public final PagerState state;

    public PagerTargetPageProvider(PagerState pagerState, int i) {
        this.variant = i;
        this.state = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.variant;
        PagerState pagerState = this.state;
        switch (kind) {
            case 0:
                return Integer.valueOf(pagerState.n());
            case 1:
                return Integer.valueOf(pagerState.n());
            case 2:
                if (pagerState.k.a()) {
                    return Integer.valueOf(((SnapshotMutableIntStateImpl) pagerState.t).f());
                }
                return Integer.valueOf(pagerState.k());
            default:
                // -1 is only a starting value; each branch below reassigns targetPage before j is
                // applied.
                int targetPage = -1;
                if (pagerState.k.a()) {
                    MutableIntState mutableIntState = pagerState.s;
                    // -1 in s means no page is stored there, and only then is the offset threshold
                    // checked.
                    if (((SnapshotMutableIntStateImpl) mutableIntState).f() != -1) {
                        targetPage = ((SnapshotMutableIntStateImpl) mutableIntState).f();
                    } else {
                        float offset = Math.abs(pagerState.l());
                        PagerMeasureResult emptyResult = PagerStateKt.a;
                        // The threshold is the smaller of L1(56.0f) and half of o(), divided by
                        // o(). For example, L1 giving 150 and o() = 1000 yields min(150, 500) /
                        // 1000 = 0.15, so an absolute l() of 0.2 passes. With o() equal to zero
                        // the threshold is NaN or infinite, so any finite l() falls to k().
                        if (offset >= Math.abs(Math.min(pagerState.q.L1(56.0f), pagerState.o() / 2.0f) / pagerState.o())) {
                            // Past the threshold the page is e, or e + 1 when the boolean state H
                            // is true.
                            targetPage = ((Boolean) ((SnapshotMutableStateImpl) pagerState.H).getValue()).booleanValue() ? pagerState.e + 1 : pagerState.e;
                        } else {
                            targetPage = pagerState.k();
                        }
                    }
                } else {
                    targetPage = pagerState.k();
                }
                return Integer.valueOf(pagerState.j(targetPage));
        }
    }
}
