/*
 * Supplies a Float read from one of two int states reachable through the ScrollNode's o field,
 * chosen by stateSelector.
 */
package unnamed;

import androidx.compose.foundation.ScrollNode;
import androidx.compose.runtime.SnapshotMutableIntStateImpl;

import kotlin.jvm.functions.Function0;

public final class ScrollValueProvider implements Function0 {
    public final ScrollNode scrollNode;
    /**
     * 0 reads o.a and any other value reads o.d; each call reads afresh and boxes the result of
     * f() as a Float.
     */
    public final int stateSelector;

    public ScrollValueProvider(ScrollNode scrollNode, int i) {
        this.stateSelector = i;
        this.scrollNode = scrollNode;
    }

    @Override
    public final Object invoke() {
        int i = this.stateSelector;
        ScrollNode scrollNode = this.scrollNode;
        switch (i) {
            case 0:
                return Float.valueOf(((SnapshotMutableIntStateImpl) scrollNode.o.a).f());
            default:
                return Float.valueOf(((SnapshotMutableIntStateImpl) scrollNode.o.d).f());
        }
    }
}
