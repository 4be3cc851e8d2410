/*
 * Captures every argument of one AppScaffold call, including its changed and defaults bit words,
 * so invoke can repeat that call with a Composer supplied at run time. The returned Unit carries
 * no data; the work is the side effect of the repeated call.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.font.FontWeight;

import com.daltedex.stepup.base.adapters.ui.AppScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restartable lambda that re-invokes the app scaffold with its captured arguments.
 */
public final class AppScaffoldLambda implements Function2 {
    public final String title;
    public final Function0 onBack;
    public final boolean enabled;
    public final FontWeight fontWeight;
    public final Function2 navigationIcon;
    public final Function3 actions;
    public final WindowInsets windowInsets;
    public final long backgroundColor;
    public final ComposableLambdaImpl content;
    /**
     * Changed-flag word of the original call; invoke sets bit 0 on it before passing it on.
     */
    public final int changed;
    /**
     * Passed back unchanged as the final argument of AppScaffold, unlike changed, which is
     * adjusted first.
     */
    public final int defaults;

    public AppScaffoldLambda(final String title, final Function0 onBack, final boolean enabled, final FontWeight fontWeight, final Function2 navigationIcon, final Function3 actions, final WindowInsets windowInsets, final long backgroundColor, final ComposableLambdaImpl content, final int changed, final int defaults) {
        this.title = title;
        this.onBack = onBack;
        this.enabled = enabled;
        this.fontWeight = fontWeight;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.windowInsets = windowInsets;
        this.backgroundColor = backgroundColor;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer)o2).intValue();
        // Bit 0 is ORed in before updateChangedFlags, so a stored 0x30 becomes 0x31 and an odd
        // value stays as it is.
        AppScaffoldKt.AppScaffold(this.title, this.onBack, this.enabled, this.fontWeight, this.navigationIcon, this.actions, this.windowInsets, this.backgroundColor, this.content, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
