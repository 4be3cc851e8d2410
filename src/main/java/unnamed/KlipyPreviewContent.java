/*
 * Renders the preview image for a chat attachment inside a Box, as a composable (BoxScope,
 * Modifier, Composer, changed) function. A KlipySelection whose rendition has a URL takes
 * precedence and is drawn with KlipyAttachmentImage, with a progress indicator over it while a
 * remembered flag is true. Otherwise a stored Bitmap is drawn with AttachmentImage, and with
 * neither nothing is drawn. The remembered flag is shared between this function and the
 * StateSetter passed to the image as its callback.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;

import com.daltedex.stepup.activities.ui.chat.AttachmentPreviewComposeKt;
import com.daltedex.stepup.activities.ui.chat.KlipyAttachmentPreviewComposeKt;
import com.daltedex.stepup.chat.klipy.model.KlipySelection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class KlipyPreviewContent implements Function4 {
    public final KlipySelection selection;
    public final Bitmap bitmap;
    public final byte[] bytes;
    /**
     * When false, AttachmentImage receives null in place of the raw bytes.
     */
    public final boolean useBytes;

    public KlipyPreviewContent(KlipySelection selection, Bitmap bitmap, byte[] bytes, boolean useBytes) {
        this.selection = selection;
        this.bitmap = bitmap;
        this.bytes = bytes;
        this.useBytes = useBytes;
    }

    @Override
    public final Object invoke(Object receiver, Object modifierArg, Object composerArg, Object changedArg) {
        BoxScope scope = (BoxScope) receiver;
        Modifier modifier = (Modifier) modifierArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        int i = intValue;
        // If the caller left the modifier's change bits at 0, they are computed here: 32 when the
        // composer reports the modifier changed, 16 when it did not.
        if ((intValue & 48) == 0) {
            i |= composer.changed(modifier) ? 32 : 16;
        }
        // The masked value (i & 145) equal to 144 lets the composer skip; e.g. an unchanged
        // modifier contributes 16, which with bit 128 from the caller gives 144.
        if (!composer.shouldExecute((i & 145) != 144, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            KlipySelection klipySelection = this.selection;
            String url = klipySelection != null ? klipySelection.rendition.getUrl() : null;
            ContentScale contentScale = ContentScale.Companion.b;
            // A selection whose rendition has no URL falls back to the bitmap path, the same as
            // having no selection.
            if (klipySelection == null || url == null) {
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    composer.startReplaceGroup(-543955089);
                    // (i << 6) & 7168 moves the modifier's change bits to the position of the
                    // fourth argument, e.g. 32 becomes 2048.
                    AttachmentPreviewComposeKt.AttachmentImage(bitmap, this.useBytes ? this.bytes : null, contentScale, modifier, composer, (i << 6) & 7168 | 384);
                    composer.endReplaceGroup();
                } else {
                    // The empty group keeps a group in place even when there is nothing to draw.
                    composer.startReplaceGroup(-543588948);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(-544604415);
                // Remembered slots are read in a fixed order, flag first and setter second, so
                // later compositions get back the same objects; on the first run each slot is
                // empty, and its value is created and stored.
                Object remembered = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (remembered == empty) {
                    remembered = SnapshotStateKt.g(Boolean.FALSE);
                    composer.updateRememberedValue(remembered);
                }
                MutableState mutableState = (MutableState) remembered;
                Object stateSetter = composer.rememberedValue();
                if (stateSetter == empty) {
                    stateSetter = new StateSetter(mutableState, 7);
                    composer.updateRememberedValue(stateSetter);
                }
                KlipyAttachmentPreviewComposeKt.KlipyAttachmentImage(klipySelection, url, contentScale, modifier, (Function1) stateSetter, composer, ((i << 6) & 7168) | 24960, 0);
                // While the flag is true a progress indicator is drawn after the image; otherwise
                // an empty group takes its place.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    composer.startReplaceGroup(-544148622);
                    ProgressIndicatorKt.a(null, Color.b(0.65f, Color.d), 0.0f, 0L, 0, 0.0f, composer, 48, 61);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-544031380);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
