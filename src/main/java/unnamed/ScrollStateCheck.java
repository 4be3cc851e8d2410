/*
 * Answers a yes/no question about a ScrollState each time it is invoked, by comparing int values
 * taken from the ScrollState's a and d holders.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollStateCheck implements Function0 {
    public final int variant;
    public final ScrollState scrollState;

    public ScrollStateCheck(ScrollState scrollState, int i) {
        this.variant = i;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // True when the value of a is strictly below the value of d; equal values such as
                // 120 and 120 give false.
                return Boolean.valueOf(((SnapshotMutableIntStateImpl) this.scrollState.a).f() < ((SnapshotMutableIntStateImpl) this.scrollState.d).f());
            default:
                // True only for a positive value of a, so zero gives false.
                return Boolean.valueOf(((SnapshotMutableIntStateImpl) this.scrollState.a).f() > 0);
        }
    }
}
