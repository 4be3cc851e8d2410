/*
 * Resets a focus-related state and, when the captured isFocused flag is false, also calls
 * FocusManager.t(false), calls a() on the keyboard controller if one was given, and sets a second
 * state to true. All effects go through the objects passed to the constructor.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissKeyboardAction implements Function0 {

    public final /* synthetic */ boolean isFocused;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;

    public final MutableState focusState;

    public final MutableState dismissState;



    public DismissKeyboardAction(boolean isFocused, FocusManager focusManager, SoftwareKeyboardController softwareKeyboardController, MutableState focusState, MutableState dismissState) {
        this.isFocused = isFocused;
        this.focusManager = focusManager;
        this.keyboardController = softwareKeyboardController;
        this.focusState = focusState;
        this.dismissState = dismissState;
    }

    @Override
    public final Object invoke() {
        Boolean notFocused = Boolean.FALSE;
        // focusState becomes false on every call, before the flag is checked and whatever
        // isFocused holds.
        this.focusState.setValue(notFocused);
        if (!this.isFocused) {
            this.focusManager.t(false);
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            // The keyboard controller may be null. In that case only this call is skipped, and
            // dismissState is still set.
            if (softwareKeyboardController != null) {
                softwareKeyboardController.a();
            }
            // dismissState is only ever set to true here. Resetting it is left to whoever owns
            // that state.
            this.dismissState.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
