/*
 * Re-runs TabBadgeInBox with the stored badgeCount and changed mask each time Compose calls it
 * with a Composer. Both switch branches make the same call, so kind does not change the result,
 * and the Integer second argument is unboxed but not used.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.navigation.BottomTabsBarComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BottomTabsBarContent implements Function2 {
    public final int kind;
    public final int badgeCount;
    public final int changed;

    /**
     * The argument order differs from the field order: the first int is badgeCount, the second is
     * changed and the third is kind.
     */
    public BottomTabsBarContent(int i, int i2, int i3) {
        this.kind = i3;
        this.badgeCount = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = this.changed;
        int i3 = this.badgeCount;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of the stored changed mask is set before updateChangedFlags runs,
                // and the result becomes the mask for the new TabBadgeInBox call.
                BottomTabsBarComposeKt.TabBadgeInBox(i3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BottomTabsBarComposeKt.TabBadgeInBox(i3, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
        }
        return unit;
    }
}
