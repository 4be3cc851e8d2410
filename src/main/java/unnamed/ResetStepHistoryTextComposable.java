/*
 * Restart lambda that calls StyledText again with the text, colour, modifier, font weight and
 * alignment captured from an earlier call, so Compose can recompose that text on its own. The
 * changed value Compose passes in is unboxed and ignored; the stored changed bits get the force
 * bit and go through updateChangedFlags, while defaults is passed unchanged so the same parameters
 * fall back to their defaults.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryScreenComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetStepHistoryTextComposable implements Function2 {
    public final String text;
    /**
     * Colour held in the raw long form Compose uses for colour values.
     */
    public final long color;
    public final Modifier modifier;
    public final FontWeight fontWeight;
    public final int textAlign;
    public final int changed;
    public final int defaults;

    public ResetStepHistoryTextComposable(String text, long color, Modifier modifier, FontWeight fontWeight, int textAlign, int changed, int defaults) {
        this.text = text;
        this.color = color;
        this.modifier = modifier;
        this.fontWeight = fontWeight;
        this.textAlign = textAlign;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Number) changedArg).intValue();
        // Setting bit 0 makes the replay run instead of skipping; e.g. 4 becomes 5.
        int changedFlags = this.changed | 1;
        Modifier modifier = this.modifier;
        ResetStepHistoryScreenComposeKt.StyledText(this.text, this.color, modifier, this.fontWeight, this.textAlign, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changedFlags), this.defaults);
        return Unit.INSTANCE;
    }
}
