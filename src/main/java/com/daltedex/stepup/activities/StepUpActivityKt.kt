/*
 * Builds the navigation graph behind StepUpActivity: StepUpNavHost registers seven string routes
 * on one NavHost, and each route renders its screen's nav entry with the NavBackStackEntry it
 * receives. The activity supplies the controller and the start route, which it reads from its
 * launching intent, so the chosen screen opens first. The JvmName annotation fixes the generated
 * class name to StepUpActivityKt.
 */
@file:JvmName("StepUpActivityKt")

package com.daltedex.stepup.activities

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleScreenNavEntry
import com.daltedex.stepup.activities.emailauth.EmailLoginScreenNavEntry
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsScreenNavEntry
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenNavEntry
import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsScreenNavEntry
import com.daltedex.stepup.activities.recoveryemail.RecoveryEmailScreenNavEntry
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryScreenNavEntry

/**
 * Maps each route that callers open StepUpActivity with to its screen.
 */
@Composable
fun StepUpNavHost(
    controller: NavHostController,
    startDestination: String
) {
    // startDestination must equal one of the route strings registered below; for example,
    // "recovery_email" opens RecoveryEmailScreenNavEntry first. The activity passes "email_login"
    // when the intent carries no route.
    NavHost(
        navController = controller,
        startDestination = startDestination,
        builder = {
            composable(route = "email_login") { EmailLoginScreenNavEntry(it) }
            composable(route = "blocked_people") { BlockedPeopleScreenNavEntry(it) }
            composable(route = "hidden_friends") { HiddenFriendsScreenNavEntry(it) }
            composable(route = "hidden_friends_migration") { HiddenFriendsMigrationScreenNavEntry(it) }
            composable(route = "messaging_settings") { MessagingSettingsScreenNavEntry(it) }
            composable(route = "recovery_email") { RecoveryEmailScreenNavEntry(it) }
            composable(route = "reset_step_history") { ResetStepHistoryScreenNavEntry(it) }
        }
    )
}
