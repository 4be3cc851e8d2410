package com.daltedex.stepup.activities.blockedpeople;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.base.adapters.ui.CommonAlerts;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.stepmodel.friends.FriendRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Click handler that unblocks one friend from the blocked-people screen. It returns Unit so it can
 * be passed wherever a Kotlin () -> Unit is expected.
 */
public final class UnblockFriendAction implements Function0 {
    public final BlockedPeopleViewModel viewModel;
    public final FriendRef friend;

    public UnblockFriendAction(BlockedPeopleViewModel blockedPeopleViewModel, FriendRef friendRef) {
        this.viewModel = blockedPeopleViewModel;
        this.friend = friendRef;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BlockedPeopleViewModel blockedPeopleViewModel = this.viewModel;
        MutableStateFlow stateFlow = blockedPeopleViewModel.uiState;
        BlockedPeopleUIState value = (BlockedPeopleUIState) stateFlow.getValue();
        // The tap is ignored unless the screen is idle and no unblock is already running, so
        // repeated taps start at most one request.
        if (value.isIdle() && !value.isUnblocking) {
            // When offline, only an alert is shown and the state is left untouched, so the user
            // can tap again later.
            if (!NetworkModule.isNetworkAvailable()) {
                StepUpApplication stepUpApplication = AppModule.context;
                blockedPeopleViewModel.showAlert(CommonAlerts.createAlert(AppModule.getApplicationContext()));
            } else {
                // Retry until the unblocking flag is set atomically
                Object current;
                while (!stateFlow.compareAndSet(current = stateFlow.getValue(),
                        BlockedPeopleUIState.copy$default((BlockedPeopleUIState) current, null, null, true, null, null, 55))) {}
                // The flag is set before the launch, so a second tap that arrives while the job is
                // starting already sees isUnblocking.
                CoroutineExtensionsKt.launchIO(ViewModelKt.a(blockedPeopleViewModel), new BlockedPeopleViewModel$unblock$2(this.friend, blockedPeopleViewModel, null), new BlockedPeopleViewModel$unblock$3(blockedPeopleViewModel, null));
            }
        }
        return Unit.INSTANCE;
    }
}
