/*
 * Cached chat gate snapshot: only date is required, and the other fields default to null.
 */
package com.daltedex.stepup.stepmodel.message.dm

data class CachedDmChatGateData(
    val date: String,
    val allowChat: String? = null,
    val reason: String? = null,
    val dmRequestState: DMRequestState? = null,
    val relationship: DMRelationship? = null
)
