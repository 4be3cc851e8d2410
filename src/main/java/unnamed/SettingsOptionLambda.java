package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltedex.stepup.R;
import com.daltedex.stepup.SingleEventKt;
import com.daltedex.stepup.activities.GroupReportActivity;
import com.daltedex.stepup.activities.SettingsActivityViewModel;
import com.daltedex.stepup.activities.chat.group.GroupChatActivity;
import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt;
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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * host, payload, handler and callback are typed Object and cast in invoke. Their types must match
 * the constructor that set mode.
 */
public final class SettingsOptionLambda implements Function3 {
    // 0: toggle menu row item, 1: group option picked in the settings bottom sheet
    public final int mode;
    public final Object host;
    public final boolean flag;
    public final Object payload;
    public final Object handler;
    public final Object callback;

    /**
     * Mode 0: flag is the row's first value and host holds the Boolean. function1 is wrapped
     * before it reaches ToggleMenuRow.
     */
    public SettingsOptionLambda(boolean z, Boolean bool, Function1 function1, Function0 function0, Function0 function02) {
        this.mode = 0;
        this.flag = z;
        this.host = bool;
        this.payload = function1;
        this.handler = function0;
        this.callback = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj4 = this.callback;
        Object obj5 = this.handler;
        Object obj6 = this.payload;
        Object obj7 = this.host;
        switch (i) {
            case 0:
                Boolean bool = (Boolean) obj7;
                Function1 function1 = (Function1) obj6;
                Function0 function0 = (Function0) obj5;
                Function0 function02 = (Function0) obj4;
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Integer) obj3).intValue();
                lazyItemScope.getClass();
                // When flags & 17 equals 16 (bit 4 set, bit 0 clear), the second argument is false
                // and G runs. For example, 16 gives false and 17 gives true.
                if (composer.shouldExecute((iIntValue & 17) != 16, iIntValue & 1)) {
                    boolean zN = composer.changed(function1);
                    Object objZ = composer.rememberedValue();
                    // A new SwitchingCallback2 is made and passed to s only when N(function1) is
                    // true or z returns Composer.Companion.getEmpty(). Otherwise the object from z is
                    // reused.
                    if (zN || objZ == Composer.Companion.getEmpty()) {
                        objZ = new SwitchingCallback2(3, function1);
                        composer.updateRememberedValue(objZ);
                    }
                    GroupChatSettingsComposeKt.ToggleMenuRow(this.flag, bool, (Function1) objZ, function0, function02, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) obj7;
                List list = (List) obj6;
                String str = (String) obj5;
                SettingsActivityViewModel settingsActivityViewModel = (SettingsActivityViewModel) obj4;
                // Mode 1 arguments are the picked position, its OptionVo and the open sheet.
                int iIntValue2 = ((Integer) obj).intValue();
                OptionVo optionVo = (OptionVo) obj2;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) obj3;
                optionVo.getClass();
                bottomSheetDialog.getClass();
                // Option id -1 opens the report for all groups, not for one group.
                if (optionVo.id == -1) {
                    int requestCode = GroupReportActivity.requestCode;
                    Context contextRequireContext = settingsFragment.requireContext();
                    contextRequireContext.getClass();
                    Intent intent = new Intent(contextRequireContext, (Class<?>) GroupReportActivity.class);
                    intent.putExtra("isAllGroups", true);
                    settingsFragment.startActivity(intent);
                    bottomSheetDialog.dismiss();
                } else {
                    // The list may start with an extra leading item.
                    if (this.flag) {
                        // With flag set, position 3 maps to list index 2.
                        iIntValue2--;
                    }
                    GroupWithUserCount groupWithUserCount = (GroupWithUserCount) CollectionsKt.G(iIntValue2, list);
                    // A null group skips the action, but the sheet is still dismissed below.
                    if (groupWithUserCount != null) {
                        // handler holds the action name. Only the four names tested here act, and
                        // any other name just dismisses. It must be non-null, since equals is
                        // called on it.
                        if (str.equals("leave_group")) {
                            UserRepository userRepository = UserRepository.shared;
                            String loginIdentifier = UserRepository.getLoginIdentifier();
                            UserData userData = new UserData(Objects.requireNonNull(settingsFragment.requireContext()));
                            String userLoginType = userData.getUserLoginType();
                            FragmentActivity fragmentActivityRequireActivity = settingsFragment.requireActivity();
                            fragmentActivityRequireActivity.getClass();
                            // Leaving passes the login identifier from UserRepository and the
                            // login type and user name from UserData.
                            GroupActionDialog.show2(fragmentActivityRequireActivity, groupWithUserCount.getUserGroup(), groupWithUserCount.getUserCount(), loginIdentifier, userLoginType, userData.getUserName(), GroupAction.LEAVE, new ProvidedValueFactory(14));
                        } else if (!str.equals("manage_group_settings")) {
                            if (str.equals("export_group_data")) {
                                String name = groupWithUserCount.getUserGroup().getName();
                                if (name == null) {
                                    name = "";
                                }
                                String groupId = groupWithUserCount.getUserGroup().getGroupId();
                                String role = groupWithUserCount.getUserGroup().getRole();
                                // A null role counts as admin. Only a role other than "admin" sees
                                // the refusal dialog.
                                if (role == null || role.equals("admin")) {
                                    int requestCode = GroupReportActivity.requestCode;
                                    Context contextRequireContext3 = settingsFragment.requireContext();
                                    contextRequireContext3.getClass();
                                    settingsFragment.startActivity(GroupReportActivity.Companion.newIntent(contextRequireContext3, groupId, name));
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.requireContext(), 2131951917);
                                    builder.a.m = false;
                                    builder.i(R.string.only_admins_can_export_data);
                                    builder.b(R.string.only_admins_can_export_data_body);
                                    builder.f(R.string.okay_btn, new DialogClickHandler2(15));
                                    builder.j();
                                }
                            } else if (str.equals("invite_to_group")) {
                                String groupId2 = groupWithUserCount.getUserGroup().getGroupId();
                                // A null group id is posted as an empty string.
                                SingleEventKt.postEvent(settingsActivityViewModel.streakModeLiveData, groupId2 != null ? groupId2 : "");
                            }
                        } else {
                            String name2 = groupWithUserCount.getUserGroup().getName();
                            String groupId3 = groupWithUserCount.getUserGroup().getGroupId();
                            int chatRequestCode = GroupChatActivity.requestCode;
                            Context contextRequireContext4 = settingsFragment.requireContext();
                            contextRequireContext4.getClass();
                            // A null group name is passed as an empty string.
                            settingsFragment.startActivity(GroupChatActivity.Companion.newIntentWithDefaults(contextRequireContext4, groupId3, name2 == null ? "" : name2, null, null, 104));
                        }
                    }
                    bottomSheetDialog.dismiss();
                }
                return unit;
        }
    }

    /**
     * Mode 1: host is the fragment, payload the group list, handler the action name and callback
     * the view model.
     */
    public SettingsOptionLambda(SettingsFragment settingsFragment, boolean z, List list, String str, SettingsActivityViewModel settingsActivityViewModel) {
        this.mode = 1;
        this.host = settingsFragment;
        this.flag = z;
        this.payload = list;
        this.handler = str;
        this.callback = settingsActivityViewModel;
    }
}
