/*
 * Renders the chat input text field with the app theme's text-selection colours in effect. The
 * constructor stores eight values, and each composition hands them on unchanged, in the same
 * order, to a new ChatBoxTextFieldLambda. That lambda runs as content inside CompositionLocalKt.a,
 * which receives the colours built from ThemeKt.textSelectionColors.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;

import com.daltedex.stepup.activities.ui.chat.ChatBoxTextFieldLambda;
import com.daltedex.stepup.activities.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ChatComposableLambda implements Function2 {
    public final boolean enabled;
    public final CoroutineScope scope;
    public final Context context;
    public final Function1 callback;
    public final FocusRequester focusRequester;
    public final boolean enabled2;
    public final TextFieldState state;
    public final InputTransformation inputTransformation;

    public ChatComposableLambda(boolean enabled, CoroutineScope scope, Context context, Function1 callback, FocusRequester focusRequester, boolean enabled2, TextFieldState state, InputTransformation inputTransformation) {
        this.enabled = enabled;
        this.scope = scope;
        this.context = context;
        this.callback = callback;
        this.focusRequester = focusRequester;
        this.enabled2 = enabled2;
        this.state = state;
        this.inputTransformation = inputTransformation;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int changed = (Integer)changedObject;
        // Compose passes change bits in changed, and the first argument is false only when the low
        // two bits equal 2. In that case shouldExecute lets the composer skip this body. For
        // example, changed = 2 gives false, while changed = 0 or 1 gives true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // A new ChatBoxTextFieldLambda is built on every execution, so it always sees the
            // current field values of this object.
            CompositionLocalKt.a(TextSelectionColorsKt.a.b(ThemeKt.textSelectionColors(composer)),
                    ComposableLambdaKt.c(-59289220, new ChatBoxTextFieldLambda(this.enabled, this.scope, this.context, this.callback, this.focusRequester, this.enabled2, this.state, this.inputTransformation), composer),
                    composer, 56);
        } else {
            // When the body is skipped, the composer jumps past this group and keeps the output it
            // composed before.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
