/*
 * Creates a fresh lazy scroll state at the stored item index. which 0 gives a LazyGridState and
 * any other value gives a LazyListState.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;

import kotlin.jvm.functions.Function0;

public final class ListStateFactory implements Function0 {
    public final int which;
    public final int firstVisibleItemIndex;

    public ListStateFactory(int firstVisibleItemIndex, int which) {
        this.which = which;
        this.firstVisibleItemIndex = firstVisibleItemIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                // The second argument is the scroll offset within that item, so 0 starts with the
                // item's leading edge aligned.
                return new LazyGridState(this.firstVisibleItemIndex, 0);
            default:
                return new LazyListState(this.firstVisibleItemIndex, 0);
        }
    }
}
