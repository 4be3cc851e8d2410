/*
 * Suspends while the app-wide local data source deletes the group with this id.
 */
package com.daltedex.stepup.fragments.group

import com.daltedex.stepup.AppModule

internal suspend fun deleteGroupInBackground(groupId: String) {
    AppModule.suLocalDataSource.deleteGroup(groupId)
}
