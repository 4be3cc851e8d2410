package com.daltedex.stepup.navigation

import androidx.annotation.DrawableRes
import com.daltedex.stepup.R

/**
 * The main screen's bottom tabs, in bar order. [key] travels in MainActivity.TAB_EXTRA and
 * [fragmentTag] names the tab's fragment in MainActivity's fragment manager.
 */
enum class MainTab(
    val key: String,
    val label: String,
    @DrawableRes val selectedIconRes: Int,
    @DrawableRes val unselectedIconRes: Int,
) {
    HOME("home", "Home", R.drawable.ic_leaderboard, R.drawable.ic_leaderboard),
    STATS("stats", "Stats", R.drawable.ic_total_steps, R.drawable.ic_total_steps),
    GROUPS("groups", "Inbox", R.drawable.ic_email, R.drawable.ic_email),
    CLUBS("clubs", "Alerts", R.drawable.ic_bell, R.drawable.ic_bell),
    PROFILE("profile", "Profile", R.drawable.ic_profile, R.drawable.ic_profile);

    val fragmentTag: String get() = "MainTab:$key"

    companion object {
        // The other names that callers use for the same tabs.
        val HISTORY get() = STATS
        val Inbox get() = GROUPS
        val GroupServices get() = CLUBS
        val ALERTS get() = CLUBS
        val SETTINGS get() = PROFILE
        val Profile get() = PROFILE

        fun fromKey(key: String?): MainTab? = entries.firstOrNull { it.key == key }
    }
}
