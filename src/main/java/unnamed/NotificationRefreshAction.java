/*
 * Wraps a NotificationSettingsViewModel in a no-argument function that calls refresh() on it and
 * returns Unit.
 */
package unnamed;

import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotificationRefreshAction implements Function0 {
    public final NotificationSettingsViewModel viewModel;
    public final int kind;

    public NotificationRefreshAction(NotificationSettingsViewModel notificationSettingsViewModel, int i) {
        this.kind = i;
        this.viewModel = notificationSettingsViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // kind 0 and every other value take the same path, so kind never changes what happens.
        switch (this.kind) {
            case 0:
            default:
                this.viewModel.refresh();
                return unit;
        }
    }
}
