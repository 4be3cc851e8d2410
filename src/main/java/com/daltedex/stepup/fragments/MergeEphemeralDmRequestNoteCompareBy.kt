package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

// Messages that carry a timestamp come before those without one.
internal val chatMessageKeyPresenceOrder: Comparator<ChatMessageVo> =
    compareBy { it.createdAt == null }
