/*
 * Composable content for three pager labels, with kind choosing the label. Each branch unboxes the
 * changed mask and either skips or reads a string resource. It then draws that text with TextKt.b
 * using the shared autoSize. FontWeight.i is chosen when pagerState.k() equals the branch's value
 * and FontWeight.f otherwise. The PagerState is read in the body, not cached, so each run reflects
 * its current k().
 */
package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PagerLabelContent implements Function2 {
    /**
     * Selects the label and the k() value that switches its weight: 0 uses 2, 1 uses 0, and any
     * other kind uses 1.
     */
    public final int kind;
    public final PagerState pagerState;
    /**
     * Passed unchanged to TextKt.b in every branch, so all three labels share one auto-size
     * setting.
     */
    public final TextAutoSize autoSize;

    public PagerLabelContent(PagerState pagerState, TextAutoSize textAutoSize, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
        this.autoSize = textAutoSize;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Never reassigned, so when the low two bits equal 2 the composer call receives false.
        boolean fallback = false;
        PagerState pagerState = this.pagerState;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // This is the standard Compose skip check. When the low two bits of changed equal
                // 2 and the composer allows skipping, the body is not run and skipToGroupEnd()
                // records the skip. Any other bit pattern always runs the body.
                if (composer.r(intValue & 1, (intValue & 3) != 2 ? true : fallback)) {
                    String text = StringResources_androidKt.a(2131887073, composer);
                    // With k() at 2 this label gets FontWeight.i, and any other value, such as 0
                    // or 1, gives FontWeight.f. Because each kind checks a different value, at
                    // most one of the three labels uses FontWeight.i for a given k().
                    FontWeight weight = pagerState.k() == 2 ? FontWeight.i : FontWeight.f;
                    // Only the text, autoSize, weight and composer differ between branches. The
                    // remaining literals, including 1 and the masks 0, 24576 and 245686, are the
                    // same in all three calls.
                    TextKt.b(
                            text,
                            null,
                            0L,
                            this.autoSize,
                            0L,
                            null,
                            weight,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            composer,
                            0,
                            24576,
                            245686);
                } else {
                    // When skipped, neither the string resource nor pagerState.k() is read.
                    composer.skipToGroupEnd();
                }
                // Unit is returned whether the body ran or was skipped.
                return unit;

            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if (composer2.r(intValue2 & 1, (intValue2 & 3) != 2 ? true : fallback)) {
                    String text2 = StringResources_androidKt.a(2131886962, composer2);
                    // This label takes FontWeight.i only when k() is 0. When k() returns 0, kind 1
                    // is the only label to do so.
                    FontWeight weight2 = pagerState.k() == 0 ? FontWeight.i : FontWeight.f;
                    TextKt.b(
                            text2,
                            null,
                            0L,
                            this.autoSize,
                            0L,
                            null,
                            weight2,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            composer2,
                            0,
                            24576,
                            245686);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;

            default:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                if (composer3.r(intValue3 & 1, (intValue3 & 3) != 2 ? true : fallback)) {
                    String text3 = StringResources_androidKt.a(2131886965, composer3);
                    // This label takes FontWeight.i only when k() is 1. The default branch also
                    // serves any kind outside 0 and 1, such as 7 or -1.
                    FontWeight weight3 = pagerState.k() == 1 ? FontWeight.i : FontWeight.f;
                    TextKt.b(
                            text3,
                            null,
                            0L,
                            this.autoSize,
                            0L,
                            null,
                            weight3,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            1,
                            0,
                            null,
                            composer3,
                            0,
                            24576,
                            245686);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
