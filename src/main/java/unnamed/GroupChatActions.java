/*
 * Runs one step of the group chat screen, chosen by an action id. The steps are clearing or
 * setting the loading flag, handing the current group id to the groups state and switching to the
 * HOME tab, posting a toast or a confirm dialog through the view model, and finishing the
 * activity. Each instance holds only the activity and its id. invoke reads view model state when
 * it is called, not when the instance is built, so a callback created early still sees the latest
 * group id and name.
 */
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
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogDefaults;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;
import com.daltedex.stepup.base.adapters.ui.ShowAlertDismissAction;
import com.daltedex.stepup.fragments.v2.GroupsState;
import com.daltedex.stepup.navigation.MainTab;
import com.daltedex.stepup.navigation.MainTabNavigator;
import com.daltedex.stepup.network.NetworkModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One no-argument callback type shared by many actions of the group chat screen. actionId picks
 * the action and every branch returns Unit. Ids 0 to 4 and 14 each have a branch, and any other id
 * turns loading on.
 */
public final class GroupChatActions implements Function0 {
    /**
     * Fixed at construction and used only by the switch in invoke, so two instances with the same
     * id always behave the same.
     */
    public final int actionId;
    public final GroupChatActivity activity;

    public GroupChatActions(GroupChatActivity groupChatActivity, int actionId) {
        this.actionId = actionId;
        this.activity = groupChatActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        GroupChatActivity groupChatActivity = this.activity;
        switch (this.actionId) {
            case 0:
                // Id 0 is the only branch that clears loading, while every unmatched id, such as 5
                // or 13, sets it.
                groupChatActivity.getViewModel().setLoading(false);
                return Unit.INSTANCE;
            // The group id comes from the input state's value at call time, so it reflects the
            // group currently shown.
            case 1:
                // The group is requested before the switch to the HOME tab, so it is in place when
                // navigation starts.
                GroupsState.INSTANCE.navigateToGroup("GroupChat:leaderboard", groupChatActivity.getViewModel().getInputState().getValue().getGroupId());
                MainTabNavigator.INSTANCE.navigateToTab(groupChatActivity, MainTab.HOME, null);
                return Unit.INSTANCE;
            case 2:
                GroupChatActivityViewModel viewModel = groupChatActivity.getViewModel();
                // Ids 2 and 3 differ only in the string resource of the toast; both are sent as UI
                // commands, so the screen shows them, not this callback.
                viewModel.sendUICommand(new GroupChatActivityUICommand.ShowToast(ComposeHelpersKt.getStringRes(2131886744)));
                return Unit.INSTANCE;
            case 3:
                GroupChatActivityViewModel viewModel2 = groupChatActivity.getViewModel();
                viewModel2.sendUICommand(new GroupChatActivityUICommand.ShowToast(ComposeHelpersKt.getStringRes(2131886251)));
                return Unit.INSTANCE;
            case 4:
                GroupChatActivityViewModel viewModel3 = groupChatActivity.getViewModel();
                Object[] objArr = new Object[1];
                // The group name is the single format argument of the dialog's first string. It is
                // read from mutableInputState directly, while id 1 goes through getInputState.
                objArr[0] = viewModel3.mutableInputState.getValue().getGroupName();
                GroupChatActionRunner groupChatActionRunner = new GroupChatActionRunner(viewModel3, 4);
                // Strings are resolved on the application context from AppModule, not on the
                // activity.
                Context applicationContext = AppModule.getApplicationContext();
                // The runner built with id 4 is the dialog's positive action; everything else
                // keeps its default.
                viewModel3.sendUICommand(new GroupChatActivityUICommand.ShowAlert(new ComposeAlertDialogVo(applicationContext.getString(2131886598, objArr), applicationContext.getString(2131886597), applicationContext.getString(2131886113), ShowAlertDismissAction.DISMISS.INSTANCE, groupChatActionRunner, ComposeAlertDialogDefaults.INSTANCE.getDefaultButtonColorRes(), applicationContext.getString(2131886387), ShowAlertDismissAction.DISMISS.INSTANCE, null, ComposeAlertDialogDefaults.INSTANCE.getDefaultButtonColorRes(), ShowAlertDismissAction.DISMISS.INSTANCE, true, true)));
                return Unit.INSTANCE;
            case 14:
                // Id 14 closes the screen and makes no view model call.
                groupChatActivity.finish();
                return Unit.INSTANCE;
            default:
                groupChatActivity.getViewModel().setLoading(true);
                return Unit.INSTANCE;
        }
    }
}
