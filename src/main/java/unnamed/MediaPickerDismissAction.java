/*
 * Builds a dismiss callback for the media picker. It first sets the shown state to false, then
 * runs either the picker's source callback (variant 0) or its config callback (any other variant).
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.daltedex.stepup.chat.attachment.picker.MediaPicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MediaPickerDismissAction implements Function0 {
    public final int variant;
    public final MediaPicker picker;
    public final MutableState shownState;

    public MediaPickerDismissAction(MediaPicker mediaPicker, MutableState mutableState, int i) {
        this.variant = i;
        this.picker = mediaPicker;
        this.shownState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.shownState;
        MediaPicker mediaPicker = this.picker;
        switch (i) {
            case 0:
                // Hiding comes first, so the state is already false when the callback runs, and it
                // stays false even if the callback throws.
                mutableState.setValue(Boolean.FALSE);
                mediaPicker.source.invoke();
                return unit;
            default:
                mutableState.setValue(Boolean.FALSE);
                mediaPicker.config.invoke();
                return unit;
        }
    }
}
