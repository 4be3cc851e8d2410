/*
 * Captures a horizontal inset, a vertical inset and a composable content lambda, so they can be
 * replayed later as a function of a composer and change flags. Each invocation passes the three
 * stored values and the composer to AlertDialogKt.b.
 */
package unnamed;

import androidx.compose.material3.AlertDialogKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlertDialogComposable implements Function2 {
    public final float horizontalInset;
    public final float verticalInset;
    public final ComposableLambdaImpl contents;

    /**
     * The trailing changed argument is accepted but not stored. The flags used at invoke time are
     * a fixed constant.
     */
    public AlertDialogComposable(float horizontalInset, float verticalInset, ComposableLambdaImpl contents, int changed) {
        this.horizontalInset = horizontalInset;
        this.verticalInset = verticalInset;
        this.contents = contents;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        AlertDialogKt.b(this.horizontalInset, this.verticalInset, this.contents, composer, RecomposeScopeImplKt.updateChangedFlags(439));
        return Unit.INSTANCE;
    }
}
