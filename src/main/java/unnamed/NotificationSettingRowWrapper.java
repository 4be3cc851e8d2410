/*
 * Defers a call to NotificationSettingsActivityKt.NotificationToggleRow until a Composer is
 * supplied, forwarding the stored label, checked and enabled flags and toggle callback unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NotificationSettingRowWrapper implements Function2 {
    public final int changed;
    public final boolean checked;
    public final boolean enabled;
    public final String label;
    public final Function1 onToggle;

    public NotificationSettingRowWrapper(String label, boolean checked, boolean enabled, Function1 onToggle, int changed) {
        this.label = label;
        this.checked = checked;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed flags get their lowest bit set before updateChangedFlags, so the
        // flags passed on differ from those the constructor received.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NotificationSettingsActivityKt.NotificationToggleRow(this.label, this.checked, this.enabled, this.onToggle, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
