/*
 * Replays a Material 3 Icon call with the icon, content description, modifier, tint and flags
 * captured at construction. Mode 0 treats the icon as an ImageVector and any other mode as a
 * Painter, and the matching Icon overload is called. The icon object must have that type or the
 * cast throws. Flags are the stored changed value OR-ed with 1 and passed through
 * updateChangedFlags, so both overloads receive the same value.
 */
package unnamed;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconComposeLambda implements Function2 {
    public final int mode;
    /**
     * Typed as Object because it holds either an ImageVector or a Painter, depending on mode.
     */
    public final Object icon;
    public final String contentDescription;
    public final Modifier modifier;
    /**
     * A packed color value in the form Compose uses for Color, passed through as the tint.
     */
    public final long tint;
    public final int changed;
    /**
     * The default-argument mask, handed to Icon unchanged.
     */
    public final int defaults;

    public IconComposeLambda(Object icon, String contentDescription, Modifier modifier, long tint, int changed, int defaults, int mode) {
        this.mode = mode;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.tint = tint;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        // Computed before the branch, e.g. a stored changed of 6 becomes 7 before
        // updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ImageVector imageVector = (ImageVector) this.icon;
                Composer vectorComposer = (Composer) composer;
                ((Integer) changedArg).intValue();
                IconKt.Icon(imageVector, this.contentDescription, this.modifier, this.tint, vectorComposer, updatedFlags, this.defaults);
                return unit;
            default:
                Painter painter = (Painter) this.icon;
                Composer painterComposer = (Composer) composer;
                ((Integer) changedArg).intValue();
                IconKt.Icon(painter, this.contentDescription, this.modifier, this.tint, painterComposer, updatedFlags, this.defaults);
                return unit;
        }
    }
}
