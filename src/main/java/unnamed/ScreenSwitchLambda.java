/*
 * Lets the runtime repeat one of four composables that take a string and a modifier, chosen by the
 * kind fixed at construction. Each call receives a constant flag word: 1 for kinds 0 to 2 and 7
 * for every other kind.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.chat.group.DateHeaderItemKt;
import com.daltedex.stepup.activities.invitation.InviteQrCodeKt;
import com.daltedex.stepup.friends.ui.BlockedProfileComposeKt;
import com.daltedex.stepup.recap.sharing.SharingUpdateTypeMenuIconComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restartable lambda for composables taking a string and a modifier; {@code kind} selects which.
 */
public final class ScreenSwitchLambda implements Function2 {
    public final int kind;

    public final String text;
    public final Modifier modifier;


    /**
     * Any int is accepted as kind, and every value outside 0 to 2 selects BorderedLabel.
     */
    public ScreenSwitchLambda(final String text, final Modifier modifier, final int changed, final int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((Integer)o2).intValue();
                BlockedProfileComposeKt.IconMessage(this.text, this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer)o2).intValue();
                DateHeaderItemKt.DateHeaderItem(this.text, this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer)o2).intValue();
                InviteQrCodeKt.InviteQrCode(this.text, this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Reached by kind 3 and by any other unmatched value, including negatives.
            default: {
                ((Integer)o2).intValue();
                // 7 is binary 111, so bits 0 to 2 are set here, while the other cases set only bit
                // 0.
                SharingUpdateTypeMenuIconComposeKt.BorderedLabel(this.text, this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            }
        }
    }
}
