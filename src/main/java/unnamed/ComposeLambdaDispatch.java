/*
 * Wraps two composable calls behind Kotlin's two-argument function interface so they can be run
 * later with only a composer and an int. Each constructor sets the tag that invoke switches on:
 * tag 0 casts the stored function back to a FloatProducer and calls PullToRefreshKt.a, while any
 * other tag casts it to a Function2 and calls TextFieldImplKt.c. Both branches pass the stored
 * long through unchanged.
 */
package unnamed;

import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatch implements Function2 {
    public final int tag;
    public final Object function;
    public final long value;

    /**
     * Sets tag 1, so invoke takes the default branch and the stored function must be a Function2.
     */
    public ComposeLambdaDispatch(long value, Function2 argument, int constant) {
        this.tag = 1;
        this.value = value;
        this.function = argument;
    }

    /**
     * Sets tag 0, so invoke takes the PullToRefreshKt.a branch and the stored function must be a
     * FloatProducer.
     */
    public ComposeLambdaDispatch(FloatProducer factor, long value, int constant) {
        this.tag = 0;
        this.function = factor;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.tag) {
            case 0:
                FloatProducer floatProducer = (FloatProducer) this.function;
                long value = this.value;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).getClass();
                // The incoming int is only cast above, so a null second argument throws
                // NullPointerException before this line; the changed mask forwarded is always
                // updateChangedFlags(1), never the caller's value.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                PullToRefreshKt.a(floatProducer, value, composer, changed);
                return Unit.INSTANCE;
            default:
                long value2 = this.value;
                Function2 function2 = (Function2) this.function;
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).getClass();
                // Same fixed mask as the tag 0 branch; the second argument is never forwarded.
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                TextFieldImplKt.c(value2, function2, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
