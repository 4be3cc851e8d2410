/*
 * Replays one of two group-chat row composables with the captured texts, enabled flag and click
 * callback. The constructor overload picks the row. The one taking enabled first sets mode 1 and
 * renders GroupChatSettingsItem. The one taking the texts first sets mode 0 and renders
 * GroupChatCustomDateRangeItem. Both rows get flags from updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.chat.group.GroupChatCustomDateRangeComposeKt;
import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GroupChatComposeLambda implements Function2 {
    public final int mode;
    public final String firstText;
    public final String secondText;
    public final boolean enabled;
    public final Function0 onClick;

    public GroupChatComposeLambda(boolean enabled, String firstText, String secondText, Function0 onClick, int changed) {
        this.mode = 1;
        this.enabled = enabled;
        this.firstText = firstText;
        this.secondText = secondText;
        this.onClick = onClick;
    }

    public GroupChatComposeLambda(String firstText, String secondText, boolean enabled, Function0 onClick, int changed) {
        this.mode = 0;
        this.firstText = firstText;
        this.secondText = secondText;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Computed once before the switch, so both rows receive the same value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Composer dateRangeComposer = (Composer) composer;
                ((Integer) changed).intValue();
                // Arguments go flags, composer, both texts, callback, then enabled, and must stay
                // in the callee's parameter order.
                GroupChatCustomDateRangeComposeKt.GroupChatCustomDateRangeItem(updatedFlags, dateRangeComposer, this.firstText, this.secondText, this.onClick, this.enabled);
                return unit;
            default:
                Composer settingsComposer = (Composer) composer;
                ((Integer) changed).intValue();
                GroupChatSettingsComposeKt.GroupChatSettingsItem(updatedFlags, settingsComposer, this.firstText, this.secondText, this.onClick, this.enabled);
                return unit;
        }
    }
}
