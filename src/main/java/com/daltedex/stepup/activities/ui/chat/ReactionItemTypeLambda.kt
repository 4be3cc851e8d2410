/*
 * Reads the item at the index, which throws if it is out of range, then always returns null.
 */
package com.daltedex.stepup.activities.ui.chat

import kotlin.jvm.functions.Function1

class ReactionItemTypeLambda(
    val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(p0: Int): Any? {
        items[p0]
        return null
    }
}
