/*
 * Immutable ChatItemContract value pairing a date with a nullable moreUrl.
 */
package com.daltedex.stepup.fragments.chatuimodel

data class MoreMessagesVo(
    val moreUrl: String?,
    val date: String
) : ChatItemContract
