/*
 * Breaks the remaining ties of the timestamp ordering by ascending message id, so equal timestamps
 * get a fixed order.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

class ThenByIdComparator(
    private val before: ThenByCreatedAtComparator
) : Comparator<ChatMessageVo> {
    override fun compare(a: ChatMessageVo, b: ChatMessageVo): Int {
        val r = before.compare(a, b)
        if (r != 0) return r
        return compareValues(a.id, b.id)
    }
}
