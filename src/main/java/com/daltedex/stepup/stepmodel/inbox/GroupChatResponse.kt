/*
 * Holds one parsed group chat response: chat and taunt flags, the messages, an optional
 * continuation token, and participant users.
 */
package com.daltedex.stepup.stepmodel.inbox

import com.google.gson.annotations.SerializedName

data class GroupChatResponse(
    @SerializedName("chat") val isChatEnabled: Boolean? = null,
    @SerializedName("taunt") val isTauntEnabled: Boolean? = null,
    val messages: List<GroupMessage>,
    val continuationToken: String? = null,
    val users: List<GroupUser> = emptyList()
)
