/*
 * Back-press handler, created disabled, that sends the main screen to the home tab; selectTab
 * enables it only while another tab shows.
 */
package com.daltedex.stepup.activities

import androidx.activity.OnBackPressedCallback
import com.daltedex.stepup.navigation.MainTab

class BottomTabsBackCallback(
    private val mainActivity: MainActivity,
) : OnBackPressedCallback(false) {
    override fun handleOnBackPressed() {
        mainActivity.selectTab(
            MainTab.HOME,
            caller = "onBackPressed",
            triggerNavBackPrompts = true,
        )
    }
}
