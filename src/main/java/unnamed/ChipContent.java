/*
 * Captures the arguments of a chip's content call so the Compose runtime can replay it as a
 * (Composer, changed) function; invoke forwards every stored value unchanged to ChipKt.a along
 * with the composer it receives.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChipContent implements Function2 {
    public final ComposableLambdaImpl content;
    public final TextStyle textStyle;
    public final long backgroundColor;
    public final Function2 leadingContent;
    public final long borderColor;
    public final long labelColor;
    public final float elevation;
    public final PaddingValues padding;

    /**
     * The trailing int is accepted but not stored; the three colors are packed longs and elevation
     * is a float, each kept exactly as given.
     */
    public ChipContent(ComposableLambdaImpl content, TextStyle textStyle, long backgroundColor, Function2 leadingContent, long borderColor, long labelColor, float elevation, PaddingValues padding, int i) {
        this.content = content;
        this.textStyle = textStyle;
        this.backgroundColor = backgroundColor;
        this.leadingContent = leadingContent;
        this.borderColor = borderColor;
        this.labelColor = labelColor;
        this.elevation = elevation;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The incoming changed value is read but not used; the flags handed on are derived from
        // the constant 1 through updateChangedFlags, not from anything stored.
        ChipKt.a(this.content, this.textStyle, this.backgroundColor, this.leadingContent, this.borderColor, this.labelColor, this.elevation, this.padding, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
