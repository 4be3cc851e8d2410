package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

/**
 * Timestamped messages sort by ascending createdAt; untimed ones stay tied here.
 */
internal val chatMessageOrderKeyOrder: Comparator<ChatMessageVo> =
    chatMessageKeyPresenceOrder.thenBy { it.createdAt }
