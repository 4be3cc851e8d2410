package com.daltedex.stepup.stepmodel.message.dm

/**
 * Direction tag on `dmRequest.direction`:
 *   - "incoming" → [INCOMING]
 *   - "outgoing" → [OUTGOING]
 *   - anything else → null
 */
enum class DmRequestDirection {
    INCOMING, OUTGOING;

    companion object {
        /**
         * Case-sensitive exact match; "Incoming", blank or null all yield null.
         */
        fun from(raw: String?): DmRequestDirection? = when (raw) {
            "incoming" -> INCOMING
            "outgoing" -> OUTGOING
            else       -> null
        }
    }
}
