@file:JvmName("AlertsFragmentKotlinKt")

package com.daltedex.stepup.fragments.alerts

import androidx.lifecycle.lifecycleScope
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchMainWithGlobalExceptionHandler

/**
 * Keeps the adapter's unread count in step with the alert count of the main view model, for as
 * long as the fragment's view lives.
 */
fun AlertsFragment.observeUnreadBadgeCount() {
    viewLifecycleOwner.lifecycleScope.launchMainWithGlobalExceptionHandler({
        mainViewModel.messageCount.collect { count ->
            if (adapter.unreadAlertCount != count.alertCount) {
                adapter.unreadAlertCount = count.alertCount
                adapter.notifyDataSetChanged()
            }
        }
    }, LoggingTag.APP, "AlertsFragment:observeUnreadBadgeCount")
}
