/*
 * Sorts messages with a timestamp before those without, then by ascending createdAt; the delegate
 * decides first.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

class ThenByCreatedAtComparator(
    private val first: NullCreatedAtLastComparator
) : Comparator<ChatMessageVo> {
    override fun compare(a: ChatMessageVo, b: ChatMessageVo): Int {
        val r = first.compare(a, b)
        if (r != 0) return r
        return compareValues(a.createdAt, b.createdAt)
    }
}
