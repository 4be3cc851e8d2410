/*
 * Hands the new goal straight to the callback and does nothing else.
 */
package com.daltedex.stepup.user

suspend fun uploadGoalCallback(callback: (Int?) -> Unit, newGoal: Int) {
    callback(newGoal)
}
