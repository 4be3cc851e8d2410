/*
 * Compose content for the chat input box. It builds a sized and padded modifier chain. When
 * receiveContentEnabled is set, it adds a ReceiveContentElement driven by a cached
 * ImageContentListener. It then attaches the focus requester and draws BasicTextFieldKt.b over the
 * shared TextFieldState with the given input transformation. Text color comes from
 * R.color.text_primary. The cursor brush is that same color, or the fixed Color.h when highlighted
 * is set.
 */
package com.daltedex.stepup.activities.ui.chat;

import android.content.Context;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.content.ReceiveContentElement;
import androidx.compose.foundation.content.ReceiveContentListener;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import com.daltedex.stepup.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ChatBoxTextFieldLambda implements Function2 {
    /**
     * When false, no receive element is added and no ImageContentListener is ever created.
     */
    public final boolean receiveContentEnabled;
    public final CoroutineScope scope;
    public final Context context;
    public final Function1 onContentReceived;
    public final FocusRequester focusRequester;
    /**
     * Set from the constructor's isReply argument; it only selects the cursor color.
     */
    public final boolean highlighted;
    public final TextFieldState textFieldState;
    public final InputTransformation inputTransformation;

    public ChatBoxTextFieldLambda(boolean receiveContentEnabled, CoroutineScope scope, Context context, Function1 function1, FocusRequester focusRequester, boolean isReply, TextFieldState textFieldState, InputTransformation inputTransformation) {
        this.receiveContentEnabled = receiveContentEnabled;
        this.scope = scope;
        this.context = context;
        onContentReceived = function1;
        this.focusRequester = focusRequester;
        highlighted = isReply;
        this.textFieldState = textFieldState;
        this.inputTransformation = inputTransformation;
    }

    @Override
    public final Object invoke(Object p0, Object obj) {
        Composer $composer = (Composer) p0;
        int $changed = (Integer) obj;
        if ($composer.r($changed & 1, ($changed & 3) != 2)) {
            Modifier modifier = PaddingKt.g(SizeKt.j(SizeKt.f(FocusableKt.a(Modifier.Companion.a, true, null), 1.0f), 40.0f, 0.0f, 2), 16.0f, 8.0f);
            Modifier then;
            if (receiveContentEnabled) {
                $composer.O(-1053064634);
                CoroutineScope scope = this.scope;
                boolean changed = $composer.B(scope);
                Context context = this.context;
                boolean changed2 = changed | $composer.B(context);
                Function1 function1 = this.onContentReceived;
                boolean changed3 = changed2 | $composer.N(function1);
                Object rememberedValue = $composer.z();
                // The listener captures scope, context and callback. If the checks on any of the
                // three report a change, or the slot holds Composer.Companion.a, a new listener is
                // made and stored; otherwise the stored one is reused. The ReceiveContentElement
                // around it is created anew on each pass.
                if (changed3 || rememberedValue == Composer.Companion.a) {
                    rememberedValue = new ImageContentListener(context, function1, scope);
                    $composer.s(rememberedValue);
                }
                then = new ReceiveContentElement((ReceiveContentListener) rememberedValue);
                $composer.I();
            } else {
                $composer.O(-1050564794);
                then = Modifier.Companion.a;
                $composer.I();
            }
            // The focus requester is attached after the optional receive element, so it sits on
            // the combined chain whichever branch ran.
            Modifier then2 = FocusRequesterModifierKt.focusRequester(modifier.then(then), focusRequester);
            KeyboardOptions keyboardOptions = new KeyboardOptions(3, 0, 0, 126);
            long color = ColorResources_androidKt.a(R.color.text_primary, $composer);
            long fontSize = TextUnitKt.d(16);
            long lineHeight = TextUnitKt.d(20);
            TextStyle textStyle = new TextStyle(color, fontSize, null, null, 0L, null, 0, 0, lineHeight, null, 0, 16646140);
            long cursorColor;
            // Highlighted input uses Color.h for the cursor; otherwise the cursor reads the same
            // text_primary resource as the text.
            if (highlighted) {
                $composer.O(-1142218553);
                cursorColor = Color.h;
                $composer.I();
            } else {
                $composer.O(-1142217975);
                cursorColor = ColorResources_androidKt.a(R.color.text_primary, $composer);
                $composer.I();
            }
            SolidColor solidColor = new SolidColor(cursorColor);


            TextFieldState textFieldState = this.textFieldState;
            // Unlike the listener, this object is created on every run of the body without
            // caching, and it holds the same TextFieldState the field edits.
            ChatBoxKt$ChatBox$6$9$3$1$1$1$1 chatBoxKt$ChatBox$6$9$3$1$1$1$1 = new ChatBoxKt$ChatBox$6$9$3$1$1$1$1(textFieldState);

            BasicTextFieldKt.b(textFieldState, then2, false, inputTransformation, textStyle, keyboardOptions, null, solidColor, chatBoxKt$ChatBox$6$9$3$1$1$1$1, null, $composer, 1597440);
        } else {
            $composer.G();
        }
        return Unit.INSTANCE;
    }
}
