/*
 * Recomposition lambda for a modal bottom sheet. It keeps the dismiss callback, color, sheet
 * properties, sheet state and content captured at first composition. Each invoke calls the sheet
 * composable again with those values and the current composer.
 */
package unnamed;

import androidx.compose.animation.core.Animatable;
import androidx.compose.material3.ModalBottomSheetProperties;
import androidx.compose.material3.ModalBottomSheet_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Hosts a ModalBottomSheet; modal sheet wrapper.
public final class ModalBottomSheetLambda implements Function2 {
    public final Function0 onDismissRequest;
    public final ModalBottomSheetProperties properties;
    public final Animatable sheetState;
    public final ComposableLambdaImpl content;
    public final int changed;
    /**
     * Packed color value, passed through unchanged as a long.
     */
    public final long color;

    public ModalBottomSheetLambda(Function0 onDismissRequest, long color, ModalBottomSheetProperties properties, Animatable sheetState, ComposableLambdaImpl content, int changed) {
        this.onDismissRequest = onDismissRequest;
        this.color = color;
        this.properties = properties;
        this.sheetState = sheetState;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Throws NullPointerException if no change bits are given, and otherwise their value is
        // ignored.
        num.getClass();
        // OR-ing in 1 sets the force bit so the sheet recomposes instead of skipping. For example,
        // stored bits 0b0110 become 0b0111 before updateChangedFlags processes them.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ModalBottomSheet_androidKt.a(this.onDismissRequest, this.color, this.properties, this.sheetState, this.content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
