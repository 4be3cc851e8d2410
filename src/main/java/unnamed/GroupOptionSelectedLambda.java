/*
 * Handles a pick in the settings group sheet. Option id -1 opens the group report for all groups.
 * Any other pick maps the position to an entry of the held group list, shifted by one when flag is
 * set, and runs the action named by the stored string: leave, open the group chat screen for
 * management, export, or invite. The sheet is dismissed after every pick, including when the index
 * falls outside the list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltedex.stepup.R;
import com.daltedex.stepup.SingleEventKt;
import com.daltedex.stepup.activities.GroupReportActivity;
import com.daltedex.stepup.activities.SettingsActivityViewModel;
import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.bottomsheet.OptionVo;
import com.daltedex.stepup.database.entity.GroupWithUserCount;
import com.daltedex.stepup.fragments.group.GroupAction;
import com.daltedex.stepup.fragments.group.GroupActionDialog;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.user.UserRepository;
import com.daltedex.stepup.utlities.UserData;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;

/**
 * A group picked in the settings screen's group sheet (position, option, sheet): runs the setting's
 * action for that group, or the report for all groups.
 */
public final class GroupOptionSelectedLambda implements Function3<Integer, OptionVo, BottomSheetDialog, Unit> {
    public final Object host;
    public final boolean flag;
    public final Object payload;
    public final Object handler;
    public final Object callback;

    /**
     * host is the fragment, payload the group list, handler the action name and callback
     * the view model.
     */
    public GroupOptionSelectedLambda(SettingsFragment settingsFragment, boolean flag, List list, String action, SettingsActivityViewModel settingsActivityViewModel) {
        this.host = settingsFragment;
        this.flag = flag;
        this.payload = list;
        this.handler = action;
        this.callback = settingsActivityViewModel;
    }

    @Override
    public final Unit invoke(Integer position, OptionVo optionVo, BottomSheetDialog bottomSheetDialog) {
        SettingsFragment settingsFragment = (SettingsFragment) this.host;
        List list = (List) this.payload;
        String action = (String) this.handler;
        SettingsActivityViewModel settingsActivityViewModel = (SettingsActivityViewModel) this.callback;
        // The arguments are the picked position, its OptionVo and the open sheet.
        int index = position.intValue();
        // getClass() here only dereferences the arguments, so a null option or sheet fails with
        // NullPointerException at this point.
        optionVo.getClass();
        bottomSheetDialog.getClass();
        if (optionVo.getId() == -1) {
            Context contextRequireContext = settingsFragment.requireContext();
            contextRequireContext.getClass();
            // The report opens in all-groups mode through the isAllGroups extra, with no group id.
            Intent intent = new Intent(contextRequireContext, GroupReportActivity.class);
            intent.putExtra("isAllGroups", true);
            settingsFragment.startActivity(intent);
            bottomSheetDialog.dismiss();
        } else {
            // The list may start with an extra leading item.
            if (this.flag) {
                index--;
            }
            // getOrNull returns null for an index outside the list, e.g. position 0 with flag set
            // gives -1; then no action runs but the sheet still closes.
            GroupWithUserCount groupWithUserCount = (GroupWithUserCount) CollectionsKt.getOrNull(list, index);
            if (groupWithUserCount != null) {
                // The action string is compared with equals, so an unknown name with a valid group
                // does nothing except dismiss the sheet.
                if (action.equals("leave_group")) {
                    String loginIdentifier = UserRepository.INSTANCE.getLoginIdentifier();
                    UserData userData = new UserData(Objects.requireNonNull(settingsFragment.requireContext()));
                    String userLoginType = userData.getLoginType();
                    FragmentActivity fragmentActivityRequireActivity = settingsFragment.requireActivity();
                    fragmentActivityRequireActivity.getClass();
                    // Leaving goes through GroupActionDialog in LEAVE mode, given the group, its
                    // member count, and the user's login identifier, login type and name.
                    GroupActionDialog.INSTANCE.show(fragmentActivityRequireActivity, groupWithUserCount.getUserGroup(), groupWithUserCount.getUserCount(), loginIdentifier, userLoginType, userData.getUserName(), GroupAction.LEAVE, new SyncStepsRequest());
                } else if (!action.equals("manage_group_settings")) {
                    if (action.equals("export_group_data")) {
                        String name = groupWithUserCount.getUserGroup().getName();
                        // A null group name becomes the empty string for the report screen.
                        if (name == null) {
                            name = "";
                        }
                        String groupId = groupWithUserCount.getUserGroup().getGroupId();
                        String role = groupWithUserCount.getUserGroup().getRole();
                        // Export is allowed when the role is null or "admin"; any other role gets
                        // a non-cancelable dialog saying only admins can export.
                        if (role == null || role.equals("admin")) {
                            Context contextRequireContext3 = settingsFragment.requireContext();
                            contextRequireContext3.getClass();
                            settingsFragment.startActivity(GroupReportActivity.Companion.newIntent(contextRequireContext3, groupId, name));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.requireContext(), 2131951917);
                            builder.setCancelable(false);
                            builder.setTitle(R.string.only_admins_can_export_data);
                            builder.setMessage(R.string.only_admins_can_export_data_body);
                            builder.setPositiveButton(R.string.okay_btn, new DialogClickHandler2(15));
                            builder.show();
                        }
                    } else if (action.equals("invite_to_group")) {
                        String groupId2 = groupWithUserCount.getUserGroup().getGroupId();
                        // The group id, or the empty string when it is null, is posted as a single
                        // event on the view model's streakModeLiveData.
                        SingleEventKt.postEvent(settingsActivityViewModel.streakModeLiveData, groupId2 != null ? groupId2 : "");
                    }
                } else {
                    String name2 = groupWithUserCount.getUserGroup().getName();
                    String groupId3 = groupWithUserCount.getUserGroup().getGroupId();
                    Context contextRequireContext4 = settingsFragment.requireContext();
                    contextRequireContext4.getClass();
                    // Opens the chat screen for the picked group, passing the empty string for a
                    // missing name.
                    settingsFragment.startActivity(GroupChatActivity.Companion.newIntent(contextRequireContext4, groupId3, name2 == null ? "" : name2, null, true, null, null));
                }
            }
            // Dismissal sits outside the group check so the sheet closes even when no group
            // matched.
            bottomSheetDialog.dismiss();
        }
        return Unit.INSTANCE;
    }
}
