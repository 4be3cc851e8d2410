/*
 * Fits getItemKey to an (index, item) key signature; the index is ignored, so keys depend only on
 * the item.
 */
package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract
import com.daltedex.stepup.fragments.chatuimodel.getItemKey

internal object ItemKeyFunction : (Int, ChatItemContract) -> Any {
    override fun invoke(index: Int, item: ChatItemContract) = getItemKey(item)
}
