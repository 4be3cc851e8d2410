package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.recap.sharing.SharingCheckerboardPatternKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for SharingCheckerboardPatternKt.a, re-invoked with the captured modifier, stroke
 * width and colours.
 */
public final class SharingCheckerboardContent implements Function2 {
    public final Modifier modifier;
    public final float strokeWidth;
    public final long color1;
    public final long color2;
    public final int changedFlags;
    public final int changedFlags1;

    public SharingCheckerboardContent(Modifier modifier, float strokeWidth, long color1, long color2, int changedFlags, int changedFlags1) {
        this.modifier = modifier;
        this.strokeWidth = strokeWidth;
        this.color1 = color1;
        this.color2 = color2;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
    }
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer mComposer = (Composer) p1;
        Integer intValue = (Integer) p2;
        intValue.getClass();
        // Only the first flags word gets bit 0 forced; changedFlags1 is passed through unchanged.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SharingCheckerboardPatternKt.a(modifier, strokeWidth, color1, color2, mComposer, dirty, changedFlags1);
        return Unit.INSTANCE;
    }
}
