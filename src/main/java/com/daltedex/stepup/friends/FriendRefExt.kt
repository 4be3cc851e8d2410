package com.daltedex.stepup.friends

import android.content.Context
import com.daltedex.stepup.activities.ComparisonAndChatActivity
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.stepmodel.friends.FriendRef

/**
 * Opens the comparison and chat screen for the given friend.
 */
fun openChat(context: Context, ref: FriendRef) {
    // The profile picture is always null here; only the id, type and names are passed.
    val intent = ComparisonAndChatActivity.createIntent(
        context = context,
        friendLastName = ref.lastName,
        friendName = ref.firstName,
        friendId = ref.id,
        friendType = ref.type,
        friendProfilePicUrl = null
    )
    context.startActivity(intent)
}

/**
 * Converts a [FriendInformation] to a [FriendRef], using empty strings for missing fields.
 */
fun FriendInformation.toFriendRef(): FriendRef {
    // Null fields become empty strings, so callers can't tell a missing value from an empty one.
    return FriendRef(
        id = id ?: "",
        type = type ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: ""
    )
}
