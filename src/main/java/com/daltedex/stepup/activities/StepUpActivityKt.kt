@file:JvmName("StepUpActivityKt")

package com.daltedex.stepup.activities

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Maps each route key to its screen. Routes with a query part must be navigated to with that part
 * in place.
 */
@Composable
fun StepUpNavHost(
    controller: NavHostController,
    startDestination: String
) {
    // startDestination must be one of the routes registered below, or the graph has no start
    // screen to open.
    NavHost(
        navController = controller,
        startDestination = startDestination,
        builder = {
            composable(route = Keys.LOGIN_DESTINATION) {
                EmailLoginScreen()
            }

            composable(route = Keys.SIGNUP_DESTINATION) {
                SignUpScreen()
            }

            composable(
                route = "${Keys.VERIFY_EMAIL_DESTINATION}?${Keys.IS_LOGIN}={${Keys.IS_LOGIN}}",
                arguments = listOf(
                    navArgument(name = Keys.IS_LOGIN) { type = NavType.BoolType }
                )
            ) {
                // IS_LOGIN comes in as a query argument and is parsed as a Boolean. Pass it as
                // "true" or "false".
                VerifyEmailScreen()
            }

            composable(route = Keys.USERNAME_DESTINATION) {
                DesiredUsernameScreen()
            }

            composable(route = Keys.TERMS_AND_POLICY_DESTINATION) {
                TermsAndPolicyScreen()
            }

            composable(
                route = "${Keys.GENERATE_USER_DESTINATION}?${Keys.IS_LOGIN}={${Keys.IS_LOGIN}}",
                arguments = listOf(
                    navArgument(name = Keys.IS_LOGIN) { type = NavType.BoolType }
                )
            ) {
                // Same IS_LOGIN Boolean argument as the verify-email route.
                AddImageScreen()
            }

            composable(route = Keys.ENABLE_FEATURES_DESTINATION) {
                AllowNotificationsScreen()
            }

            composable(route = Keys.MAINSCREEN_DESTINATION) {
                MainScreen(onSettings = {})
            }
        }
    )
}
