package com.daltedex.stepup.stepmodel.message.dm

/**
 * Client-side DM gate state, built from the `allowChat` / `reason` /
 * `dmRequest` fields of a [DirectMessageResponse].
 */
sealed class DmChatGate {
    /** No response evaluated yet. */
    data object Unknown : DmChatGate()

    /** DMs are open. */
    data object Enabled : DmChatGate()

    /**
     * DMs are gated. [reason] is the parsed reason code; [dMRequestState] is the
     * request state when one was returned.
     */
    data class Disabled(
        val reason: DmChatReason,
        val dMRequestState: DMRequestState?
    ) : DmChatGate()

    /**
     * Only Unknown is unresolved; fromResponse never returns it, so any gate built from a response
     * counts as resolved.
     */
    val isResolved: Boolean get() = this !is Unknown

    companion object {
        /**
         * Build a gate from the response fields. A missing or "enabled" `allowChat`
         * and an unrecognised reason both yield [Enabled].
         */
        fun fromResponse(
            allowChat: String?,
            reason: String?,
            dmRequestState: DMRequestState?
        ): DmChatGate {
            if (allowChat == null) return Enabled
            if (allowChat == "enabled") return Enabled
            val resolvedReason = DmChatReason.from(reason)
            // An unrecognised reason opens chat rather than gating it, so a non-"enabled"
            // allowChat alone never disables DMs.
            return if (resolvedReason == DmChatReason.UNKNOWN) Enabled
            else Disabled(resolvedReason, dmRequestState)
        }
    }
}
