/*
 * Actions on the hidden friends view model, selected by action. Action 0 runs only when the
 * feature check passes. It tries to reset the stored migration, refreshes the migration-done value
 * in the UI state, calls fetchHiddenFriends and shows an alert reporting whether the reset
 * happened. Action 1 and every other value just call fetchHiddenFriends.
 */
package unnamed;

import android.content.Context;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsUIState;
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsViewModel;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogDefaults;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.base.adapters.ui.ShowAlertDismissAction;
import com.daltedex.stepup.friends.HiddenFriendsMigration;
import com.daltedex.stepup.pref.AppPref;
import com.daltedex.stepup.user.UserRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class HiddenFriendsAction implements Function0 {
    public final int action;
    public final HiddenFriendsViewModel viewModel;

    public HiddenFriendsAction(HiddenFriendsViewModel hiddenFriendsViewModel, int action) {
        this.action = action;
        this.viewModel = hiddenFriendsViewModel;
    }

    @Override
    public final Object invoke() {
        String message;
        String string;
        switch (this.action) {
            case 0:
                if (AppModule.isFeatureEnabled()) {
                    HiddenFriendsMigration hiddenFriendsMigration = HiddenFriendsMigration.INSTANCE;
                    // This stays false unless every condition inside the lock holds, and it
                    // decides which of the two alert messages is shown.
                    boolean resetResult = false;
                    // Clears the stored migration states so the migration can be shown again
                    synchronized (hiddenFriendsMigration) {
                        // The feature check is repeated inside the lock. The reset then needs the
                        // migration not to be running and a logged-in user, and it clears both the
                        // stored JSON and the in-memory allStates.
                        if (AppModule.isFeatureEnabled()) {
                            boolean running = hiddenFriendsMigration.getRunning();
                            if (!running) {
                                if (UserRepository.isLoggedIn()) {
                                    AppPref.INSTANCE.setHiddenFriendsMigrationStatesJson(null);
                                    HiddenFriendsMigration.allStates = null;
                                    resetResult = true;
                                }
                            }
                        }
                    }
                    MutableStateFlow uiState = this.viewModel.get_uiState();
                    // Compare-and-set loop: each pass reads the current state and builds a copy
                    // that differs only in the migration-done value. If another writer replaced
                    // the state in between, the pass retries, so concurrent updates are not
                    // overwritten.
                    while (true) {
                        Object current = uiState.getValue();
                        HiddenFriendsUIState it = (HiddenFriendsUIState) current;
                        HiddenFriendsMigration hiddenFriendsMigration2 = HiddenFriendsMigration.INSTANCE;
                        if (uiState.compareAndSet(current, it.copy(it.isLoading(), it.getMessagingState(), it.getPeople(), it.isUnhiding(), hiddenFriendsMigration2.isMigrationDone(), it.getShowResetMigration(), it.getOptionsBottomSheetV2Vo(), it.getComposeAlertDialogVo()))) {
                            break;
                        }
                    }
                    // This runs whether or not the reset succeeded, and the alert below is
                    // likewise shown in both cases.
                    this.viewModel.fetchHiddenFriends();
                    Context context = AppModule.getApplicationContext();
                    if (resetResult) {
                        string = "Migration state reset. Hide someone from the leaderboard (old hide), then relaunch the app to see the migration screen.";
                    } else {
                        string = "Couldn't reset: sign in first, or wait for the migration screen / popup to close.";
                    }
                    message = string;
                    // The alert carries the chosen message, a button label from a string resource,
                    // DISMISS actions and the default button color.
                    this.viewModel.showAlert(new ComposeAlertDialogVo(null, message, context.getString(2131887053), ShowAlertDismissAction.DISMISS.INSTANCE, null, ComposeAlertDialogDefaults.INSTANCE.getDefaultButtonColorRes(), null, ShowAlertDismissAction.DISMISS.INSTANCE, null, ComposeAlertDialogDefaults.INSTANCE.getDefaultButtonColorRes(), ShowAlertDismissAction.DISMISS.INSTANCE, true, true));
                }
                return Unit.INSTANCE;
            case 1:
                this.viewModel.fetchHiddenFriends();
                return Unit.INSTANCE;
            default:
                this.viewModel.fetchHiddenFriends();
                return Unit.INSTANCE;
        }
    }
}
