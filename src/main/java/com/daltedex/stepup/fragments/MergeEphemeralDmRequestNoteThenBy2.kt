package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

/**
 * Ties left by both earlier rules fall back to the id.
 */
internal val chatMessageOrder: Comparator<ChatMessageVo> =
    chatMessageOrderKeyOrder.thenBy { it.id }
