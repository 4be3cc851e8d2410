/*
 * Re-runs SharingGalleryTooltipPopup with the captured visibility and corner radius, using the
 * Composer from the call. The stored flags get bit 0 set before updateChangedFlags, so 4 becomes
 * 5.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.recap.sharing.SharingGalleryTooltipBubbleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharingTooltipBubbleLambda implements Function2 {
    public final boolean isVisible;
    public final float cornerRadius;
    public final int changedFlags;

    /**
     * The constructor takes the radius, then the flags, then visibility. This differs from the
     * popup's own argument order, where visibility comes first.
     */
    public SharingTooltipBubbleLambda(float cornerRadius, int changedFlags, boolean isVisible) {
        this.isVisible = isVisible;
        this.cornerRadius = cornerRadius;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        SharingGalleryTooltipBubbleKt.SharingGalleryTooltipPopup(this.isVisible, this.cornerRadius, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
