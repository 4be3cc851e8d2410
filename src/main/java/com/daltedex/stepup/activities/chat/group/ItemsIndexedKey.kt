/*
 * Turns an index into a key by looking it up in items and delegating to ItemKeyFunction; an index
 * outside items throws.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract

class ItemsIndexedKey(private val items: List<ChatItemContract>) : (Int) -> Any {
    private val itemContent: (Int, ChatItemContract) -> Any = ItemKeyFunction

    override fun invoke(index: Int): Any = itemContent(index, items[index])
}
