/*
 * Returns null for every valid index, while the item lookup still throws for an index outside
 * items.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract

class ItemsIndexedTypeLambda(
    private val items: List<ChatItemContract>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
