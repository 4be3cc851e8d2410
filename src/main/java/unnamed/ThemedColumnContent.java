/*
 * Wraps a ColumnContentLambda in ThemedContent. The variant chooses which ColumnContentLambda
 * constructor is used and which fixed group key the lambda gets. The expanded flag, callback and
 * mutable state are handed on unchanged, and the first invoke argument is never read.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.daltedex.stepup.activities.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ThemedColumnContent implements Function3 {
    public final boolean expanded;
    public final Function1 onChange;
    /**
     * The three-argument constructor always sets 1. The four-argument one takes its last
     * parameter, and any value other than 0 or 1 uses the default branch.
     */
    public final int variant;
    public final MutableState state;

    /**
     * This constructor takes the state before the callback, while the other takes it after, so
     * match the order when calling either one.
     */
    public ThemedColumnContent(boolean z, MutableState mutableState, Function1 function1) {
        this.variant = 1;
        this.expanded = z;
        this.state = mutableState;
        this.onChange = function1;
    }

    public ThemedColumnContent(boolean z, Function1 function1, MutableState mutableState, int i) {
        this.variant = i;
        this.expanded = z;
        this.onChange = function1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        Function1 function1 = this.onChange;
        boolean z = this.expanded;
        boolean z2 = false;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // Bits 0 and 4 of the mask decide skipping. A value of 16 means the argument is
                // unchanged and nothing is forced, so the body may be skipped. A value of 17 has
                // bit 0 set and runs.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(870745431, new ColumnContentLambda(z, function1, mutableState, 0), composer), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    // Variant 1 uses the three-argument ColumnContentLambda constructor, which
                    // takes the state before the callback.
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(1299429354, new ColumnContentLambda(z, mutableState, function1), composer2), composer2, 6);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Number) obj3).intValue();
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1) ? true : z2) {
                    // This branch matches variant 0 except for the group key and the trailing 1
                    // passed to ColumnContentLambda.
                    ThemeKt.ThemedContent(ComposableLambdaKt.c(-1945279357, new ColumnContentLambda(z, function1, mutableState, 1), composer3), composer3, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
