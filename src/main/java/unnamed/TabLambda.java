/*
 * Holds the arguments of one material3 TabKt.a call, namely enabled state, click callback,
 * modifier, selection, two content colors and content, and replays them with the Composer passed
 * to invoke.
 */
package unnamed;

import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean selected;

    /**
     * Packed Compose color longs, passed on unchanged.
     */
    public final long selectedContentColor;
    public final ComposableLambdaImpl content;
    public final long unselectedContentColor;
    public final int changedFlags;

    public TabLambda(boolean enabled, Function0 function0, Modifier modifier, boolean selected, long selectedContentColor, long unselectedContentColor, ComposableLambdaImpl composableLambdaImpl, int changedFlags) {
        this.enabled = enabled;
        this.onClick = function0;
        this.modifier = modifier;
        this.selected = selected;
        this.selectedContentColor = selectedContentColor;
        this.unselectedContentColor = unselectedContentColor;
        this.content = composableLambdaImpl;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 on the stored flags, so 16 becomes 17, before updateChangedFlags; the
        // incoming Integer is only unboxed, so a null second argument throws NullPointerException.
        int a = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Order follows TabKt.a's parameters: enabled, onClick, modifier, selected, both color
        // longs, content, then composer and flags.
        TabKt.a(this.enabled, this.onClick, this.modifier, this.selected, this.selectedContentColor, this.unselectedContentColor, this.content, composer, a);
        return Unit.INSTANCE;
    }
}
