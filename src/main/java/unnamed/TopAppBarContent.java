/*
 * Re-runs a top app bar composition by calling AppBarKt.b with the modifier, content, styles,
 * alignment, icons, elevation, insets and colors captured at construction. It passes the Composer
 * from invoke's first argument and two change-flag words after it.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopAppBarContent implements Function2 {
    public final WindowInsets $actionsRowInsets;
    public final Function3 $actions;
    public final TopAppBarColors $colors;
    public final ComposableLambdaImpl $content;
    /**
     * $$changed and $$changed1 are the two change-flag words forwarded after the Composer.
     */
    public final int $$changed1;
    public final TextStyle $subtitleTextStyle;
    public final float $tonalElevation;
    public final TextStyle $titleTextStyle;
    public final Function2 $navigationIcon;
    public final BiasAlignment.Horizontal $horizontalAlignment;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * Arguments are stored in the same order AppBarKt.b takes them, so any new parameter must be
     * added to both the constructor and the call.
     */
    public TopAppBarContent(Modifier modifier, ComposableLambdaImpl composableLambda, TextStyle textStyle, TextStyle textStyle2, BiasAlignment.Horizontal horizontal, Function2 function2, Function3 function3, float f, WindowInsets actionsRowInsets, TopAppBarColors colors, int i, int i2) {
        this.$modifier = modifier;
        this.$content = composableLambda;
        this.$titleTextStyle = textStyle;
        this.$subtitleTextStyle = textStyle2;
        this.$horizontalAlignment = horizontal;
        this.$navigationIcon = function2;
        this.$actions = function3;
        this.$tonalElevation = f;
        this.$actionsRowInsets = actionsRowInsets;
        this.$colors = colors;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Only the first flag word gets its lowest bit set before updateChangedFlags; for example,
        // $$changed 6 becomes 7. The second word goes through as stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);

        // The Integer second argument of invoke is ignored.
        AppBarKt.b(this.$modifier, this.$content, this.$titleTextStyle, this.$subtitleTextStyle, this.$horizontalAlignment, this.$navigationIcon, this.$actions, this.$tonalElevation, this.$actionsRowInsets, this.$colors, (Composer) p0, changedFlags, changedFlags1);

        return Unit.INSTANCE;
    }
}
