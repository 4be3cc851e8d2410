/*
 * Sender of a last message, in which the id and both name parts are non-null.
 */
package com.daltedex.stepup.stepmodel.inbox

data class InboxMessageSender(
    val id: String,
    val firstName: String,
    val lastName: String
)
