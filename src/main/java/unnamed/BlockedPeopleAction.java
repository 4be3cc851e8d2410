/*
 * Packages one deferred action for a row on the blocked-people screen: the view model, friend
 * reference and an integer action code are captured at construction, and invoke() later picks a
 * branch by that code. Code 1 asks for an unblock confirmation alert, and every other code sends
 * an OpenProfile command for the friend through the view model's event channel.
 */
package unnamed;

import android.content.Context;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleUICommand;
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleUIState;
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleViewModel;
import com.daltedex.stepup.activities.blockedpeople.UnblockFriendAction;
import com.daltedex.stepup.friends.FriendActionAlerts;
import com.daltedex.stepup.stepmodel.friends.FriendRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements Kotlin's Function0, so an instance can be handed over wherever a no-argument callback
 * is expected.
 */
public final class BlockedPeopleAction implements Function0 {
    public final int action;
    public final BlockedPeopleViewModel viewModel;
    public final FriendRef friendRef;

    public BlockedPeopleAction(BlockedPeopleViewModel blockedPeopleViewModel, FriendRef friendRef, int i) {
        this.action = i;
        this.viewModel = blockedPeopleViewModel;
        this.friendRef = friendRef;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.viewModel.eventChannel.y(new BlockedPeopleUICommand.OpenProfile(this.friendRef));
                break;
            case 1:
                BlockedPeopleViewModel blockedPeopleViewModel = this.viewModel;
                BlockedPeopleUIState value = (BlockedPeopleUIState) blockedPeopleViewModel.uiState.getValue();
                // The alert is built only when the current UI state has content and isBusy is
                // false; in any other state this branch does nothing and invoke just returns Unit.
                if (value.hasContent() && !value.isBusy) {
                    StepUpApplication application = AppModule.application;
                    Context context = AppModule.getApplicationContext();
                    FriendRef ref = this.friendRef;
                    // The UnblockFriendAction built here captures the same view model and friend,
                    // and is handed to the alert builder as the alert's action.
                    blockedPeopleViewModel.showAlert(FriendActionAlerts.buildAlert(context, ref, null, true, true, new UnblockFriendAction(blockedPeopleViewModel, ref)));
                }
                break;
            // Any code other than 0 and 1 lands here and behaves exactly like case 0, so for
            // example -1 or 7 both open the profile.
            default:
                this.viewModel.eventChannel.y(new BlockedPeopleUICommand.OpenProfile(this.friendRef));
                break;
        }
        return Unit.INSTANCE;
    }
}
