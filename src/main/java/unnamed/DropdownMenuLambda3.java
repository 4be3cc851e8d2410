/*
 * Captures the arguments of a menu-item composable so that it can be called again later as a
 * two-argument function taking a Composer and an Integer. Each invoke forwards every captured
 * value, unchanged, to MenuKt.b, together with the supplied Composer and a flags value derived
 * from changedFlags.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuLambda3 implements Function2 {
    public final ComposableLambdaImpl content;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final Function2 trailingContent;
    public final boolean enabled;
    public final MenuItemColors colors;
    public final PaddingValues contentPadding;
    /**
     * These are the flag bits passed in at capture time. invoke sets bit 0 on top of them before
     * using them.
     */
    public final int changedFlags;

    public DropdownMenuLambda3(ComposableLambdaImpl content, Function0 onDismiss, Modifier modifier, Function2 trailingContent, boolean enabled, MenuItemColors colors, PaddingValues contentPadding, int changedFlags) {
        this.content = content;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.colors = colors;
        this.contentPadding = contentPadding;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object receiver, Object other) {
        Composer composer = (Composer) receiver;
        ((Integer) other).getClass();
        // Bit 0 is always set before the flags pass through updateChangedFlags, so a captured 6
        // becomes 7 and 7 stays 7.
        int size = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        MenuKt.b(content, onDismiss, modifier, trailingContent, enabled, colors, contentPadding, composer, size);
        return Unit.INSTANCE;
    }
}
