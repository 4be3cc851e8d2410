/*
 * Supplies the unfriend step, deleting the friendship with the given person through the friend
 * relationship repository and returning its result.
 */
package com.daltedex.stepup.fragments.v2

import com.daltedex.stepup.friends.FriendRelationshipRepository
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.stepmodel.FriendInformation

class GroupDetailFragmentViewModelUnfriendPerson2(
    private val information: FriendInformation,
) {

    suspend operator fun invoke(): Result<Unit> {
        // Both fields must be set; a null throws NullPointerException before any request is made.
        val id = information.id!!
        val type = information.type!!
        return FriendRelationshipRepository.deleteFriend(id, type)
    }
}
