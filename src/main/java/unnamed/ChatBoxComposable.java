/*
 * Wraps one friend-interaction row. When the Composer says the group should run, it calls
 * FriendInteractionRow with the stored interaction, flag and callback, a full-width Modifier and a
 * visibility flag; otherwise it skips to the group end.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.ChatBoxKt;
import com.daltedex.stepup.stepmodel.FriendInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatBoxComposable implements Function2 {
    public final FriendInteraction interaction;
    public final boolean mine;
    public final Function1 onAction;
    public final boolean hidden;

    public ChatBoxComposable(FriendInteraction interaction, boolean mine, Function1 onAction, boolean hidden) {
        this.interaction = interaction;
        this.mine = mine;
        this.onAction = onAction;
        this.hidden = hidden;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // (changed & 3) != 2 is true unless the two low bits are exactly binary 10, so changed = 6
        // gives false.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier fillWidthModifier = SizeKt.f(Modifier.Companion, 1.0f);
            FriendInteraction friendInteraction = this.interaction;
            boolean mine = this.mine;
            Function1 onAction = this.onAction;
            // The stored flag is inverted, so hidden = true passes visible = false.
            boolean visible = !this.hidden;
            ChatBoxKt.FriendInteractionRow(friendInteraction, mine, onAction, fillWidthModifier, visible, composer, 3072, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
