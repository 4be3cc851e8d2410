/*
 * Forwards a friend's id and type to the repository's hideUser call and returns its Result
 * unchanged.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.FriendInformation

internal suspend fun blockFriend(friend: FriendInformation): Result<Unit> =
    FriendRelationshipRepository.hideUser(friend.id, friend.type)
