/*
 * Stateless key function for indexed lists that ignores the index and returns getItemKey for the
 * item.
 */
package com.daltedex.stepup.activities.ui.chat

import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.getItemKey

internal object ItemKeyLambda : Function2<Int, ChatItemContract, Any> {
    override fun invoke(index: Int, item: ChatItemContract): Any = getItemKey(item)
}
