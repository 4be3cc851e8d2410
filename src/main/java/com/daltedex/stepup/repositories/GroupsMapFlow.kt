/*
 * Turns each list of stored group entities from the source flow into a list of their group values,
 * emitting once per source emission.
 */
package com.daltedex.stepup.repositories

import com.daltedex.stepup.database.entity.UserGroupEntity
import com.daltedex.stepup.network.beans.UserGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsMapFlow(private val source: Flow<List<UserGroupEntity>>): Flow<List<UserGroup?>> {
    override suspend fun collect(collector: FlowCollector<List<UserGroup?>>) {
        // The mapped list keeps the order and size of the entity list, and an empty list emits an
        // empty list.
        source.collect { value: List<UserGroupEntity> -> collector.emit(value.map { it.userGroup }) }
    }
}
