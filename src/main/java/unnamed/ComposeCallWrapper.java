/*
 * Stores a deferred composable call that is replayed with two strings and a modifier captured at
 * construction. invoke takes a Composer and a boxed changed-flags argument. It renders
 * DateMessageCompose when variant is 0 and PersonalityCard for every other variant. Both calls get
 * the same flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.DateMessageComposeKt;
import com.daltedex.stepup.recap.ui.pages.RecapPersonalityViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper implements Function2 {
    public final int variant;
    public final String primaryText;
    public final String secondaryText;
    public final Modifier modifier;

    public ComposeCallWrapper(String primaryText, String secondaryText, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int currentVariant = this.variant;
        Unit unit = Unit.INSTANCE;
        Modifier currentModifier = this.modifier;
        String secondary = this.secondaryText;
        String primary = this.primaryText;
        Composer currentComposer = (Composer) composer;
        ((Integer) changed).intValue();
        // The flags passed on are computed from the constant 1, so every invocation sends the same
        // value whatever the changed argument holds.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        switch (currentVariant) {
            // Any variant other than 0 falls to PersonalityCard, including negative values.
            case 0:
                DateMessageComposeKt.DateMessageCompose(primary, secondary, currentModifier, currentComposer, updatedFlags);
                break;
            default:
                RecapPersonalityViewKt.PersonalityCard(primary, secondary, currentModifier, currentComposer, updatedFlags);
                break;
        }
        return unit;
    }
}
