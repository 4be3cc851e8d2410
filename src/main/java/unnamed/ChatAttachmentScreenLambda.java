/*
 * Compose content lambda: when the runtime calls it with a Composer, it draws
 * ChatAttachmentFullScreenCompose again with the attachment, caption and close callback it
 * captured. Both branches of the variant switch make the same call, and the second invoke argument
 * is not read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.ui.chat.ChatAttachmentFullScreenComposeKt;
import com.daltedex.stepup.network.beans.ChatAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatAttachmentScreenLambda implements Function2 {
    public final int variant;
    public final Function0 onClose;
    public final ChatAttachment attachment;
    public final String caption;
    public final int changedFlags;

    /**
     * Note the argument order: attachment, caption, close callback, the caller's changed flags,
     * then the variant.
     */
    public ChatAttachmentScreenLambda(ChatAttachment chatAttachment, String caption, Function0 onClose, int changedFlags, int variant) {
        this.variant = variant;
        this.attachment = chatAttachment;
        this.caption = caption;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function0 function0 = this.onClose;
                int i = this.changedFlags;
                // changedFlags is ORed with 1 before updateChangedFlags, so bit 0 is always set.
                // Stored flags of 6 reach updateChangedFlags as 7.
                ChatAttachmentFullScreenComposeKt.ChatAttachmentFullScreenCompose(this.attachment, this.caption, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                Function0 function02 = this.onClose;
                int i2 = this.changedFlags;
                ChatAttachmentFullScreenComposeKt.ChatAttachmentFullScreenCompose(this.attachment, this.caption, function02, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
