/*
 * Orders chat messages by ascending createdAt; compareValues puts a null timestamp before any
 * other.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo

class ChatMessageCreatedAtComparator : Comparator<ChatMessageVo> {
    override fun compare(a: ChatMessageVo, b: ChatMessageVo): Int =
        compareValues(a.createdAt, b.createdAt)
}
