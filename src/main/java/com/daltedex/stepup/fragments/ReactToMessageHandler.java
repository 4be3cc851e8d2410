/*
 * Adapts the chat fragment to a two-argument Kotlin callback. Given a message and an emoji, it
 * forwards the reaction to the fragment's view model unless the chat is blocked, and returns Unit
 * in both cases.
 */
package com.daltedex.stepup.fragments;


import com.daltedex.stepup.fragments.chatuimodel.ChatMessageVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReactToMessageHandler implements Function2 {
    public final ChatFragment fragment;

    public ReactToMessageHandler(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object messageObject, Object emojiObject) {
        // The casts are unchecked, so a caller passing anything other than a message value and a
        // string gets a ClassCastException here.
        ChatMessageVo chatMessageVo = (ChatMessageVo) messageObject;
        String emoji = (String) emojiObject;
        ChatViewModel chatViewModel = this.fragment.getChatViewModel();
        // While blocked, the picked reaction is dropped with no alert or log.
        if (!chatViewModel.isBlocked()) {
            chatViewModel.onReactionPicked(chatMessageVo, emoji);
        }
        return Unit.INSTANCE;
    }
}
