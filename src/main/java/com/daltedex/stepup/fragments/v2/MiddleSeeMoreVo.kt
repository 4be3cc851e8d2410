/*
 * Recycler row for a "see more" control tied to a group and a day type, with a loading flag.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.recyclerview.RecyclerViewItemVo
import com.daltedex.stepup.stepmodel.DayType

data class MiddleSeeMoreVo(
    val groupId: String,
    val dayType: DayType,
    val isLoading: Boolean
) : RecyclerViewItemVo<String> {
    override val itemId: String get() {
        // Built from the group id and the enum name, for example "MiddleSeeMore:g1:today".
        // isLoading is not part of it, so changing that flag keeps the same id.
        return "MiddleSeeMore:" + groupId + ":" + dayType.name
    }
}
