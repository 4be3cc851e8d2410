/*
 * Loads the stored streak info for the given type, and UserRepository turns it into the current
 * streak value.
 */
package com.daltedex.stepup.user

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.stepmodel.StreakType

suspend fun getStreakValue(streakType: StreakType): Int {
    val userRepository = UserRepository
    val suLocalDataSource = AppModule.suLocalDataSource

    val streakInfo = suLocalDataSource.getStreakInfo(streakType)

    return userRepository.getCurrentStreakValue(streakInfo)
}
