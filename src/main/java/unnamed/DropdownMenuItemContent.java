/*
 * Compose content lambda that calls DropdownMenuItemWithIcon again with the text, selected flag,
 * click callback, icon, modifier, enabled flag and tint it captured. It takes the Composer from
 * the first invoke argument and does not read the second.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.daltedex.stepup.base.adapters.ui.DropdownMenuItemWithIconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuItemContent implements Function2 {
    public final long tint;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultsMask;
    public final boolean enabled;
    public final boolean selected;
    public final Modifier modifier;
    public final String text;
    public final ImageVector icon;

    /**
     * Positional arguments follow the call below: text, selected, onClick, icon, modifier,
     * enabled, tint, then changed flags and defaults mask.
     */
    public DropdownMenuItemContent(String str, boolean z, Function0 function0, ImageVector imageVector, Modifier modifier, boolean z2, long j, int i, int i2) {
        this.text = str;
        this.selected = z;
        this.onClick = function0;
        this.icon = imageVector;
        this.modifier = modifier;
        this.enabled = z2;
        this.tint = j;
        this.changedFlags = i;
        this.defaultsMask = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the changed flags get bit 0 set (a stored 4 becomes 5); the defaults mask is passed
        // unchanged.
        int a2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String str = this.text;
        boolean z = this.selected;
        DropdownMenuItemWithIconKt.DropdownMenuItemWithIcon(str, z, this.onClick, this.icon, this.modifier, this.enabled, this.tint, composer, a2, this.defaultsMask);
        return Unit.INSTANCE;
    }
}
