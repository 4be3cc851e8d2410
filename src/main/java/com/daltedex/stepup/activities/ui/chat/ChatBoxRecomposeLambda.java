/*
 * Function2 wrapper that, when called with a composer, forwards to the held
 * ChatBoxKt$ChatBox$6$9$3$1$1$1$1 instance, passing the held content lambda, the composer and
 * RecomposeScopeImplKt.a(7).
 */
package com.daltedex.stepup.activities.ui.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatBoxRecomposeLambda implements Function2 {
    public final ChatBoxKt$ChatBox$6$9$3$1$1$1$1 chatBoxContent;
    public final ComposableLambdaImpl content;

    /**
     * The third argument is accepted but not stored, so it has no effect on later calls.
     */
    public ChatBoxRecomposeLambda(ChatBoxKt$ChatBox$6$9$3$1$1$1$1 chatBoxKt$ChatBox$6$9$3$1$1$1$1, ComposableLambdaImpl composableLambdaImpl, int defaultChangedProvider) {
        this.chatBoxContent = chatBoxKt$ChatBox$6$9$3$1$1$1$1;
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer =(Composer)p0;
        ((Integer) p1).intValue();

        // The incoming change flags are discarded and the fixed value from
        // RecomposeScopeImplKt.a(7) is passed instead, so every call behaves the same whatever the
        // caller reported.
        this.chatBoxContent.a(this.content,composer, RecomposeScopeImplKt.a(7));
        return Unit.INSTANCE;
    }
}
