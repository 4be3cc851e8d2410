/*
 * Routes a composer call to one of several icon or navigation composables according to kind,
 * passing the captured size. Kinds 2 and 3 draw a painter icon themselves after a changed-bits
 * check. Kinds 0 and 1, and any other value, forward size with updateChangedFlags(1) to a library
 * or app composable.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.BottomNavigationKt;
import androidx.compose.material.NavigationRailKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.daltedex.stepup.recap.sharing.SharingGalleryTooltipBubbleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavIconContent implements Function2 {
    public final float size;
    public final int kind;

    public NavIconContent(final float size, final int kind) {
        this.kind = kind;
        this.size = size;
    }

    public NavIconContent(final float size, final int n, final int kind) {
        this.kind = kind;
        this.size = size;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final Modifier.Companion modifier = Modifier.Companion;
        // Never set to true, so the ternaries below reduce to (intValue & 0x3) != 0x2.
        boolean defaultExecute = false;
        final Unit unit = Unit.INSTANCE;
        final float size = this.size;
        switch (kind) {
            // Any kind outside 0 to 3 lands here, so an unexpected kind draws the tooltip bubble
            // rather than failing.
            default: {
                final Composer composer = (Composer)o;
                ((Integer)o2).getClass();
                SharingGalleryTooltipBubbleKt.SharingGalleryTooltipBubble(size, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 3: {
                final Composer composer2 = (Composer)o;
                final int intValue = (int)o2;
                // With o2 = 2 the second argument is false; with 0 or 3 it is true. When r returns
                // false, the group is skipped via skipToGroupEnd and no icon is drawn.
                if (composer2.r(intValue & 0x1, (intValue & 0x3) != 0x2 ? true : defaultExecute)) {
                    // Loads a drawable resource through the composer, sizes it with SizeKt.p from
                    // the captured size, and tints it with Color.i; case 2 differs only in its
                    // resource and fixed description.
                    IconKt.a(PainterResources_androidKt.a(2131231030, composer2), "Facebook", SizeKt.p(modifier, size), Color.i, composer2, 3120, 0);
                }
                else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                final Composer composer3 = (Composer)o;
                final int intValue2 = (int)o2;
                if (composer3.r(intValue2 & 0x1, (intValue2 & 0x3) != 0x2 ? true : defaultExecute)) {
                    IconKt.a(PainterResources_androidKt.a(2131231031, composer3), "Instagram", SizeKt.p(modifier, size), Color.i, composer3, 3120, 0);
                }
                else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                final Composer composer4 = (Composer)o;
                ((Integer)o2).getClass();
                NavigationRailKt.a(size, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 0: {
                final Composer composer5 = (Composer)o;
                ((Integer)o2).getClass();
                BottomNavigationKt.a(size, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
        }
    }
}
