/*
 * Lets GroupChatActivityViewModel.persistMute resume after suspending: the resumed result is saved
 * here before the method is re-entered, and muted and label carry its state between steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.daltedex.stepup.activities.chat.group

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GroupChatActivityViewModelPersistMute1(
    private val viewModel: GroupChatActivityViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    // State of persistMute kept across its suspension points
    var muted = false
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the low bits of label and sets its sign bit, so a label of 0 becomes
        // Int.MIN_VALUE.
        this.label = Int.MIN_VALUE or label
        // Re-enters persistMute with this object as its continuation
        val persistMute = GroupChatActivityViewModel::persistMute as (GroupChatActivityViewModel, Boolean, Continuation<Any?>) -> Any?
        return persistMute(viewModel, false, this)
    }
}
