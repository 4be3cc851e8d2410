/*
 * Maps a list position to its item's key by looking up the item and delegating to ItemKeyLambda.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract

class ItemsIndexedLambda(
    private val items: List<ChatItemContract>
) : Function1<Int, Any> {
    private val keyFactory = ItemKeyLambda

    override fun invoke(index: Int): Any {
        // Throws IndexOutOfBoundsException when index is outside items.
        val item = items[index]
        return keyFactory(index, item)
    }
}
