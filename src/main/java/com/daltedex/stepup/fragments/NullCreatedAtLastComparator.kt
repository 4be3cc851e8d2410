package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

// Messages without a timestamp sort after those that have one.
class NullCreatedAtLastComparator : Comparator<ChatMessageVo> {
    /**
     * false sorts before true, so a null timestamp compares greater.
     */
    override fun compare(a: ChatMessageVo, b: ChatMessageVo): Int =
        (a.createdAt == null).compareTo(b.createdAt == null)
}
