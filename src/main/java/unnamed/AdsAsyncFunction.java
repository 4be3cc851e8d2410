/*
 * Adapts dependency lookups to Guava's AsyncFunction so they can be chained onto a
 * ListenableFuture; the input value is ignored and $r8$classId alone decides which future comes
 * back.
 */
package unnamed;

import ads_mobile_sdk.hf3;
import ads_mobile_sdk.ju2;
import ads_mobile_sdk.wl3;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdsAsyncFunction implements AsyncFunction {
    public final ju2 $dependencies;
    public final int $r8$classId;

    public AdsAsyncFunction(ju2 dependencies, int classId) {
        this.$r8$classId = classId;
        this.$dependencies = dependencies;
    }

    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object input) {
        ju2 $dependencies = this.$dependencies;
        // Only id 1 takes the wl3 path through $dependencies.c; ids 0 and 2, and every other
        // value, fetch hf3 from $dependencies.b and return the future from its a().
        switch (this.$r8$classId) {
            case 0:
                return ((hf3) $dependencies.b.get()).a();
            case 1:
                return ((wl3) $dependencies.c.get()).c();
            case 2:
                return ((hf3) $dependencies.b.get()).a();
            default:
                return ((hf3) $dependencies.b.get()).a();
        }
    }
}
