/*
 * Serves two roles for text links, fixed by caseIndex. Case 0 is a layout callback: it stores the
 * new TextLayoutResult in the link scope's state and then forwards it to the callback, skipping
 * either step when the scope or the callback is null. Any other case is a disposable-effect body:
 * it adds the callback to the scope's c collection and returns a dispose object built from the
 * same scope and callback.
 */
package unnamed;

import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.TextLinkScope$StyleAnnotation$lambda$24$lambda$23$$inlined$onDispose$1;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextLinkCallback implements Function1 {
    public final int caseIndex;
    public final TextLinkScope linkScope;
    public final Function1 callback;

    public TextLinkCallback(TextLinkScope textLinkScope, Function1 function1, int i) {
        this.caseIndex = i;
        this.linkScope = textLinkScope;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object layoutResult) {
        Unit unit = Unit.INSTANCE;
        Function1 function = this.callback;
        TextLinkScope textLinkScope = this.linkScope;
        switch (this.caseIndex) {
            case 0:
                TextLayoutResult textLayoutResult = (TextLayoutResult)layoutResult;
                // The state is written before the callback runs, so the state already holds the
                // new result when the callback receives it.
                if (textLinkScope != null) {
                    ((SnapshotMutableStateImpl)textLinkScope.a).setValue(textLayoutResult);
                }
                if (function != null) {
                    function.invoke(textLayoutResult);
                }
                return unit;
            default:
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope)layoutResult;
                // Unlike case 0, this branch dereferences the scope without a null check, so it
                // requires a non-null scope. The callback is added as given.
                textLinkScope.c.add(function);
                // The returned object holds the same scope and callback, and the runtime calls it
                // when the effect leaves composition.
                return new TextLinkScope$StyleAnnotation$lambda$24$lambda$23$$inlined$onDispose$1(textLinkScope, function);
        }
    }
}
