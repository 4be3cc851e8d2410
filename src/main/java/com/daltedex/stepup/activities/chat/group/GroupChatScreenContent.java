/*
 * Forwards a reaction on a group chat message to the activity's view model as a background
 * request.
 */
package com.daltedex.stepup.activities.chat.group;

import androidx.lifecycle.ViewModelKt;

import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Handles a reaction on a message. The screen's composable body, which variant 0 once chose, is
 * written in GroupChatActivity's setContent.
 */
public final class GroupChatScreenContent implements Function2 {
    public final int variant;
    public final GroupChatActivity activity;

    public GroupChatScreenContent(GroupChatActivity groupChatActivity, int variant) {
        this.variant = variant;
        this.activity = groupChatActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // The switch has only a default branch, so every variant value takes the reaction path.
        switch (this.variant) {
            default:
                {
                    ChatMessageVo chatMessageVo = (ChatMessageVo) first;
                    String reaction = (String) second;
                    // Both arguments are null-checked through getClass before the view model is
                    // fetched.
                    chatMessageVo.getClass();
                    reaction.getClass();
                    GroupChatActivityViewModel viewModel = this.activity.getViewModel();
                    // The view model is looked up per call; launchIO gets a work block and a
                    // failure block, both built from the same message and reaction.
                    CoroutineExtensionsKt.launchIO(ViewModelKt.getViewModelScope(viewModel), GroupChatActivityViewModelReactToMessageKt.reactToMessageBlock(viewModel, chatMessageVo, reaction), GroupChatActivityViewModelReactToMessageFailureKt.reactToMessageFailureBlock(viewModel, chatMessageVo, reaction));
                    return Unit.INSTANCE;
                }
        }
    }
}
