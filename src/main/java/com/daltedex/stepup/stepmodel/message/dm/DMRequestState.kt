package com.daltedex.stepup.stepmodel.message.dm

/**
 * Per-direction DM request state, including the mutual groups shared with the
 * other user.
 */
data class DMRequestState(
    val direction: String? = null,      // "incoming" | "outgoing"
    val note: String? = null,
    val createdAt: String? = null,
    val mutualGroups: DMMutualGroups? = null
) {
    /** Typed accessor for [direction]; null when the value is not recognised. */
    val directionEnum: DmRequestDirection?
        get() = DmRequestDirection.from(direction)
}
