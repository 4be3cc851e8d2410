package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

/**
 * Keyed messages sort by ascending orderKey; keyless ones stay tied here.
 */
internal val chatMessageOrderKeyOrder: Comparator<ChatMessageVo> =
    chatMessageKeyPresenceOrder.thenBy { it.orderKey }
