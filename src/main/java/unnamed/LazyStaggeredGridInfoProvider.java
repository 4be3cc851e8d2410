/*
 * Reads position data from a LazyStaggeredGridState on demand, with mode choosing what to return.
 * Mode 0 returns the largest index among the items from h().i(). Any other value returns a Pair of
 * g() and the int read from c.e.
 */
package unnamed;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class LazyStaggeredGridInfoProvider implements Function0 {
    public final int mode;
    public final LazyStaggeredGridState gridState;

    public LazyStaggeredGridInfoProvider(LazyStaggeredGridState gridState, int mode) {
        this.mode = mode;
        this.gridState = gridState;
    }

    @Override
    public final Object invoke() {
        int n = this.mode;
        LazyStaggeredGridState lazyStaggeredGridState = this.gridState;
        switch (n) {
            case 0: {
                // Highest index among the visible items, or null when nothing is visible
                Iterator iterator = ((Iterable) lazyStaggeredGridState.h().i()).iterator();
                Integer maxIndex;
                if (!iterator.hasNext()) {
                    maxIndex = null;
                } else {
                    maxIndex = ((LazyStaggeredGridItemInfo) iterator.next()).getIndex();
                    while (iterator.hasNext()) {
                        Integer index = ((LazyStaggeredGridItemInfo) iterator.next()).getIndex();
                        // Only a strictly larger index replaces maxIndex, so the first of several
                        // equal indices is kept. The result is a boxed Integer, or null as set
                        // above.
                        if (maxIndex.compareTo(index) < 0) {
                            maxIndex = index;
                        }
                    }
                }
                return maxIndex;
            }
            default: {
                Integer firstIndex = lazyStaggeredGridState.g();
                // c.e must be a SnapshotMutableIntStateImpl, or the cast throws
                // ClassCastException.
                Integer offset = ((SnapshotMutableIntStateImpl) lazyStaggeredGridState.c.e).f();
                return new Pair<>(firstIndex, offset);
            }
        }
    }
}
