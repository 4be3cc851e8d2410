/*
 * Attaches a NavDestinationListener for this activity to the nav controller, once per controller
 * instance, when the effect first runs.
 */
package com.daltedex.stepup.activities.chat.group

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import unnamed.NavDestinationListener

@Composable
fun GroupChatActivity.NavControllerEffect(navController: NavHostController) {
    LaunchedEffect(navController) {
        val listener = NavDestinationListener(this@NavControllerEffect)
        navController.addOnDestinationChangedListener(listener)
    }
}
