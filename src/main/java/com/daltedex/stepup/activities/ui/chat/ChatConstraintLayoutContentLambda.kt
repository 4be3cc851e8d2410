/*
 * A composable function object whose invoke throws NullPointerException and emits no content.
 */
package com.daltedex.stepup.activities.ui.chat

internal class ChatConstraintLayoutContentLambda : @androidx.compose.runtime.Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        throw NullPointerException()
    }
}
