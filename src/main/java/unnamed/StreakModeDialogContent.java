/*
 * Builds the streak mode dialog through a chain of nested composable lambdas that share the same
 * action and callbacks. Mode 0 wraps a mode 1 instance in AppTheme. Mode 1 wraps a mode 2 instance
 * in ContentTheme. Mode 2 calls StreakModeDialog. Each of modes 0, 1 and 2 asks the composer
 * whether to run and skips to the group end otherwise. Mode 3, set by the three-argument
 * constructor, calls StreakModeDialog directly with updateChangedFlags(1) and does not check
 * whether to skip.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.settings.StreakModeDialogKt;
import com.daltedex.stepup.activities.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StreakModeDialogContent implements Function2 {
    public final SettingsFragmentCallbacks callbacks;
    public final SettingsFragmentAction action;
    // Selects which composable body this lambda runs
    public final int mode;

    /**
     * Always fixes mode 3, whatever value the last argument holds.
     */
    public StreakModeDialogContent(SettingsFragmentAction action, SettingsFragmentCallbacks callbacks, int changed) {
        this.mode = 3;
        this.action = action;
        this.callbacks = callbacks;
    }

    /**
     * The byte value is never read. It only gives this overload a signature distinct from the
     * constructor that fixes mode at 3.
     */
    public StreakModeDialogContent(SettingsFragmentAction action, SettingsFragmentCallbacks callbacks, int mode, byte marker) {
        this.mode = mode;
        this.action = action;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int changed = ((Integer) changedArg).intValue();
        Unit unit = Unit.INSTANCE;
        SettingsFragmentCallbacks settingsFragmentCallbacks = this.callbacks;
        SettingsFragmentAction settingsFragmentAction = this.action;
        switch (this.mode) {
            case 0:
                Composer themeComposer = (Composer) composerArg;
                // Passes whether the low two bits of changed differ from 2, plus bit 0, to
                // shouldExecute. For example, changed = 2 gives (false, 0), and changed = 3 gives
                // (true, 1). When shouldExecute returns false, skipToGroupEnd keeps the composer's
                // group structure balanced without running the body.
                if (themeComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ThemeKt.AppTheme(false, ComposableLambdaKt.c(-1142270239, new StreakModeDialogContent(settingsFragmentAction, settingsFragmentCallbacks, 1, (byte) 0), themeComposer), themeComposer, 48);
                } else {
                    themeComposer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer contentComposer = (Composer) composerArg;
                if (contentComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ThemeKt.ContentTheme(ComposableLambdaKt.c(1899197645, new StreakModeDialogContent(settingsFragmentAction, settingsFragmentCallbacks, 2, (byte) 0), contentComposer), contentComposer, 6);
                } else {
                    contentComposer.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer dialogComposer = (Composer) composerArg;
                if (dialogComposer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The end of the chain. The dialog receives the captured action and callbacks
                    // with a flag value of 0.
                    StreakModeDialogKt.StreakModeDialog(settingsFragmentAction, settingsFragmentCallbacks, dialogComposer, 0);
                } else {
                    dialogComposer.skipToGroupEnd();
                }
                return unit;
            default:
                StreakModeDialogKt.StreakModeDialog(settingsFragmentAction, settingsFragmentCallbacks, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
