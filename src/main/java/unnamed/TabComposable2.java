/*
 * Replays a TabKt.d call whenever it is invoked with a Composer, using the captured container
 * color, content color, enabled flag and content lambda.
 */
package unnamed;

import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabComposable2 implements Function2 {
    public final int $changed;
    public final long $containerColor;
    public final long $contentColor;
    public final ComposableLambdaImpl $content;
    public final boolean $enabled;

    /**
     * Both colors are longs and must keep their order, because swapping containerColor and
     * contentColor would still compile.
     */
    public TabComposable2(long j, long j2, boolean z, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.$containerColor = j;
        this.$contentColor = j2;
        this.$enabled = z;
        this.$content = composableLambdaImpl;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing with 1 turns on the lowest bit of the stored mask before updateChangedFlags, so 6
        // becomes 7. The Integer argument above is only unboxed, and it throws if it is null.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        TabKt.d(this.$containerColor, this.$contentColor, this.$enabled, this.$content, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
