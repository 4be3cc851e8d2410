package com.daltedex.stepup.activities

import com.daltedex.stepup.fragments.settings.SettingsFragment
import unnamed.ScreenContentLambda

fun SettingsFragment.loadUserGroups(appId: String, viewModel: SettingsActivityViewModel) {
    // One dispatcher instance gets the groups, or an empty list when the load fails.
    val loadUserGroupsDispatcher: ScreenContentLambda = ScreenContentLambda(this, appId, viewModel, 19)
    // Runs on viewModelScope, so the load is cancelled when the view model is cleared.
    viewModel.getUserGroups(appId, loadUserGroupsDispatcher)
}
