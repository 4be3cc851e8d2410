package com.daltedex.stepup.stepmodel.message.dm

/** Body for sending a DM request. */
data class SendDmRequestBody(val id: String, val type: String, val note: String)
