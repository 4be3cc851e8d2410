/*
 * Handles an unhide request for one friend, and does nothing unless the view model's UI state is
 * idle and not already unhiding. A friend with id "local_yb_id" goes through unhideYesterdayBot
 * under the global exception handler. With no network, the no-network alert is shown. Any other
 * friend sets loading and runs unhideFriend, and failures go to handleUnhideError.
 */
package com.daltedex.stepup.activities.hiddenfriends;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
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
        HiddenFriendsUIState state = viewModel.getUiStateFlow().getValue();
        // A second tap while an unhide is running, or while the state is not idle, is ignored.
        if (state.isIdle() && !state.isUnhiding()) {
            FriendRef friend = this.friend;
            // The local bot is unhidden without a network call
            if ("local_yb_id".equals(friend.getId())) {
                CoroutineExtensionsKt.launchIOWithGlobalExceptionHandler(ViewModelKt.getViewModelScope(viewModel),
                        (scope, continuation) -> viewModel.unhideYesterdayBot(friend, continuation), LoggingTag.APP, "unhideYesterdayBot");
            } else if (!NetworkModule.INSTANCE.isNetworkAvailable()) {
                viewModel.showAlert(CommonAlerts.INSTANCE.noNetworkAlert(AppModule.getApplicationContext()));
            } else {
                // Only this path sets loading; the local and no-network paths leave it as it is.
                viewModel.setLoading(true);
                CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                        (scope, continuation) -> viewModel.unhideFriend(friend, continuation),
                        (scope, throwable, continuation) -> {
                            viewModel.handleUnhideError(throwable);
                            return Unit.INSTANCE;
                        });
            }
        }
        return Unit.INSTANCE;
    }
}
