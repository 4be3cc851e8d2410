/*
 * Commands sent from view model to UI; because the class is sealed, the collector's when stays
 * exhaustive.
 */
package com.daltedex.stepup.activities.hiddenfriends

import com.daltedex.stepup.stepmodel.friends.FriendRef

sealed class HiddenFriendsUICommand {
    data class OpenProfile(val person: FriendRef) : HiddenFriendsUICommand()
}
