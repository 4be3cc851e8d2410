/*
 * Renders one of two toggle rows of the group chat settings as a stored (Composer, Int) function:
 * variant 0 gives the visibility row and any other value gives the permission row. Both rows
 * receive the same checked flag and change callback.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GroupChatSettingsComposable2 implements Function2 {
    public final int variant;
    public final Function1 onCheckedChange;
    public final boolean checked;

    /**
     * The third int argument is ignored; only variant decides which row is drawn.
     */
    public GroupChatSettingsComposable2(boolean checked, Function1 onCheckedChange, int i, int variant) {
        this.variant = variant;
        this.onCheckedChange = onCheckedChange;
        this.checked = checked;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function1 function1 = this.onCheckedChange;
        boolean z = this.checked;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The caller's changed int is discarded, and flags are rebuilt from 1 in either branch.
        switch (this.variant) {
            case 0:
                GroupChatSettingsComposeKt.VisibilityMenuRow(z, function1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                GroupChatSettingsComposeKt.PermissionMenuRow(z, function1, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
