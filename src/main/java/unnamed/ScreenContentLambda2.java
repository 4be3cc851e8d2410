/*
 * Re-invokes one of three small composables with arguments captured at construction: mode 0 calls
 * ChatMenuItem, mode 1 calls SectionHeader, and mode 2, which reaches the default branch, calls
 * StatsHeader. The Composer comes in as the first invoke argument, and the stored changed flags
 * get bit 0 set before updateChangedFlags. The four data fields are slots whose meaning shifts
 * with mode.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;
import com.daltedex.stepup.activities.history.HistoryStats;
import com.daltedex.stepup.activities.history.StatsHeaderKt;
import com.daltedex.stepup.activities.ui.chat.ChatBoxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda2
implements Function2 {
    public final int mode;
    /**
     * The number argument in modes 0 and 2, but the changed flags in mode 1.
     */
    public final int flags2;
    /**
     * The text in modes 0 and 1 and the stats object in mode 2.
     */
    public final Object function0;
    public final Object modifier;
    /**
     * The changed flags in modes 0 and 2; in mode 1 it holds the defaults value instead.
     */
    public final int token;

    public ScreenContentLambda2(int number, String text, Function0 action, int changed) {
        this.mode = 0;
        this.flags2 = number;
        this.function0 = text;
        this.modifier = action;
        this.token = changed;
    }

    public ScreenContentLambda2(HistoryStats stats, int number, Function0 action, int changed) {
        this.mode = 2;
        this.function0 = stats;
        this.flags2 = number;
        this.modifier = action;
        this.token = changed;
    }

    /**
     * Mode 1 stores changed in flags2 and defaults in token, the reverse of how the other
     * constructors use those slots.
     */
    public ScreenContentLambda2(String text, Modifier modifier, int changed, int defaults) {
        this.mode = 1;
        this.function0 = text;
        this.modifier = modifier;
        this.flags2 = changed;
        this.token = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                String text = (String) this.function0;
                Function0 action = (Function0) this.modifier;
                Composer composer = (Composer) composerArg;
                // Example: a stored token of 0 becomes 1 before updateChangedFlags.
                ChatBoxKt.ChatMenuItem(this.flags2, text, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.token | 1));
                return unit;
            }
            case 1: {
                String text = (String) this.function0;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) composerArg;
                GroupChatSettingsComposeKt.SectionHeader(text, modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1), this.token);
                return unit;
            }
            // Handles mode 2, the only other value the constructors set.
            default: {
                HistoryStats stats = (HistoryStats) this.function0;
                Function0 action = (Function0) this.modifier;
                Composer composer = (Composer) composerArg;
                StatsHeaderKt.StatsHeader(stats, this.flags2, action, composer, RecomposeScopeImplKt.updateChangedFlags(this.token | 1));
                return unit;
            }
        }
    }
}
