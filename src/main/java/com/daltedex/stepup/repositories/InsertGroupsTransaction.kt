/*
 * Writes a new list of user groups: a null or empty list clears all stored groups, otherwise each
 * group is inserted along with its list position.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.database.entity.UserGroupEntity
import com.daltedex.stepup.network.beans.UserGroup

private class InsertGroupsTransaction(
    private val groups: List<UserGroup>?,
    private val dataSource: SULocalDataSource,
) {
    suspend operator fun invoke() {
        val dao = dataSource.userGroupDao
        if (groups.isNullOrEmpty()) {
            dao.deleteAll()
            return
        }

        val groupEntities =
            groups.mapIndexed { index, userGroup ->
                UserGroupEntity(userGroup, index)
            }
        val existingIds = dao.getAllGroupIds()
        val allNewIds = groupEntities.map { it.userGroup.groupId }
        // Ids that are stored now but missing from the new list, e.g. stored [a, b, c] minus {b}
        // gives [a, c].
        val groupsToDelete = existingIds.minus(allNewIds.toSet())

        dao.getByGroupIds(groupsToDelete)
        dao.insertEntities(groupEntities)
    }
}
