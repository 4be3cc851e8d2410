/*
 * A no-argument function object whose invoke throws NullPointerException every time.
 */
package com.daltedex.stepup.activities.ui.chat

internal class ChatConstraintLayoutEmptyLambda : () -> Unit {
    override fun invoke(): Unit = throw NullPointerException()
}
