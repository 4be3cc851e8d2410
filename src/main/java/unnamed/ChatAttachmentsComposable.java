/*
 * Column-scoped content of the chat attachment menu. It emits a photo item, a video item and, when
 * the GIF configuration is not disabled, a GIF item, each through ChatBoxKt.ChatMenuItem with a
 * click lambda. Each lambda is cached in the composition with rememberedValue and rebuilt only
 * when a value it captures has changed or its slot is still empty, so recompositions reuse the
 * same object. The photo and video lambdas capture the picker state and media picker. The GIF
 * lambda also captures the enabled flag, focus manager, keyboard controller and GIF picker
 * visibility.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.res.StringResources_androidKt;

import com.daltedex.stepup.activities.ui.chat.ChatBoxKt;
import com.daltedex.stepup.chat.attachment.picker.MediaPicker;
import com.daltedex.stepup.chat.klipy.KlipyConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ChatAttachmentsComposable implements Function3 {
    /**
     * All three item lambdas capture this state, so a change to it rebuilds each of them.
     */
    public final MutableState showPicker;
    public final MediaPicker mediaPicker;
    public final boolean enabled;
    public final FocusManager focusManager;
    public final SoftwareKeyboardController keyboardController;
    public final MutableState gifPickerVisible;

    public ChatAttachmentsComposable(MutableState showPicker, MediaPicker mediaPicker, boolean enabled, FocusManager focusManager, SoftwareKeyboardController keyboardController, MutableState gifPickerVisible) {
        this.showPicker = showPicker;
        this.mediaPicker = mediaPicker;
        this.enabled = enabled;
        this.focusManager = focusManager;
        this.keyboardController = keyboardController;
        this.gifPickerVisible = gifPickerVisible;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        ColumnScope columnScope = (ColumnScope) scopeObject;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        columnScope.getClass();
        // When the flags say nothing changed and skipping is allowed, the whole menu body is
        // skipped via composer.skipToGroupEnd().
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            String photoLabel = StringResources_androidKt.a(2131887331, composer);
            // This uses | rather than || so that changed() is called for every input. Each call
            // reads its own slot, and short-circuiting would skip slots and misalign what the
            // composer compares next.
            boolean photoInteract = composer.changed(this.showPicker) | composer.changedInstance(this.mediaPicker);
            Object photoValue = composer.rememberedValue();
            if (photoInteract || photoValue == Composer.Companion.getEmpty()) {
                // The photo item gets mode 0 and the video item gets mode 1 of the same action
                // class. Their remembered slots stay separate because rememberedValue is read in
                // call order.
                photoValue = new MediaPickerDismissAction(this.mediaPicker, this.showPicker, 0);
                composer.updateRememberedValue(photoValue);
            }
            ChatBoxKt.ChatMenuItem(2131231019, photoLabel, (Function0) photoValue, composer, 0);
            String videoLabel = StringResources_androidKt.a(2131887332, composer);
            boolean videoInteract = composer.changed(this.showPicker) | composer.changedInstance(this.mediaPicker);
            Object videoValue = composer.rememberedValue();
            if (videoInteract || videoValue == Composer.Companion.getEmpty()) {
                videoValue = new MediaPickerDismissAction(this.mediaPicker, this.showPicker, 1);
                composer.updateRememberedValue(videoValue);
            }
            ChatBoxKt.ChatMenuItem(2131230991, videoLabel, (Function0) videoValue, composer, 0);
            String apiKey = KlipyConfig.apiKey;
            if (!KlipyConfig.disabled) {
                // Both branches open a replace group with a distinct key, the else branch an empty
                // one. Flipping the disabled flag between compositions therefore replaces the
                // group instead of matching the GIF item's slots against nothing.
                composer.startReplaceGroup(-1758395506);
                boolean gifInteract = composer.changed(this.showPicker) | composer.changed(this.enabled) | composer.changedInstance(this.focusManager) | composer.changed(this.keyboardController) | composer.changed(this.gifPickerVisible);
                Object gifValue = composer.rememberedValue();
                if (gifInteract || gifValue == Composer.Companion.getEmpty()) {
                    gifValue = new DismissKeyboardAction(this.enabled, this.focusManager, this.keyboardController, this.showPicker, this.gifPickerVisible);
                    composer.updateRememberedValue(gifValue);
                }
                ChatBoxKt.ChatMenuItem(2131231029, "GIF", (Function0) gifValue, composer, 48);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1757542138);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
