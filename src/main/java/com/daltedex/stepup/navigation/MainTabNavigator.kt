/*
 * Switches tabs by relaunching MainActivity with the tab's key as an extra. SINGLE_TOP with
 * CLEAR_TOP reuses an existing MainActivity on the back stack and clears the activities above it,
 * so no copy is stacked. Animations are turned off both in the launch options and on the calling
 * activity.
 */
package com.daltedex.stepup.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.ActivityOptionsCompat
import com.daltedex.stepup.activities.MainActivity
import unnamed.ActivityTransitionHelper

object MainTabNavigator {

    fun navigateToTab(context: Context, tab: MainTab, extras: Bundle? = null) {
        val intent = Intent(context, MainActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NO_ANIMATION
            )
            putExtra(MainActivity.TAB_EXTRA, tab.key)
            // These extras are added after TAB_EXTRA, so an extra with the same key replaces the
            // tab key.
            if (extras != null) putExtras(extras)
        }
        context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, 0, 0).toBundle())
        // Transitions are overridden only when the context is an Activity; API 34 and above go
        // through the helper instead of the deprecated call.
        if (context is android.app.Activity) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ActivityTransitionHelper.suppressActivityTransition(context)
            } else {
                @Suppress("DEPRECATION")
                context.overridePendingTransition(0, 0)
            }
        }
    }
}
