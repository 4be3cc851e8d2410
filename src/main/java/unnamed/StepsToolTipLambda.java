/*
 * Draws a tooltip bubble that shows a step count, formatted for the app locale, in the given
 * background and text colors whenever Compose runs this block.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.daltedex.stepup.activities.history.StepsToolTipBubbleKt;
import com.daltedex.stepup.base.StepsExtKt;
import com.daltedex.stepup.utlities.AppUtilsKotlinKt;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepsToolTipLambda implements Function2 {
    public final int value;
    public final long backgroundColor;
    public final long textColor;

    /**
     * The parameter order differs from the field order: the two colors come first and the count
     * comes last.
     */
    public StepsToolTipLambda(long j, long j2, int i) {
        this.value = i;
        this.backgroundColor = j;
        this.textColor = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Content is emitted only when this test on the incoming flags passes. Otherwise only
        // composer.skipToGroupEnd() runs.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // The locale is looked up on each run, so the count is formatted with whatever app
            // locale is current at that moment.
            Locale locale = AppUtilsKotlinKt.getAppLocale();
            // The remaining two arguments, null and 0, are passed as they stand.
            StepsToolTipBubbleKt.StepsToolTipBubble(
                    StepsExtKt.formatIntegerCount(this.value, locale),
                    this.backgroundColor,
                    this.textColor,
                    null,
                    composer,
                    0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
