/*
 * Returns null for every argument, so it yields no key for any item.
 */
package com.daltedex.stepup.activities.ui.chat

import kotlin.jvm.functions.Function1

class ReactionItemKeyLambda : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return null
    }
}
