/*
 * Deletes one chat message when invoked: it takes the view model from the activity and launches,
 * in the view model's scope, a delete block and a failure block, both for the message id captured
 * at construction.
 */
package com.daltedex.stepup.activities.chat.group;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.core.CoroutineExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Single-purpose holder for the per-message delete confirm — starts the
 * VM's delete coroutine for the captured message id.
 */
public final class DeleteMessageAction implements Function0<Unit> {

    public final GroupChatActivity activity;
    public final String messageId;

    public DeleteMessageAction(GroupChatActivity activity, String messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public Unit invoke() {
        // Looked up at call time rather than at construction, so the delete goes to whichever view
        // model the activity returns at the moment of the tap.
        GroupChatActivityViewModel viewModel = activity.getViewModel();

        String it = messageId;

        final String messageId = it;
        CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel),
                DeleteMessageKt.deleteMessageBlock(
                                viewModel, messageId),
                DeleteMessageFailureKt.deleteMessageFailureBlock(
                                viewModel, messageId));
        return Unit.INSTANCE;
    }
}
