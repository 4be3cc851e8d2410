package unnamed;

import android.content.Context;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.chat.group.FetchDirection;
import com.daltedex.stepup.activities.chat.group.GroupChatActionRunner;
import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUICommand;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState;
import com.daltedex.stepup.activities.chat.group.GroupChatActivityViewModel;
import com.daltedex.stepup.activities.chat.group.GroupChatInputState;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.fragments.v2.GroupsState;
import com.daltedex.stepup.navigation.MainTab;
import com.daltedex.stepup.navigation.MainTabNavigator;
import com.daltedex.stepup.network.NetworkModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One no-argument callback type shared by many actions of the group chat screen. actionId picks
 * the action and every branch returns Unit. Ids 0 to 14 each have a branch, and any other id turns
 * loading on.
 */
public final class GroupChatActions implements Function0 {
    public final int actionId;
    public final GroupChatActivity activity;

    public GroupChatActions(GroupChatActivity groupChatActivity, int i) {
        this.actionId = i;
        this.activity = groupChatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        GroupChatActivity groupChatActivity = this.activity;
        switch (this.actionId) {
            case 0:
                int stable = GroupChatActivity.$stable;
                // Id 0 turns loading off; the default branch is its counterpart that turns it on.
                groupChatActivity.getViewModel().setLoading(false);
                return unit;
            case 1:
                int stable2 = GroupChatActivity.$stable;
                GroupsState groupsState = GroupsState.INSTANCE;
                // The pending id is set before selectGroup and before the switch to the HOME tab,
                // so both are in place when navigation starts.
                GroupsState.pendingGroupId = ((GroupChatInputState) groupChatActivity.getViewModel().getInputState().getValue()).getGroupId();
                GroupsState.selectGroup("GroupChat:leaderboard", ((GroupChatInputState) groupChatActivity.getViewModel().getInputState().getValue()).getGroupId());
                MainTabNavigator.navigateTo(groupChatActivity, MainTab.HOME, null);
                return unit;
            case 2:
                int stable3 = GroupChatActivity.$stable;
                GroupChatActivityViewModel viewModel = groupChatActivity.getViewModel();
                StepUpApplication application = AppModule.application;
                // Ids 2 and 3 differ only in the string resource shown in the toast.
                viewModel.sendUICommand(new GroupChatActivityUICommand.ShowToast(ComposeRunner.getString(2131886744)));
                return unit;
            case 3:
                int stable4 = GroupChatActivity.$stable;
                GroupChatActivityViewModel viewModel2 = groupChatActivity.getViewModel();
                StepUpApplication application2 = AppModule.application;
                viewModel2.sendUICommand(new GroupChatActivityUICommand.ShowToast(ComposeRunner.getString(2131886251)));
                return unit;
            case 4:
                int stable5 = GroupChatActivity.$stable;
                GroupChatActivityViewModel viewModel3 = groupChatActivity.getViewModel();
                Object[] objArr = new Object[1];
                StepUpApplication application3 = AppModule.application;
                // The current group name is the single format argument of the dialog title string.
                objArr[0] = ((GroupChatInputState) viewModel3.mutableInputState.getValue()).getGroupName();
                GroupChatActionRunner groupChatActionRunner = new GroupChatActionRunner(viewModel3, 4);
                Context applicationContext = AppModule.getApplicationContext();
                // The runner built with id 4 is handed to the dialog. Mask 8072 has bits 3 and 7
                // to 12 set, so those parameters take their defaults, while the null in position 6
                // is passed as given.
                viewModel3.sendUICommand(new GroupChatActivityUICommand.ShowAlert(new ComposeAlertDialogVo(applicationContext.getString(2131886598, objArr), applicationContext.getString(2131886597), applicationContext.getString(2131886113), null, groupChatActionRunner, applicationContext.getString(2131886387), null, null, false, false, 8072)));
                return unit;
            case 5:
                int stable6 = GroupChatActivity.$stable;
                MutableStateFlow<GroupChatInputState> mutableInputState = groupChatActivity.getViewModel().mutableInputState;
                // In copy$default a set mask bit keeps the current field. 12287 leaves only bit 12
                // clear, so only the thirteenth argument, null, replaces its field.
                mutableInputState.setValue(GroupChatInputState.copy$default((GroupChatInputState) mutableInputState.getValue(), null, null, false, false, false, false, false, null, null, null, null, null, 12287));
                return unit;
            case 6:
                int stable7 = GroupChatActivity.$stable;
                MutableStateFlow<GroupChatActivityUIState> mutableUiState = groupChatActivity.getViewModel().mutableUiState;
                // -536870913 has every bit set except bit 29, so only the thirtieth argument,
                // null, is applied and all other UI state is kept.
                mutableUiState.setValue(GroupChatActivityUIState.copy$default((GroupChatActivityUIState) mutableUiState.getValue(), null, false, false, null, null, false, false, null, null, false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -536870913));
                return unit;
            case 7:
                int stable8 = GroupChatActivity.$stable;
                groupChatActivity.getViewModel().attachmentHandler.release();
                return unit;
            case 8:
                int stable9 = GroupChatActivity.$stable;
                // Ids 8 and 9 both just clear the current alert.
                groupChatActivity.getViewModel().clearAlert();
                return unit;
            case 9:
                int stable10 = GroupChatActivity.$stable;
                groupChatActivity.getViewModel().clearAlert();
                return unit;
            case 10:
                int stable11 = GroupChatActivity.$stable;
                MutableStateFlow<GroupChatActivityUIState> mutableUiState2 = groupChatActivity.getViewModel().mutableUiState;
                // -1793 clears bits 8 to 10, so the ninth to eleventh arguments ("", false, null)
                // replace their fields and the rest are kept.
                mutableUiState2.setValue(GroupChatActivityUIState.copy$default((GroupChatActivityUIState) mutableUiState2.getValue(), null, false, false, null, null, false, false, null, "", false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -1793));
                return unit;
            case 11:
                int stable12 = GroupChatActivity.$stable;
                MutableStateFlow<GroupChatActivityUIState> mutableUiState3 = groupChatActivity.getViewModel().mutableUiState;
                mutableUiState3.setValue(GroupChatActivityUIState.copy$default((GroupChatActivityUIState) mutableUiState3.getValue(), null, false, false, null, null, false, false, null, null, true, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -1025));
                return unit;
            case 12:
                int stable13 = GroupChatActivity.$stable;
                GroupChatActivityViewModel viewModel4 = groupChatActivity.getViewModel();
                // When offline, no fetch is made. The user gets a toast, and the sixth UI field is
                // set to false, since mask -33 clears only bit 5.
                if (!NetworkModule.isNetworkAvailable()) {
                    StepUpApplication application4 = AppModule.application;
                    viewModel4.sendUICommand(new GroupChatActivityUICommand.ShowToast(ComposeRunner.getString(2131886979)));
                    MutableStateFlow<GroupChatActivityUIState> mutableUiState4 = viewModel4.mutableUiState;
                    mutableUiState4.setValue(GroupChatActivityUIState.copy$default((GroupChatActivityUIState) mutableUiState4.getValue(), null, false, false, null, null, false, false, null, null, false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -33));
                } else {
                    // When online, older messages are fetched, and the string tags the call as
                    // coming from pull to refresh.
                    viewModel4.fetchMessages(FetchDirection.OLD.INSTANCE, "onPullToRefresh");
                }
                return unit;
            case 13:
                int stable14 = GroupChatActivity.$stable;
                MutableStateFlow<GroupChatActivityUIState> mutableUiState5 = groupChatActivity.getViewModel().mutableUiState;
                // -129 clears only bit 7, so only the eighth argument, null, replaces its field.
                mutableUiState5.setValue(GroupChatActivityUIState.copy$default((GroupChatActivityUIState) mutableUiState5.getValue(), null, false, false, null, null, false, false, null, null, false, null, false, false, false, null, null, false, false, 0, false, null, null, null, false, null, null, false, null, null, null, -129));
                return unit;
            case 14:
                int stable15 = GroupChatActivity.$stable;
                // Id 14 closes the screen.
                groupChatActivity.finish();
                return unit;
            default:
                int stable16 = GroupChatActivity.$stable;
                groupChatActivity.getViewModel().setLoading(true);
                return unit;
        }
    }
}
