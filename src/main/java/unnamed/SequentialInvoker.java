/*
 * Combines two one-argument callbacks into one that calls the first and then the second with the
 * same argument and returns Unit. Both case branches run the same steps, so caseIndex does not
 * change the behaviour.
 */
package unnamed;

import androidx.compose.runtime.snapshots.SnapshotKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SequentialInvoker implements Function1 {
    public final int caseIndex;
    public final Function1 first;
    public final Function1 second;

    public SequentialInvoker(Function1 function1, Function1 function12, int i) {
        this.caseIndex = i;
        this.first = function1;
        this.second = function12;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        Function1 function12 = this.second;
        Function1 function1 = this.first;
        switch (i) {
            case 0:
                LambdaDispatcher lambdaDispatcher = SnapshotKt.a;
                // The order is fixed: the first callback always runs before the second. If the
                // first throws, the second is not called and the exception propagates.
                function1.invoke(obj);
                function12.invoke(obj);
                return unit;
            default:
                LambdaDispatcher lambdaDispatcher2 = SnapshotKt.a;
                function1.invoke(obj);
                function12.invoke(obj);
                return unit;
        }
    }
}
