/*
 * Bundles a nullable group id with day and group types as one value.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.stepmodel.DayType

data class GroupDetailFragmentInputData(
    val groupId: String?,
    val dayType: DayType,
    val groupType: GroupType
)
