/*
 * Composable lambdas that draw a badge or icon for one int, with kind choosing the call when
 * Compose invokes the body with a Composer and changed flags. Kinds 0 and 1 call TabBadge. Kinds 2
 * to 4 pass value to the vector or painter resource helpers and hand the result to IconKt, but
 * only when the composer agrees to execute. Kind 5 calls ResourceIcon and any other kind calls
 * DayNumberIcon.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.daltedex.stepup.navigation.BottomTabsBarComposeKt;
import com.daltedex.stepup.recap.sharing.SharingUpdateTypeMenuIconComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomTabIconLambda implements Function2 {

    /**
     * Passed unchanged to every call: the badge value for TabBadge, and the argument to the
     * resource helpers or the sharing icons.
     */
    public final int value;
    public final int kind;

    public BottomTabIconLambda(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public BottomTabIconLambda(int value, int extra, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // The incoming flags are not forwarded here; TabBadge receives
                // updateChangedFlags(7) whatever the caller passed.
                BottomTabsBarComposeKt.TabBadge(value, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                BottomTabsBarComposeKt.TabBadge(value, composer2, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int flags = ((Number) flagsArg).intValue();
                // Bits 0 and 1 carry the parameter state. With flags 2, (2 & 3) == 2, so the first
                // argument is false and the composer may skip; with flags 3 it is true and the
                // icon is drawn.
                if (composer3.shouldExecute((flags & 3) != 2, flags & 1)) {
                    IconKt.b(VectorResources_androidKt.b(value, composer3, 6), null, SizeKt.p(Modifier.Companion, 20.0f), 0L, composer3, 432, 8);
                } else {
                    // Skipping must still close the group so the composer's slot positions stay
                    // aligned for the next composition.
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int flags2 = ((Number) flagsArg).intValue();
                if (composer4.shouldExecute((flags2 & 3) != 2, flags2 & 1)) {
                    // Unlike kinds 2 and 4, this branch loads value through the painter helper and
                    // calls IconKt.a instead of IconKt.b.
                    IconKt.a(PainterResources_androidKt.a(value, composer4), null, null, Color.d, composer4, 3120, 4);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int flags3 = ((Number) flagsArg).intValue();
                if (composer5.shouldExecute((flags3 & 3) != 2, flags3 & 1)) {
                    IconKt.b(VectorResources_androidKt.b(value, composer5, 6), null, null, Color.d, composer5, 3120, 4);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                Composer composer6 = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                // Kind 5 and the default branch pass updateChangedFlags(1) instead of the 7 used
                // by the badge kinds.
                SharingUpdateTypeMenuIconComposeKt.ResourceIcon(value, composer6, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer7 = (Composer) composerArg;
                ((Number) flagsArg).intValue();
                SharingUpdateTypeMenuIconComposeKt.DayNumberIcon(value, composer7, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
