/*
 * Looks up the item at the given index and returns whatever itemContent produces for it; an
 * out-of-range index throws.
 */
package com.daltedex.stepup.activities.ui.chat

import kotlin.jvm.functions.Function1


class ReactionItemContentLambda(
    val itemContent: (Any?) -> Any?,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p0: Int): Any? {
        val item = items[p0]
        return itemContent.invoke(item)
    }
}
