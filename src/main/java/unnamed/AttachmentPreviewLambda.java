/*
 * Holds every argument of one AttachmentPreviewFrame call and replays them, with the Composer
 * handed to invoke, each time invoke runs, returning Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.AttachmentPreviewFrameComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AttachmentPreviewLambda implements Function2 {
    public final boolean isLoading;
    public final ComposableLambdaImpl content;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean visible;
    public final double width;

    public final double height;
    public final double scale;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    /**
     * Changed-flags bitmask captured from the original call; invoke sets its lowest bit before
     * passing it through updateChangedFlags.
     */
    public final int changedFlags;

    public AttachmentPreviewLambda(double width, double height, boolean enabled, boolean visible, double scale, Function0 onDismiss, boolean isLoading, Modifier modifier, Function0 onRetry, ComposableLambdaImpl composableLambdaImpl, int changedFlags) {
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.visible = visible;
        this.scale = scale;
        this.onDismiss = onDismiss;
        this.isLoading = isLoading;
        this.modifier = modifier;
        this.onRetry = onRetry;
        this.content = composableLambdaImpl;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is only unboxed, so a null there throws
        // NullPointerException; the flags used come solely from changedFlags.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Setting bit 0 means stored flags 6 become 7, and 0 becomes 1, before updateChangedFlags
        // adjusts them.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments go in AttachmentPreviewFrame's parameter order, not field order: width,
        // height, enabled, visible, scale, onDismiss, isLoading, modifier, onRetry, content, then
        // composer and flags.
        AttachmentPreviewFrameComposeKt.AttachmentPreviewFrame(this.width, this.height, this.enabled, this.visible, this.scale, this.onDismiss, this.isLoading, this.modifier, this.onRetry, this.content, composer, a);
        return Unit.INSTANCE;
    }
}
