package com.daltedex.stepup.activities;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.base.adapters.ui.CommonAlerts;
import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.friends.ui.BlockedProfileUiState;
import com.daltedex.stepup.network.NetworkModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import unnamed.CaseDispatchAction;
import unnamed.FriendActionAnalyticsLambda;
import unnamed.ProfileFetchCallback;

/**
 * Packs a SecondaryActivity instance and a payload, with an Int identifying the invoked logic
 *
 */
public final class ActivityActionFunction implements Function0 {
    /**
     * 0 means unblock, 1 hide, 2 unfriend and 3 block, each needing a ComparisonAndChatActivity
     * and the matching Confirm payload. Any other value fetches the profile, needing an
     * EditProfileActivity and a ProfileFetchCallback. A mismatch fails at the cast.
     */
    public final int actionType;
    public final SecondaryActivity activity;
    public final Object payload;

    public ActivityActionFunction(SecondaryActivity activity, Object payload, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.payload = payload;
    }

    /**
     * Always returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch (actionType) {
            case 0: {
                Unit unit = Unit.INSTANCE;
                ComparisonAndChatActivityViewModel model = ((ComparisonAndChatActivity) activity).getViewModel();
                String personName = ((ComparisonAndChatActivityUICommand.ConfirmUnblock) payload).getPersonName();
                ComparisonAndChatActivityInputState inputState = (ComparisonAndChatActivityInputState) model.getInputState().getValue();
                // Ignores the request unless the person is blocked by me and no unblock is already
                // running, so repeated confirms send only one request.
                if (!model.getUiState().getValue().getBlockedProfileInfo().isBlockedByMe()
                        || model.getUiState().getValue().getBlockedProfileInfo().isUnblocking()) {
                    return unit;
                }
                // Without a network, it returns before setting the flag, so a later confirm can
                // try again.
                if (!NetworkModule.isNetworkAvailable()) {
                    model.getCommands().y(new ComparisonAndChatActivityUICommand.ShowAlert(CommonAlerts.createAlert(AppModule.getAppContext())));
                    return unit;
                }
                MutableStateFlow uiState = model.getUiState();
                // retry until the unblocking flag is stored atomically
                while (true) {
                    // The value is read again on each pass, so a concurrent state change is not
                    // overwritten by a stale copy.
                    Object previous = uiState.getValue();
                    ComparisonAndChatActivityUiState state = (ComparisonAndChatActivityUiState) previous;
                    BlockedProfileUiState blockedProfileUiState = state.getBlockedProfileInfo();
                    BlockedProfileUiState blockedProfileUiState2 = new BlockedProfileUiState(blockedProfileUiState.getBlockState(), true);
                    if (uiState.compareAndSet(previous, ComparisonAndChatActivityUiState.copy$default(state, false, false, false, false, false, false, blockedProfileUiState2, false, 191))) {
                        // The background work starts only after this thread's compareAndSet
                        // succeeds, so it starts once per accepted confirm.
                        CoroutineExtensionsKt.launchIO(
                                ViewModelKt.getViewModelScope(model),
                                new ComparisonAndChatActivityViewModel$onUnblockConfirmed$2(inputState, personName, model, null),
                                new ComparisonAndChatActivityViewModel$onUnblockConfirmed$3(model, null));
                        break;
                    }
                }
                return unit;
            }
            case 1: {
                Unit unit = Unit.INSTANCE;
                ComparisonAndChatActivityViewModel model = ((ComparisonAndChatActivity) activity).getViewModel();
                String personName = ((ComparisonAndChatActivityUICommand.ConfirmHide) payload).getPersonName();
                ComparisonAndChatActivityInputState inputState = (ComparisonAndChatActivityInputState) model.getInputState().getValue();
                // Same work as HidePersonClickListener. The input state is read when the action is
                // confirmed.
                model.runFriendAction("hide", new FriendActionAnalyticsLambda(inputState, personName, 1),
                        new ComparisonAndChatActivityViewModel$hidePerson$2(inputState, null), true);
                return unit;
            }
            case 2: {
                Unit unit = Unit.INSTANCE;
                ComparisonAndChatActivityViewModel model = ((ComparisonAndChatActivity) activity).getViewModel();
                String personName = ((ComparisonAndChatActivityUICommand.ConfirmUnfriend) payload).getPersonName();
                ComparisonAndChatActivityInputState inputState = (ComparisonAndChatActivityInputState) model.getInputState().getValue();
                model.runFriendAction("unfriend", new FriendActionAnalyticsLambda(inputState, personName, 0),
                        new ComparisonAndChatActivityViewModel$unfriendPerson$2(inputState, null), false);
                return unit;
            }
            case 3: {
                Unit unit = Unit.INSTANCE;
                ComparisonAndChatActivityViewModel model = ((ComparisonAndChatActivity) activity).getViewModel();
                String personName = ((ComparisonAndChatActivityUICommand.ConfirmBlock) payload).getPersonName();
                ComparisonAndChatActivityInputState inputState = (ComparisonAndChatActivityInputState) model.getInputState().getValue();
                // The analytics label depends on friendship at the time of confirmation.
                String label = model.getUiState().getValue().isFriend() ? "BlockFriend"
                        : "BlockNonFriend";
                model.runFriendAction("block", new CaseDispatchAction(inputState, label, personName, 5),
                        new ComparisonAndChatActivityViewModel$blockPerson$2(inputState, null), false);
                return unit;
            }
            default: {
                Unit unit = Unit.INSTANCE;
                // Runs in the activity's lifecycle scope, so it is cancelled when the activity is
                // destroyed.
                BuildersKt.c(LifecycleOwnerKt.getLifecycleScope((EditProfileActivity) activity), null, null,
                        new EditProfileActivity$fetchProfileDetailsFromServer$1((EditProfileActivity) activity, (ProfileFetchCallback) payload, null), 3);
                return unit;
            }
        }
    }
}
