package com.daltedex.stepup.stepmodel.message.dm

import com.google.gson.annotations.SerializedName

/**
 * Response shape for a direct-message thread: the message feed plus the chat
 * gate fields (`allowChat`, `reason`, `dmRequest`) and the relationship state.
 */
data class DirectMessageResponse(
    val feed: List<ChatHistoryItem> = emptyList(),
    val mute: Boolean = false,
    val allowChat: String? = null,
    val reason: String? = null,
    @SerializedName("dmRequest") val dmRequestState: DMRequestState? = null,
    val relationship: DMRelationship? = null
)
