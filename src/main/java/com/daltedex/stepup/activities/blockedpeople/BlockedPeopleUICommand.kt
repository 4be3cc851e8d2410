/*
 * Commands sent through the view model's events; OpenProfile carries the person to open.
 */
package com.daltedex.stepup.activities.blockedpeople

import com.daltedex.stepup.stepmodel.friends.FriendRef

sealed class BlockedPeopleUICommand {
    data class OpenProfile(val person: FriendRef) : BlockedPeopleUICommand()
}
