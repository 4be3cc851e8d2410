/*
 * Captures every argument of a Scaffold call and, when invoked with a composer, forwards them to
 * ScaffoldKt.a in constructor order, followed by the composer, a changed mask and the stored
 * flags.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldLambda implements Function2 {
    public final WindowInsets contentWindowInsets;
    public final long containerColor;
    public final long contentColor;
    public final ComposableLambdaImpl content;
    public final ComposableLambdaImpl topBar;
    public final Function2 snackbarHost;
    public final Function2 floatingActionButton;
    public final Function2 bottomBar;
    public final Modifier modifier;
    public final int fabPosition;
    public final int flags;

    /**
     * The last parameter, revisionFlags, is what flags holds and what goes last to ScaffoldKt.a.
     */
    public ScaffoldLambda(Modifier modifier, ComposableLambdaImpl topBar, Function2 snackbarHost, Function2 floatingActionButton, Function2 bottomBar, int fabPosition, long containerColor, long contentColor, WindowInsets contentWindowInsets, ComposableLambdaImpl content, int compositionFlags, int revisionFlags) {
        this.modifier = modifier;
        this.topBar = topBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.bottomBar = bottomBar;
        this.fabPosition = fabPosition;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.contentWindowInsets = contentWindowInsets;
        this.content = content;
        this.flags = revisionFlags;
    }

    @Override
    public Object invoke(Object composer, Object revValue) {
        Composer composable = (Composer) composer;
        // The changed mask comes from a fixed constant rather than any stored value, so every
        // invocation passes ScaffoldKt.a the same mask.
        int changed = RecomposeScopeImplKt.updateChangedFlags(805306417);
        // This argument order must match ScaffoldKt.a's parameters exactly, because neighbours
        // share types: containerColor and contentColor are both long, and snackbarHost,
        // floatingActionButton and bottomBar are all Function2.
        ScaffoldKt.a(this.modifier, this.topBar, this.snackbarHost, this.floatingActionButton, this.bottomBar, this.fabPosition, this.containerColor, this.contentColor, this.contentWindowInsets, this.content, composable, changed, this.flags);
        return Unit.INSTANCE;
    }
}
