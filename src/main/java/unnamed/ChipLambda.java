/*
 * Captures the thirteen arguments and the two changed words of one selectable chip call to
 * ChipKt.c, so the runtime can repeat that call by passing invoke a Composer and a boxed Integer.
 * All state is final and set once by the constructor, and invoke only reads it.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ChipKt;
import androidx.compose.material3.SelectableChipColors;
import androidx.compose.material3.SelectableChipElevation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restartable lambda that re-invokes a selectable chip with its captured arguments.
 */
public final class ChipLambda implements Function2 {
    public final boolean selected;
    public final Modifier modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final ComposableLambdaImpl label;
    public final TextStyle labelTextStyle;
    public final Function2 icon;
    public final Shape shape;
    public final SelectableChipColors colors;
    public final SelectableChipElevation elevation;
    public final BorderStroke border;
    /**
     * Passed through as the float argument between border and paddingValues, with no check or
     * clamping here.
     */
    public final float minHeight;
    public final PaddingValues paddingValues;
    /**
     * First changed word; bit 0 is set on it before it goes to updateChangedFlags.
     */
    public final int changed;
    /**
     * Second changed word, passed to updateChangedFlags as stored, with no bit added.
     */
    public final int changed1;

    public ChipLambda(final boolean selected, final Modifier modifier, final Function0 onClick, final boolean enabled, final ComposableLambdaImpl label, final TextStyle labelTextStyle, final Function2 icon, final Shape shape, final SelectableChipColors colors, final SelectableChipElevation elevation, final BorderStroke border, final float minHeight, final PaddingValues paddingValues, final int changed, final int changed1) {
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.label = label;
        this.labelTextStyle = labelTextStyle;
        this.icon = icon;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.minHeight = minHeight;
        this.paddingValues = paddingValues;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // Worked case: changed 4 and changed1 0 become updateChangedFlags(5) and
        // updateChangedFlags(0), because only the first word gains bit 0.
        ChipKt.c(this.selected, this.modifier, this.onClick, this.enabled, this.label, this.labelTextStyle, this.icon, this.shape, this.colors, this.elevation, this.border, this.minHeight, this.paddingValues, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
