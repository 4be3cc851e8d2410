/*
 * Settings action that reports a fixed streak mode to the callback: kind 0 sends StreakMode.STRICT
 * and any other kind sends StreakMode.REST, returning Unit either way.
 */
package unnamed;

import com.daltedex.stepup.stepmodel.StreakMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StreakModeAction implements Function0 {

    public final SettingsFragmentCallbacks callback;
    public final int kind;

    public StreakModeAction(SettingsFragmentCallbacks settingsFragmentCallbacks, int kind) {
        this.kind = kind;
        callback = settingsFragmentCallbacks;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                callback.invoke(StreakMode.STRICT);
                return Unit.INSTANCE;
            // Covers every kind except 0, negative values included.
            default:
                callback.invoke(StreakMode.REST);
                return Unit.INSTANCE;
        }
    }
}
