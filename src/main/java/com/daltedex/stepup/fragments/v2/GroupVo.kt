/*
 * Identifies one group page by day type and group type, with the user's group when one exists.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.network.beans.UserGroup
import com.daltedex.stepup.stepmodel.DayType

data class GroupVo(
    val dayType: DayType,
    val groupType: GroupType,
    val userGroup: UserGroup?,
) {

    companion object
}
