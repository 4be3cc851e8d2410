/*
 * Holds the currentUserId, the messageId and the ReactionDetailSection list for that message.
 */
package com.daltedex.stepup.fragments.chatuimodel

data class ReactionDetailVo(
    val currentUserId: String,
    val messageId: String,
    val sections: List<ReactionDetailSection>
)
