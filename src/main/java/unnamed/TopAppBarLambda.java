/*
 * Replays a material3 app bar call. The constructor stores title, modifier, navigation icon,
 * actions, height, window insets and colors. invoke forwards them with the caller's Composer and
 * recomputed change flags to AppBarKt.a.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TopAppBarLambda implements Function2 {
    public final ComposableLambdaImpl title;
    public final Modifier modifier;
    public final ComposableLambdaImpl navigationIcon;
    public final Function3 actions;
    public final float height;
    public final WindowInsets windowInsets;
    public final TopAppBarColors colors;
    /**
     * The Compose change-flag word for this call. There is no separate defaults mask, so
     * AppBarKt.a receives only this word after bit 0 is set.
     */
    public final int changed;

    public TopAppBarLambda(ComposableLambdaImpl composableLambdaImpl, Modifier modifier, ComposableLambdaImpl composableLambdaImpl2, Function3 function3, float f, WindowInsets windowInsets, TopAppBarColors topAppBarColors, int i) {
        this.title = composableLambdaImpl;
        this.modifier = modifier;
        this.navigationIcon = composableLambdaImpl2;
        this.actions = function3;
        this.height = f;
        this.windowInsets = windowInsets;
        this.colors = topAppBarColors;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Example: a stored changed of 4 becomes 5 before updateChangedFlags.
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second invoke argument is ignored. The first must be a Composer or the cast throws.
        AppBarKt.a(this.title, this.modifier, this.navigationIcon, this.actions, this.height, this.windowInsets, this.colors, composer, changedInstance);
        return Unit.INSTANCE;
    }
}
