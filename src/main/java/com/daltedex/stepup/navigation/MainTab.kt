package com.daltedex.stepup.navigation

import androidx.annotation.DrawableRes
import com.daltedex.stepup.R

/**
 * The bottom tabs of MainActivity, in bar order. [key] travels in MainActivity.TAB_EXTRA.
 */
enum class MainTab(
    val key: String,
    @DrawableRes val selectedIconRes: Int,
    @DrawableRes val unselectedIconRes: Int,
) {
    HOME("home", R.drawable.ic_leaderboard, R.drawable.ic_leaderboard),
    STATS("stats", R.drawable.ic_total_steps, R.drawable.ic_total_steps),
    GROUPS("groups", R.drawable.ic_email, R.drawable.ic_email),
    CLUBS("clubs", R.drawable.ic_bell, R.drawable.ic_bell),
    PROFILE("profile", R.drawable.ic_profile, R.drawable.ic_profile);

    companion object {
        /** The tab for a TAB_EXTRA value; unknown or missing keys give HOME. */
        fun fromKey(key: String?): MainTab = entries.firstOrNull { it.key == key } ?: HOME
    }
}
