/*
 * Immutable screen state for the groups host: the group list plus loading and error flags,
 * starting out as loading.
 */
package com.daltedex.stepup.fragments.v2

data class GroupsHostUIState (
    val groupsList: List<GroupVo>,
    val isLoading: Boolean = true,
    val isError: Boolean = false,
)
