/*
 * Dispatches a pick from an options bottom sheet shown by SettingsFragment. The first argument,
 * the position, is never read; the second must be an OptionVo and the third a BottomSheetDialog,
 * or the casts throw. The sheet is dismissed before the id is checked, so it closes even for ids
 * outside 1 to 5, which do nothing else.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.daltedex.stepup.activities.SettingsKotlinHelperKt;
import com.daltedex.stepup.bottomsheet.OptionVo;
import com.daltedex.stepup.fragments.settings.SettingsFragment;
import com.daltedex.stepup.utlities.AppUtils;

import kotlin.jvm.functions.Function3;

/**
 * An option of the settings tab's group options sheet (position, option, sheet): the sheet closes;
 * renaming opens the settings page of a group picked, the others run their group setting for
 * fragment.selectedGroup.
 */
public final class GroupOptionsSheetAction implements Function3 {
    public final SettingsFragment receiver;

    public GroupOptionsSheetAction(SettingsFragment fragment) {
        this.receiver = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        SettingsFragment fragment = this.receiver;
        OptionVo option = (OptionVo) p2;
        ((BottomSheetDialog) p3).dismiss();
        int optionId = option.getId();
        // Id 1 does not use selectedGroup; ids 2 to 5 pass selectedGroup as it is read at tap
        // time, and only the key string differs between them.
        if (optionId == 1) {
            AppUtils.openScreen(fragment.requireActivity(), "Settings", new CallbackDispatcher(13));
        } else if (optionId == 2) {
            SettingsKotlinHelperKt.handleGroupOption(fragment, "invite_to_group", fragment.selectedGroup);
        } else if (optionId == 3) {
            SettingsKotlinHelperKt.handleGroupOption(fragment, "manage_group_settings", fragment.selectedGroup);
        } else if (optionId == 4) {
            SettingsKotlinHelperKt.handleGroupOption(fragment, "export_group_data", fragment.selectedGroup);
        } else if (optionId == 5) {
            SettingsKotlinHelperKt.handleGroupOption(fragment, "leave_group", fragment.selectedGroup);
        }
        return null;
    }
}
