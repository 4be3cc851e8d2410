package com.daltedex.stepup.activities.hiddenfriends;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.base.adapters.ui.CommonAlerts;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.network.NetworkModule;
import com.daltedex.stepup.stepmodel.friends.FriendRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnhideFriendAction implements Function0 {
    public final HiddenFriendsViewModel viewModel;
    public final FriendRef friend;

    public UnhideFriendAction(HiddenFriendsViewModel viewModel, FriendRef friend) {
        this.viewModel = viewModel;
        this.friend = friend;
    }

    @Override
    public final Object invoke() {
        HiddenFriendsViewModel viewModel = this.viewModel;
        HiddenFriendsUIState state = (HiddenFriendsUIState) viewModel.uiState.getValue();
        // Does nothing unless the state is ready and no request is running. This way repeated taps
        // cannot start a second unhide while loading is set.
        if (state.isReady() && !state.loading) {
            FriendRef friend = this.friend;
            // The local bot is unhidden without a network call
            if ("local_yb_id".equals(friend.getId())) {
                CoroutineExtensionsKt.launchLogged(ViewModelKt.getViewModelScope(viewModel), new HiddenFriendsViewModel$unhideYesterdayBot$1(viewModel, friend, null),
                        LoggingTag.APP, "unhideYesterdayBot");
            } else if (!NetworkModule.isConnected()) {
                StepUpApplication application = AppModule.application;
                viewModel.showAlert(CommonAlerts.noConnection(AppModule.getContext()));
            } else {
                // Loading is set before the launch, so the guard above already rejects further
                // taps while the request runs.
                viewModel.setLoading(true);
                CoroutineExtensionsKt.launchCatching(ViewModelKt.getViewModelScope(viewModel), new HiddenFriendsViewModel$unhide$1(viewModel, friend, null),
                        new HiddenFriendsViewModel$unhide$2(viewModel, null));
            }
        }
        return Unit.INSTANCE;
    }
}
