/*
 * Holds an immutable snapshot of the group detail screen's state; the defaults describe a first
 * load, with loading on, no items and no error.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.database.entity.GroupWithUserCount

data class GroupDetailFragmentUIState(
    val uiItems: List<Any> = listOf(),
    val groupWithUserCount: GroupWithUserCount? = null,
    val isLoading: Boolean = true,
    val isSeeMoreLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null,
    val showMysteryModeEnabledInfoPopup: MysteryModePopupInfo? = null,
)
