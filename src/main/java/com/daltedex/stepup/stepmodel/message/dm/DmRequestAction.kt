package com.daltedex.stepup.stepmodel.message.dm

/** Action that can be taken on a DM request. */
enum class DmRequestAction(val raw: String) {
    /**
     * [raw] holds the lowercase string; the entry names themselves are uppercase.
     */
    ACCEPT("accept"),
    DENY("deny")
}
