/*
 * Immutable value holding the DayType given as input to the groups host.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.stepmodel.DayType

data class GroupsHostFragmentInputState (
    val dayType: DayType
)
