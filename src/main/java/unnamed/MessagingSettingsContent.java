/*
 * Draws the messaging settings screen for a held UI state and event callback, in one of two modes
 * set by the constructor. Mode 0 acts as the content body and lets Compose skip it when the
 * changed mask says nothing changed. Mode 1 ignores the incoming mask and always calls the screen
 * with the force bit set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsScreenKt;
import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MessagingSettingsContent implements Function2 {
    /**
     * Set to 0 or 1 by whichever constructor is used. invoke treats any value other than 0 the way
     * it treats 1.
     */
    public final int mode;
    public final Function1 onEvent;
    public final MessagingSettingsUiState uiState;

    public MessagingSettingsContent(MessagingSettingsUiState messagingSettingsUiState, Function1 onEvent) {
        this.mode = 0;
        this.uiState = messagingSettingsUiState;
        this.onEvent = onEvent;
    }

    // the int only selects this overload
    public MessagingSettingsContent(MessagingSettingsUiState messagingSettingsUiState, Function1 onEvent, int i) {
        this.mode = 1;
        this.uiState = messagingSettingsUiState;
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function1 function1 = this.onEvent;
        MessagingSettingsUiState messagingSettingsUiState = this.uiState;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The low two bits equal to 2 mean the parameters are known to be unchanged. For
                // example, a mask of 2 passes false and 0, so Compose may skip. A mask of 3 passes
                // true and runs the screen.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    MessagingSettingsScreenKt.MessagingSettingsScreen(messagingSettingsUiState, function1, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composer3 = composer2;
                // updateChangedFlags(1) carries only the force bit, so the screen runs again
                // whether or not the state or callback changed.
                MessagingSettingsScreenKt.MessagingSettingsScreen(messagingSettingsUiState, function1, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
