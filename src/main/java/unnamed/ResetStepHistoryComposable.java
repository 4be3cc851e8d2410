/*
 * Replays one of three reset step history composables with a captured UI state and two callbacks.
 * Kind 0 comes from the three-argument constructor and honours the incoming flags. It calls
 * composer.r with bits derived from them, then either composes ResetStepHistoryScreen with flags 0
 * or skips the group. Kinds 1 and 2 and any other value ignore the incoming flags. They call
 * ResetStepHistoryContent, ResetStepHistoryScreen or ResetStepHistoryRoute respectively, always
 * with flags from updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryScreenComposeKt;
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composes one of the reset step history composables with the captured state and callbacks;
 * kind selects which one.
 */
public final class ResetStepHistoryComposable implements Function2 {
    public final int kind;
    public final ResetStepHistoryUiState state;
    public final Function0 onReset;
    public final Function0 onBack;

    public ResetStepHistoryComposable(ResetStepHistoryUiState state,
                               Function0 onReset, Function0 onBack) {
        // The three-argument form always yields kind 0, the only branch that can skip composition.
        this.kind = 0;
        this.state = state;
        this.onReset = onReset;
        this.onBack = onBack;
    }

    public ResetStepHistoryComposable(ResetStepHistoryUiState state,
                               Function0 onReset, Function0 onBack, int ignored, int kind) {
        this.kind = kind;
        this.state = state;
        this.onReset = onReset;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        Integer $changed = (Integer) p2;
        switch (kind) {
            case 0: {
                ResetStepHistoryUiState state = this.state;
                Function0 onReset = this.onReset;
                Function0 onBack = this.onBack;
                int $changed1 = $changed.intValue();
                // The two arguments are bit 0 of the flags and whether the low two bits differ
                // from 0b10: 2 gives 0 and false, 3 gives 1 and true. On false,
                // skipToGroupEnd is called instead of composing.
                if (composer.r($changed1 & 0x1, ($changed1 & 0x3) != 0x2)) {
                    // Passes 0 as the changed flags instead of anything derived from the incoming
                    // value.
                    ResetStepHistoryScreenComposeKt.ResetStepHistoryScreen(state, onReset, onBack, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ResetStepHistoryUiState state = this.state;
                Function0 onReset = this.onReset;
                Function0 onBack = this.onBack;
                int $changed1 = $changed.intValue();
                // $changed1 is read but not used. The flags come from the constant 1 alone.
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                ResetStepHistoryScreenComposeKt.ResetStepHistoryContent(state, onReset, onBack, composer, i);
                return Unit.INSTANCE;
            }
            case 2: {
                ResetStepHistoryUiState state = this.state;
                Function0 onReset = this.onReset;
                Function0 onBack = this.onBack;
                int $changed1 = $changed.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                // This reaches the same screen as kind 0 but never skips and passes different
                // flags.
                ResetStepHistoryScreenComposeKt.ResetStepHistoryScreen(state, onReset, onBack, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                ResetStepHistoryUiState state = this.state;
                Function0 onReset = this.onReset;
                Function0 onBack = this.onBack;
                int $changed1 = $changed.intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                // This is reached for kind 3 and any value outside 0 to 2.
                ResetStepHistoryScreenComposeKt.ResetStepHistoryRoute(state, onReset, onBack, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}
