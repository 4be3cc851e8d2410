/*
 * Re-invokes the DMAcceptRequestBanner composable with the captured user name, request and chat
 * ids, enabled flag, accept callback and modifier, shaped as a Composer-and-int function. The
 * incoming int is only null-checked through getClass, which throws NullPointerException on null.
 * The changed flags passed on are derived from the stored value rather than from that argument.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.DMAcceptRequestComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DMAcceptRequestContent implements Function2 {
    public final String userName;
    public final long requestId;
    public final long chatId;
    public final boolean enabled;
    public final Function0 onAccept;
    public final Modifier modifier;
    public final int changed;

    public DMAcceptRequestContent(String userName, long requestId, long chatId, boolean enabled, Function0 onAccept, Modifier modifier, int changed) {
        this.userName = userName;
        this.requestId = requestId;
        this.chatId = chatId;
        this.enabled = enabled;
        this.onAccept = onAccept;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORing in 1 sets the lowest bit of the stored flags before updateChangedFlags adjusts
        // them for the banner call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DMAcceptRequestComposeKt.DMAcceptRequestBanner(this.userName, this.requestId, this.chatId, this.enabled, this.onAccept, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
