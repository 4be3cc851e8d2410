/*
 * Mirrors the Android view's touch-mode changes into the Compose input mode manager of an
 * AndroidComposeView, so Compose code reading that state sees the new mode.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

public final class TouchModeChangeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView view;
    public TouchModeChangeListener(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
    }
    @Override // android.view.ViewTreeObserver.OnTouchModeChangeListener
    public final void onTouchModeChanged(boolean isInTouchMode) {
        InputModeManagerImpl inputModeManagerImpl = this.view.s0;
        // 1 = touch, 2 = keyboard
        int mode = isInTouchMode ? 1 : 2;
        // The write goes through a snapshot MutableState, so Compose readers recompose; the cast
        // throws ClassCastException if the state is another implementation.
        MutableState mutableState = inputModeManagerImpl.b;
        InputMode inputMode = new InputMode(mode);
        ((SnapshotMutableStateImpl) mutableState).setValue(inputMode);
    }
}
