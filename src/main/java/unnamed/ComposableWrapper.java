/*
 * Holds up to three argument objects and a flag, then calls one of four composables chosen by
 * kind. Kind 0 calls CurrentRecoveryEmail, kind 1 calls IconButtonKt.c, kind 2 calls
 * SelectableStockPhotoTile, and any other kind calls SharingSpotlightOverlay. Each branch casts
 * first, second and third to the types it expects. The changed flags come from a fixed constant
 * passed through updateChangedFlags rather than from the invoke argument.
 */
package unnamed;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Shape;

import com.daltedex.stepup.activities.SharingSpotlightType;
import com.daltedex.stepup.activities.SpotlightOverlayKt;
import com.daltedex.stepup.activities.emailauth.CurrentRecoveryEmailContentKt;
import com.daltedex.stepup.recap.sharing.SharingStockPhotoPickerDialogComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * Picks the branch in invoke and decides how first, second and third are cast there.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;

    /**
     * Only this constructor can make kinds 1, 3 and higher. The caller must pass objects whose
     * types match the branch for the kind, or invoke throws ClassCastException.
     */
    public ComposableWrapper(Object first, boolean flag, Object second, Object third, int mask, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 0 and lays out the fields as first = modifier, second = string, third = callback,
     * which is the order the case 0 casts expect.
     */
    public ComposableWrapper(int mask, Modifier modifier, String string, Function0 function0, boolean flag) {
        this.kind = 0;
        this.first = modifier;
        this.second = string;
        this.flag = flag;
        this.third = function0;
    }

    /**
     * Fixes kind 2 and stores the modifier in first and the composable lambda in second. Case 2
     * reads them back in that layout.
     */
    public ComposableWrapper(int mask, ComposableLambdaImpl composableLambdaImpl, Modifier modifier, Function0 function0, boolean flag) {
        this.kind = 2;
        this.flag = flag;
        this.third = function0;
        this.first = modifier;
        this.second = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // The switch needs no fall-through guard, because each numbered case ends in break and the
        // default case is last.
        switch (kind) {
            case 0: {
                Modifier modifier = (Modifier)first;
                String string = (String)second;
                Function0 function0 = (Function0)third;
                Composer composer = (Composer)composerObject;
                // The argument order of CurrentRecoveryEmail differs from the field order: flags
                // and composer come first, and the flag comes last.
                CurrentRecoveryEmailContentKt.CurrentRecoveryEmail(RecomposeScopeImplKt.updateChangedFlags(1), composer, modifier, string, function0, this.flag);
                break;
            }
            case 1: {
                Modifier modifier = (Modifier)first;
                IconToggleButtonColors iconToggleButtonColors = (IconToggleButtonColors)second;
                Shape shape = (Shape)third;
                Composer composer = (Composer)composerObject;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                IconButtonKt.c(modifier, this.flag, iconToggleButtonColors, shape, composer, changed);
                break;
            }
            case 2: {
                Function0 function0 = (Function0)third;
                Modifier modifier = (Modifier)first;
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl)second;
                Composer composer = (Composer)composerObject;
                // This tile passes its own flag constant to updateChangedFlags, unlike the
                // constant 1 used by the other three branches.
                SharingStockPhotoPickerDialogComposeKt.SelectableStockPhotoTile(RecomposeScopeImplKt.updateChangedFlags(3073), composer, composableLambdaImpl, modifier, function0, this.flag);
                break;
            }
            // Every kind other than 0, 1 or 2 lands here; for example, kind 3 treats first as a
            // SharingSpotlightType and second as an Offset.
            default: {
                SharingSpotlightType sharingSpotlightType = (SharingSpotlightType)first;
                Offset offset = (Offset)second;
                Function1 function1 = (Function1)third;
                Composer composer = (Composer)composerObject;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                SpotlightOverlayKt.SharingSpotlightOverlay(sharingSpotlightType, this.flag, offset, function1, composer, changed);
            }
        }
        return unit;
    }
}
