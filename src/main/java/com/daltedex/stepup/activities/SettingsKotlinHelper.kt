package com.daltedex.stepup.activities

import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.fragments.settings.SettingsFragment
import unnamed.ScreenContentLambda

fun SettingsFragment.loadUserGroups(appId: String, viewModel: SettingsActivityViewModel) {
    // One dispatcher instance is shared by the request and its error handler.
    val loadUserGroupsDispatcher: ScreenContentLambda = ScreenContentLambda(fragment = this, appId, viewModel, 19)
    val request = GetUserGroupsRequest(appId, loadUserGroupsDispatcher)
    val errorHandler = GetUserGroupsErrorHandler(loadUserGroupsDispatcher)
    // Runs on viewModelScope, so the load is cancelled when the view model is cleared.
    viewModel.viewModelScope.launchIO(request, errorHandler)
}
