package com.daltedex.stepup.stepmodel.message.dm

/** Body for responding to a DM request. */
data class RespondDmRequestBody(val action: String)
