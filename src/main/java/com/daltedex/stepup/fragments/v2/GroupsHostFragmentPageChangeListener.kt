/*
 * Reacts to the group pager settling on a page by updating the shared current group and the
 * selected group flow in GroupsState. After the first load, it also records an interstitial ad
 * trigger, saves the last opened group id, and starts a background step sync followed by a group
 * view analytics event. The first handled page after load only publishes the selection.
 * viewModel.isFirstLoad is cleared after any page that passes the ready check resolves to an item.
 */
package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.recordInterstitialAdTrigger
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.core.launchWithDispatcher
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.pref.AppPref
import kotlinx.coroutines.Dispatchers
import unnamed.logWithTag

class GroupsHostFragmentPageChangeListener(private val fragment: GroupsHostFragment) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        with(fragment) {
            // Page callbacks that arrive before the view is ready, or on a day page other than the
            // current one (which only follows the shared selection), are dropped, and isFirstLoad
            // is left unchanged.
            if (!isViewReady || !shouldSyncSteps()) return
            with(GroupsState) {
                val prevGroup = currentGroup
                // An out-of-range position gives null, and the callback then changes nothing, not
                // even isFirstLoad.
                val currentGroup = adapter.items.getOrNull(position)
                if (currentGroup != null) {
                    val currentUserGroup = currentGroup.userGroup
                    val isInitiallySelected =
                        selectedGroupFlow.value?.position == position
                    val areUserGroupIdsEqual = currentUserGroup?.groupId == prevGroup?.userGroup?.groupId
                    // Proceeds when the page differs from the selected position, or when it
                    // matches but holds a group id different from the previous current group.
                    // Example: selection at 2 and the pager reports 2 with the same id, so it is
                    // skipped; it reports 3, so it is handled. A matching page whose group has no
                    // id is skipped.
                    if (!isInitiallySelected || (currentUserGroup?.groupId != null && !areUserGroupIdsEqual)) {
                        // Storing this page makes it prevGroup for the next callback.
                        GroupsState.currentGroup = adapter.items.getOrNull(position)
                        val redundant = "onPageSelected:pos:$position" +
                                ":first:${viewModel.isFirstLoad}:id:${currentUserGroup?.groupId}"
                        logInfo(LoggingTag.GROUPS, redundant)
                        // On the first load, the ad trigger, sync, analytics and last-opened id
                        // are all skipped, and only the selection is published below.
                        if (!viewModel.isFirstLoad) {
                            activityViewModel.recordInterstitialAdTrigger(
                                trigger = "group:pos:$position",
                                placement = "TapGroup",
                            )
                            // The sync runs on IO in the view lifecycle scope, so it is tied to
                            // the view's lifetime.
                            if (isAdded) {
                                viewLifecycleOwner.lifecycleScope.launchWithDispatcher(
                                    block = {
                                        // Failures other than cancellation are passed to onError
                                        runCatching {
                                            // The view event is logged only after a successful
                                            // sync. If the sync throws, onError logs the error and
                                            // still logs the view, re-checking isFirstLoad when it
                                            // runs.
                                            activityViewModel.syncStepsAndUpdateAlertCount(
                                                source = "PageChange",
                                                isViewResumed = false,
                                            )
                                            viewModel.logGroupViewAnalyticsEvent(currentGroup)
                                        }.exceptionOrNull()?.let {
                                            // Cancellation is rethrown so the coroutine still
                                            // stops when the view lifecycle ends; other failures
                                            // are rethrown so onError handles them.
                                            throw it
                                        }
                                    },
                                    onError = {
                                        logError(
                                            LoggingTag.GROUPS,
                                            it,
                                            "Error syncing steps before logging analytics",
                                        )
                                        if (!viewModel.isFirstLoad) {
                                            viewModel.logGroupViewAnalyticsEvent(currentGroup)
                                        }
                                    },
                                    dispatcher = Dispatchers.IO,
                                )
                            }
                            // This path publishes the selection itself, and isFirstLoad is already
                            // false here, so returning early skips nothing needed.
                            if (currentGroup.groupType == GroupType.NO_GROUP) {
                                selectedGroupFlow.value = SelectedGroupVo(currentGroup, position)
                                AppPref.lastOpenedGroupId = null
                                return
                            }
                            // This is null when the page has no user group, which clears the saved
                            // id.
                            AppPref.lastOpenedGroupId = currentUserGroup?.groupId
                            if (AppModule.isFeatureEnabled) {
                                logWithTag(
                                    "D:",
                                    "onPageSelected:lastOpenedGroupId:${currentUserGroup?.groupId}",
                                    LoggingTag.GROUPS,
                                )
                            }
                        }
                        selectedGroupFlow.value = SelectedGroupVo(currentGroup, position)
                    }
                    // Reached whether or not the selection changed, so only the first resolved
                    // page counts as the first load.
                    viewModel.isFirstLoad = false
                }
            }
        }
    }
}
