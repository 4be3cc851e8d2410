/*
 * Stores every argument of a material Tab call so that it can be invoked later as a (Composer,
 * Int) function. invoke forwards the stored values to TabKt.b in the captured order, with the
 * change flags adjusted.
 */
package unnamed;

import androidx.compose.material3.TabKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabComposable implements Function2 {
    /**
     * invoke ORs bit 1 into these flags and passes them through updateChangedFlags, while
     * defaultFlags is forwarded as is.
     */
    public final int changed;
    public final int defaultFlags;
    public final Function0 onClick;
    public final boolean enabled;
    public final Function2 text;
    public final Function2 icon;
    public final long selectedContentColor;
    public final long unselectedContentColor;
    public final boolean selected;
    public final Modifier modifier;

    /**
     * The parameters are in call order: selected, onClick, modifier, enabled, text, icon, the two
     * colours, then the two flag ints.
     */
    public TabComposable(boolean z, Function0 function0, Modifier modifier, boolean z2, Function2 function2, Function2 function22, long j, long j2, int i, int i2) {
        this.selected = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z2;
        this.text = function2;
        this.icon = function22;
        this.selectedContentColor = j;
        this.unselectedContentColor = j2;
        this.changed = i;
        this.defaultFlags = i2;
    }

    /**
     * The Composer comes from the first argument, and the second argument is never read.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        TabKt.b(this.selected, this.onClick, this.modifier, this.enabled, this.text, this.icon, this.selectedContentColor, this.unselectedContentColor, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
