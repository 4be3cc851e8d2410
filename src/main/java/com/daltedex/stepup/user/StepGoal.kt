/*
 * Returns the stored step goal, or 0 when none is saved.
 */
package com.daltedex.stepup.user

import com.daltedex.stepup.pref.AppPref

suspend fun getStepGoal(): Int {
    return AppPref.stepGoal ?: 0
}
