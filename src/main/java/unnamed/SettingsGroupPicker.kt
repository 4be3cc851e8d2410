/*
 * Runs with the user's groups and an int type once they are loaded for the settings group action
 * named by key. An empty list shows a cancelable alert whose title and message depend on whether
 * type is 0. Otherwise the groups become options in a new OptionsBottomSheet, and its picks go to
 * GroupOptionSelectedLambda along with the same list, key and view model.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.activities.SettingsActivityViewModel
import com.daltedex.stepup.bottomsheet.OptionVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheet
import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.fragments.settings.SettingsFragment

/**
 * Gets the user's groups (groups, count) for a group setting [key] of the settings screen: offers
 * them in an options sheet, or tells that there is none.
 */
class SettingsGroupPicker(
    val fragment: SettingsFragment,
    val key: String,
    val viewModel: SettingsActivityViewModel,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val groups = p1 as List<*>
        val type = p2 as Int

        if (groups.isEmpty()) {
            val builder = AlertDialog.Builder(fragment.requireContext(), 2131951917)
            builder.setTitle(if (type == 0) 2131886997 else 2131887005)
            builder.setMessage(if (type == 0) 2131886996 else 2131887004)
            builder.setCancelable(true)
            builder.setPositiveButton(2131886128, null)
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(true)
            fragment.showAlertDialog(dialog)
        } else {
            // Group exports with two or more groups get an extra option with id -1
            val includeAllGroups = key == "export_group_data" && groups.size >= 2
            val options = buildList {
                if (includeAllGroups) {
                    add(OptionVo(-1, fragment.getString(2131886159)))
                }
                addAll(
                    groups.mapIndexedNotNull { index, item ->
                        val group = item as GroupWithUserCount
                        // Option ids are list indexes, and groups with a null name are dropped
                        // without renumbering: for names A, null, C the ids are 0 and 2, so an id
                        // still points back into groups.
                        group.userGroup.name?.let { OptionVo(index, it) }
                    }
                )
            }
            val sheet = OptionsBottomSheet(
                null,
                null,
                options,
                GroupOptionSelectedLambda(fragment, includeAllGroups, groups, key, viewModel)
            )
            // A sheet still held from an earlier call is dismissed before it is replaced, so only
            // the newest stays shown.
            val currentSheet = fragment.optionsBottomSheet
            if (currentSheet != null) {
                currentSheet.dialog?.dismiss()
            }
            fragment.optionsBottomSheet = sheet
            sheet.show(fragment.requireContext())
        }
    }
}
