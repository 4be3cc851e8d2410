package com.daltedex.stepup.activities

import com.daltedex.stepup.fragments.settings.SettingsFragment
import unnamed.SettingsGroupPicker

fun SettingsFragment.loadUserGroups(appId: String, viewModel: SettingsActivityViewModel) {
    // One dispatcher instance gets the groups, or an empty list when the load fails.
    val loadUserGroupsDispatcher = SettingsGroupPicker(this, appId, viewModel)
    // Runs on viewModelScope, so the load is cancelled when the view model is cleared.
    viewModel.getUserGroups(appId, loadUserGroupsDispatcher)
}
