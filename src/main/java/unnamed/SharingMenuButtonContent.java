/*
 * Recomposition lambda that redraws the sharing photo-source menu button with the modifier and
 * size captured at construction.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.recap.sharing.SharingPhotoSourceMenuButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Sharing menu button.
public final class SharingMenuButtonContent implements Function2 {
    public final Modifier modifier;
    public final float size;

    /**
     * The changed argument is not stored, and invoke uses fixed change bits instead.
     */
    public SharingMenuButtonContent(Modifier modifier, float size, int changed) {
        this.modifier = modifier;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        num.getClass();
        // Passes 7 (binary 111) whatever the original call's bits were, so the force bit is always
        // set.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(7);
        SharingPhotoSourceMenuButtonKt.SharingPhotoSourceMenuButton(this.modifier, this.size, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
