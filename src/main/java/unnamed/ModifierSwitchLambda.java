/*
 * Lets the runtime repeat one of three modifier-taking composable calls, with the kind fixed at
 * construction picking the call on each invoke. Kind 0 treats value as a trailing argument and
 * uses a fixed flag word, while kinds 1 and above treat value as the changed word.
 */
package unnamed;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.ChatAttachmentComposeKt;
import com.daltedex.stepup.recap.ui.RecapFooterLogoKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restartable composable lambda taking a modifier; {@code kind} selects the composable to call.
 */
public final class ModifierSwitchLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int value;

    /**
     * Always builds kind 0, so value later goes in as the trailing argument of
     * AndroidCursorHandle_androidKt.b.
     */
    public ModifierSwitchLambda(final Modifier modifier, final int changed, final int value) {
        this.kind = 0;
        this.modifier = modifier;
        this.value = value;
    }

    /**
     * The byte parameter keeps this signature distinct from the constructor above, which has the
     * same Modifier, int, int shape.
     */
    public ModifierSwitchLambda(final Modifier modifier, final int value, final int kind, final byte marker) {
        this.kind = kind;
        this.modifier = modifier;
        this.value = value;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                ((Integer)o2).intValue();
                AndroidCursorHandle_androidKt.b(this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(1), this.value);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer)o2).intValue();
                ChatAttachmentComposeKt.PlaceholderImage(this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.value | 0x1));
                return Unit.INSTANCE;
            }
            // Kind 2 and every larger or negative kind land here; a value of 0 becomes
            // updateChangedFlags(1).
            default: {
                ((Integer)o2).intValue();
                RecapFooterLogoKt.RecapFooterLogo(this.modifier, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.value | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
