package com.daltedex.stepup.stepmodel.message.dm

/**
 * Known `reason` strings that accompany a non-"enabled" `allowChat` value.
 * Consumed by [DmChatGate.Disabled].
 */
enum class DmChatReason(val raw: String) {
    NO_REQUEST_SENT("no_dm_request_sent"),
    REQUEST_PENDING_ACCEPTANCE("dm_request_pending_acceptance"),
    REQUEST_RECEIVED("dm_request_received"),
    REQUEST_DENIED("dm_request_denied"),
    BLOCKED("blocked"),
    REQUESTS_DISABLED("dm_requests_disabled"),
    /** Missing, blank or unrecognised `reason`; [DmChatGate.fromResponse] treats it as enabled. */
    UNKNOWN("");

    companion object {
        fun from(raw: String?): DmChatReason {
            // Null and blank (even whitespace-only) values become UNKNOWN; other values must match
            // a raw string exactly, case included, or also fall to UNKNOWN.
            if (raw.isNullOrBlank()) return UNKNOWN
            return entries.firstOrNull { it.raw == raw } ?: UNKNOWN
        }
    }
}
