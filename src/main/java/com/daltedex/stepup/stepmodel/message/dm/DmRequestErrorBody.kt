package com.daltedex.stepup.stepmodel.message.dm

/** Parsed error body; [DmRequestError.from] reads `reason` on a `403`. */
data class DmRequestErrorBody(val reason: String? = null)
