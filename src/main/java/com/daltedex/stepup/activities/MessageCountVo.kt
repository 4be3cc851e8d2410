/*
 * Counts of alerts and inbox messages, carried as one value.
 */
package com.daltedex.stepup.activities

data class MessageCountVo(
    val alertCount: Int,
    val inboxCount: Int
)
