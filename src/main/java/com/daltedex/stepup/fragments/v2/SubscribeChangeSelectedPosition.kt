/*
 * Keeps the pager in line with the selected group. Each selection refreshes the month tab title,
 * then moves the pager and may sync steps.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.utlities.throttleLast
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import unnamed.logWithTag

internal suspend fun subscribeChangeSelectedPosition(fragment: GroupsHostFragment) {
    // Null selections are dropped, so clearing the selection leaves the pager where it is.
    // collectLatest cancels unfinished work for an older selection.
    GroupsState.selectedGroupFlow.filterNotNull().throttleLast(500).collectLatest { (item, pos) ->
        fragment.activityViewModel.updateMonthTabTitleForSelectedGroup(item.userGroup)
        if (AppModule.isLoggingEnabled()) {
            logWithTag("D:", "setCurrentItem:${fragment.viewModel.inputState.value.dayType}:pos:$pos:${item.groupType}:${item.userGroup?.name}", LoggingTag.GROUPS)
        }
        // Skipping an unchanged page avoids re-setting the pager and triggering a needless step
        // sync.
        if (fragment.binding.viewPager.currentItem != pos) {
            fragment.binding.viewPager.setCurrentItem(pos)
            // A sync runs only after a real page change, and only when shouldSyncSteps holds.
            fragment.takeIf { it.shouldSyncSteps() }?.activityViewModel?.readStepsAndUpdateServer(false)
        }
    }
}
