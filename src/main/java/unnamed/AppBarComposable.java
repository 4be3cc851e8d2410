/*
 * Captures every argument of one app bar composable call so Compose can run it again; invoke
 * replays the stored values, unchanged and in order, into AppBarKt.d together with the Composer it
 * receives.
 */
package unnamed;

import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppBarComposable implements Function2 {

    /**
     * Fields are filled by position from the constructor, whose parameter names differ: the third
     * argument (colorToolbarState) becomes containerColor, the fourth becomes
     * scrolledContainerColor, and the float just before flags becomes expandedHeight.
     */
    public final Modifier modifier;
    public final FloatProducer scrollFraction;
    /**
     * The four long fields hold colour values exactly as passed in and are forwarded to AppBarKt.d
     * in declaration order, so swapping two constructor arguments silently swaps the colours.
     */
    public final long containerColor;
    public final long scrolledContainerColor;
    public final long navigationIconContentColor;
    public final long titleContentColor;
    public final ComposableLambdaImpl title;
    public final TextStyle titleTextStyle;
    public final TextStyle subtitleTextStyle;
    public final Function0 navigationIcon;
    public final BiasAlignment.Horizontal titleHorizontalAlignment;
    public final Function2 actions;
    public final ComposableLambdaImpl content;
    public final float expandedHeight;

    public AppBarComposable(Modifier modifier, FloatProducer fractionTopToolbarState,
                            long colorToolbarState, long colorCollapsedTextToolbarState,
                            long colorExpandedActionsToolbarState, long colorCollapsedActionsToolbarState,
                            ComposableLambdaImpl title,
                            TextStyle expandedTitleStyle, TextStyle collapsedTitleStyle,
                            Function0 navigationIcon, BiasAlignment.Horizontal titleHorizontalAlignment,
                            Function2 actions,
                            ComposableLambdaImpl content, float maxHeightToolbarState,
                            int flags) {
        this.modifier = modifier;
        this.scrollFraction = fractionTopToolbarState;
        this.containerColor = colorToolbarState;
        this.scrolledContainerColor = colorCollapsedTextToolbarState;
        this.navigationIconContentColor = colorExpandedActionsToolbarState;
        this.titleContentColor = colorCollapsedActionsToolbarState;
        this.title = title;
        this.titleTextStyle = expandedTitleStyle;
        this.subtitleTextStyle = collapsedTitleStyle;
        this.navigationIcon = navigationIcon;
        this.titleHorizontalAlignment = titleHorizontalAlignment;
        this.actions = actions;
        this.content = content;
        this.expandedHeight = maxHeightToolbarState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        // The changed mask is always built from the constant 1 rather than from the second invoke
        // argument, so every replay hands AppBarKt.d the same mask.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        AppBarKt.d(this.modifier, this.scrollFraction, this.containerColor, this.scrolledContainerColor,
                this.navigationIconContentColor, this.titleContentColor, this.title, this.titleTextStyle,
                this.subtitleTextStyle, this.navigationIcon, this.titleHorizontalAlignment, this.actions,
                this.content, this.expandedHeight, composer2, changedFlags);
        // Returns Unit because Function2 must return an object; only the side effect of drawing
        // matters to callers.
        return Unit.INSTANCE;
    }
}
