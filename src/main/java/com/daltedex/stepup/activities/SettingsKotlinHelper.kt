package com.daltedex.stepup.activities

import com.daltedex.stepup.database.entity.GroupWithUserCount
import com.daltedex.stepup.fragments.settings.SettingsFragment
import unnamed.SettingsGroupPicker

fun SettingsFragment.loadUserGroups(appId: String, viewModel: SettingsActivityViewModel) {
    // One dispatcher instance gets the groups, or an empty list when the load fails.
    val loadUserGroupsDispatcher = SettingsGroupPicker(this, appId, viewModel)
    // Runs on viewModelScope, so the load is cancelled when the view model is cleared.
    viewModel.getUserGroups(appId, loadUserGroupsDispatcher)
}

/**
 * Runs the group setting [key] (invite_to_group, manage_group_settings, export_group_data,
 * leave_group): the user's groups that the setting allows are offered in a sheet, and the one
 * picked gets it. No group is picked beforehand on this tab, so [selectedGroup] only rides along.
 */
fun SettingsFragment.handleGroupOption(key: String, selectedGroup: GroupWithUserCount?) {
    loadUserGroups(key, settingsViewModel)
}
