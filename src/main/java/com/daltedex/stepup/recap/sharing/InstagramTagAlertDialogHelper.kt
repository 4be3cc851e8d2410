package com.daltedex.stepup.recap.sharing

import com.daltedex.stepup.pref.AppPref

object InstagramTagAlertDialogHelper {
    /** Increments the Instagram tag alert count for [type] persisted in [AppPref] and returns the new value. **/
    fun nextTagAlertCount(type: InstagramShareScreenType): Int =
        when (type) {
            // The pre-increment writes the new count back to the preference and returns it, e.g.
            // stored 2 becomes 3.
            InstagramShareScreenType.PHOTO -> ((AppPref.igTapCountInSharePhoto ?: 0) + 1).also { AppPref.igTapCountInSharePhoto = it }
            InstagramShareScreenType.RECAP -> ((AppPref.igTapCountInRecap ?: 0) + 1).also { AppPref.igTapCountInRecap = it }
        }
}
