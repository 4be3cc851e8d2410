/*
 * Lets GroupChatActivityViewModel.performFetchMessages resume after suspending: the resumed result
 * is saved on this object before the method is called again, and its fields carry the direction,
 * text, response and count between steps.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.stepmodel.inbox.GroupChatResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GroupChatActivityViewModelPerformFetchMessages1(
    private val viewModel: GroupChatActivityViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    // State of performFetchMessages kept across its suspension points
    var direction: FetchDirection? = null
    var text: String? = null
    var response: GroupChatResponse? = null
    var count = 0
    var result: Result<Any?> = Result.success(null)
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the low bits of label and sets its sign bit, so a label of 1 becomes Int.MIN_VALUE
        // + 1.
        this.label = Int.MIN_VALUE or label
        // Re-enters performFetchMessages with this object as its continuation
        val performFetchMessages = GroupChatActivityViewModel::performFetchMessages as (GroupChatActivityViewModel, FetchDirection?, String?, Continuation<Any?>) -> Any?
        return performFetchMessages(viewModel, null, null, this)
    }
}
