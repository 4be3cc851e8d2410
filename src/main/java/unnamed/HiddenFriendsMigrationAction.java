/*
 * Turns a HiddenFriendsMigrationViewModel action into a no-argument callback that returns Unit,
 * with the action fixed by the variant at construction. The two resetting variants write uiState
 * in a loop that re-reads the state until h accepts the pair, and only then call the view model.
 */
package unnamed;

import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationResult;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationUIState;
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Variant 0 triggers an update, 1 resets the state and then updates, 2 resets the state and then
 * finishes with CANCELED, and any other value reloads people.
 */
public final class HiddenFriendsMigrationAction implements Function0 {
    public final HiddenFriendsMigrationViewModel viewModel;
    public final int variant;

    public HiddenFriendsMigrationAction(HiddenFriendsMigrationViewModel hiddenFriendsMigrationViewModel, int i) {
        this.variant = i;
        this.viewModel = hiddenFriendsMigrationViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MutableStateFlow mutableStateFlow;
        Object value;
        int kind = variant;
        Unit unit = Unit.INSTANCE;
        HiddenFriendsMigrationViewModel hiddenFriendsMigrationViewModel = this.viewModel;
        switch (kind) {
            case 0:
                hiddenFriendsMigrationViewModel.onUpdateClick();
                return unit;
            case 1:
                // Each pass re-reads uiState, so a retry builds the copy from the latest value
                // rather than a stale one.
                do {
                    mutableStateFlow = hiddenFriendsMigrationViewModel.uiState;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.h(value, HiddenFriendsMigrationUIState.copy$default((HiddenFriendsMigrationUIState) value, false, null, null, false, false, 15)));
                // onUpdateClick runs only after the reset has been written.
                hiddenFriendsMigrationViewModel.onUpdateClick();
                return unit;
            case 2:
                do {
                    mutableStateFlow = hiddenFriendsMigrationViewModel.uiState;
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.h(value, HiddenFriendsMigrationUIState.copy$default((HiddenFriendsMigrationUIState) value, false, null, null, false, false, 15)));
                // This is the same reset as variant 1, after which the screen finishes with
                // CANCELED instead of updating.
                hiddenFriendsMigrationViewModel.finishWith(HiddenFriendsMigrationResult.Outcome.CANCELED);
                return unit;
            default:
                // Unlike variants 1 and 2, no reset of uiState comes before this call.
                hiddenFriendsMigrationViewModel.loadPeople();
                return unit;
        }
    }
}
