/*
 * Click action for a chat attachment. It sets the shared loading flag to true, then hands
 * CoroutineExtensionsKt.launchMain two blocks on the held scope. The first block gets the context,
 * attachment, URL and flag; the second gets only the flag. Clearing the flag is left to those
 * blocks, which both hold it; invoke itself returns as soon as they are handed off.
 */
package com.daltedex.stepup.activities.ui.chat;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.daltedex.stepup.core.CoroutineExtensionsKt;
import com.daltedex.stepup.network.beans.ChatAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ChatAttachmentOpenAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final Context context;
    public final ChatAttachment attachment;
    public final String attachmentUrl;

    public ChatAttachmentOpenAction(CoroutineScope scope, MutableState mutableState, Context context, ChatAttachment chatAttachment, String str) {
        this.scope = scope;
        loadingState = mutableState;
        this.context = context;
        attachment = chatAttachment;
        attachmentUrl = str;
    }

    @Override
    public final Object invoke() {
        Boolean loading = Boolean.TRUE;
        MutableState mutableState = loadingState;
        // The flag is set before anything is launched, so loading shows at once even if the
        // coroutine starts later.
        mutableState.setValue(loading);
        ChatAttachmentFullScreenComposeKt$ChatAttachmentFullScreenCompose$3$2$1$1$1$1 openBlock = new ChatAttachmentFullScreenComposeKt$ChatAttachmentFullScreenCompose$3$2$1$1$1$1(context, attachment, attachmentUrl, mutableState, null);
        ChatAttachmentFullScreenComposeKt$ChatAttachmentFullScreenCompose$3$2$1$1$1$2 resetBlock = new ChatAttachmentFullScreenComposeKt$ChatAttachmentFullScreenCompose$3$2$1$1$1$2(mutableState, null);
        CoroutineExtensionsKt.launchMain(this.scope, openBlock, resetBlock);
        return Unit.INSTANCE;
    }
}
