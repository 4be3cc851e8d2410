/*
 * Provides two callbacks over one TextFieldSelectionState, chosen by kind. Kind 0 builds the
 * object a DisposableEffect hands back, and any other kind toggles a toolbar state kept in the
 * selection state.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.BasicTextFieldKt$BasicTextField$lambda$13$lambda$12$$inlined$onDispose$1;
import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldCallback implements Function1 {
    public final int kind;
    public final TextFieldSelectionState state;

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            default: {
                // The Offset is only cast; the toggle does not depend on where the event happened.
                final Offset offset = (Offset)o;
                final TextToolbarState textToolbarState = (TextToolbarState)((SnapshotMutableStateImpl)this.state.u).getValue();
                final TextToolbarState cursor = TextToolbarState.Cursor;
                final TextFieldSelectionState state = this.state;
                TextToolbarState toolbarState;
                // Cursor becomes None, and None or any other value becomes Cursor, so repeated
                // calls starting from None go Cursor, None, Cursor.
                if (textToolbarState == cursor) {
                    toolbarState = TextToolbarState.None;
                }
                else {
                    toolbarState = TextToolbarState.Cursor;
                }
                // The new value goes to state.z, while the current one was read from the
                // SnapshotMutableStateImpl held in field u.
                state.z(toolbarState);
                return Unit.INSTANCE;
            }
            case 0: {
                final DisposableEffectScope disposableEffectScope = (DisposableEffectScope)o;
                final TextFieldDecorator decorator = BasicTextFieldKt.a;
                // The DisposableEffectScope is only cast; the returned object is built from the
                // same state this callback holds.
                return new BasicTextFieldKt$BasicTextField$lambda$13$lambda$12$$inlined$onDispose$1(this.state);
            }
        }
    }

    public TextFieldCallback(final TextFieldSelectionState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }
}
