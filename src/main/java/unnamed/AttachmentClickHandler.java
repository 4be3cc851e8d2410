/*
 * Click callback for one chat attachment. It does nothing while loading or sending. For a GIF
 * outside preview mode it writes the stored placeholder string into previewState, and otherwise it
 * forwards the attachment to onClick.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import com.daltedex.stepup.network.beans.ChatAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AttachmentClickHandler implements Function0 {
    public final boolean isLoading;
    public final boolean isSending;
    public final ChatAttachment attachment;
    public final boolean isPreview;
    public final String gifPlaceholder;
    public final Function1 onClick;
    public final MutableState previewState;

    public AttachmentClickHandler(boolean isLoading, boolean isSending, ChatAttachment attachment, boolean isPreview, String gifPlaceholder, Function1 onClick, MutableState previewState) {
        this.isLoading = isLoading;
        this.isSending = isSending;
        this.attachment = attachment;
        this.isPreview = isPreview;
        this.gifPlaceholder = gifPlaceholder;
        this.onClick = onClick;
        this.previewState = previewState;
    }

    @Override
    public final Object invoke() {
        // If either flag is true the click is dropped entirely, and neither previewState nor
        // onClick is touched.
        if (!this.isLoading && !this.isSending) {
            ChatAttachment chatAttachment = this.attachment;
            // A GIF in preview mode, like any non-GIF attachment, falls through to onClick instead
            // of the placeholder.
            if (chatAttachment.isGIF() && !this.isPreview) {
                this.previewState.setValue(this.gifPlaceholder);
            } else {
                Function1 clickHandler = this.onClick;
                // onClick may be null, and then the click has no effect.
                if (clickHandler != null) {
                    clickHandler.invoke(chatAttachment);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
