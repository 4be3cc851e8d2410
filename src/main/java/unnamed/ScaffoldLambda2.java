/*
 * Two-stage composable body selected by variant. Variant 0 wraps the app theme around a new
 * ScaffoldLambda2 built from the same fields with variant 1, so the themed content composes the
 * second stage. Any other variant builds a toolbar lambda and a content lambda and passes them,
 * together with the window insets, to ScaffoldKt.a. Both stages derive two values from the
 * incoming Int flags for composer.r and run only composer.G() when it returns false.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.font.FontWeight;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScaffoldLambda2 implements Function2 {
    public final int variant;
    public final WindowInsets windowInsets;
    public final String title;
    public final Function0 onClick;
    public final boolean enabled;
    public final FontWeight fontWeight;
    public final Function2 navigationIcon;
    public final Function3 actions;
    public final long backgroundColor;
    /**
     * content is not used directly; the second stage forwards it, together with backgroundColor,
     * into ComposeSlotLambda2.
     */
    public final ComposableLambdaImpl content;

    public ScaffoldLambda2(
            WindowInsets windowInsets,
            String str,
            Function0 function0,
            boolean z,
            FontWeight fontWeight,
            Function2 function2,
            Function3 function3,
            long j,
            ComposableLambdaImpl composableLambdaImpl,
            int i) {
        this.variant = i;
        this.windowInsets = windowInsets;
        this.title = str;
        this.onClick = function0;
        this.enabled = z;
        this.fontWeight = fontWeight;
        this.navigationIcon = function2;
        this.actions = function3;
        this.backgroundColor = j;
        this.content = composableLambdaImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // composer.r gets bit 0 of the flags and whether the low two bits differ from 2;
                // for example, flags 2 give (0, false), and flags 3 give (1, true).
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // The inner instance copies every field and sets variant 1, so running variant
                    // 0 always leads to the default branch and never back to case 0.
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(-859231997, new ScaffoldLambda2(this.windowInsets, this.title, this.onClick, this.enabled, this.fontWeight, this.navigationIcon, this.actions, this.backgroundColor, this.content, 1), composer), composer, 6);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                if (composer.r(intValue & 1, (intValue & 3) != 2)) {
                    // The toolbar lambda receives only the title, click callback, enabled flag,
                    // font weight, navigation icon and actions; the insets and background go
                    // elsewhere.
                    ComposableLambdaImpl c = ComposableLambdaKt.c(-1388099393, new AppToolbarComposable(this.title, this.onClick, this.enabled, this.fontWeight, this.navigationIcon, this.actions), composer);
                    ComposableLambdaImpl c2 = ComposableLambdaKt.c(1303982164, new ComposeSlotLambda2(this.backgroundColor, this.content), composer);
                    // The window insets go in as the ninth argument and the content lambda c2 as
                    // the tenth; the nulls, zeros and trailing integer constants are passed as
                    // they stand.
                    ScaffoldKt.a(null, c, null, null, null, 0, 0L, 0L, this.windowInsets, c2, composer, 805306416, 253);
                } else {
                    composer.G();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
