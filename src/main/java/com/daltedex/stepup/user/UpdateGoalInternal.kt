/*
 * Sends the new goal through the remote notification-settings update and returns its response.
 */
package com.daltedex.stepup.user

import com.daltedex.stepup.repositories.SURemoteDataSource
import retrofit2.Response

suspend fun updateGoalInternal(newGoal: Int): Response<Void> {
    return SURemoteDataSource.updateNotificationSettings(newGoal)
}
