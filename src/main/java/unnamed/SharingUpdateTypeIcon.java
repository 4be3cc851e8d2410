/*
 * Wraps SharingUpdateTypeMenuIcon for the captured update type. The one-argument constructor gives
 * mode 0, which honours the composer's skip check. The two-argument constructor gives mode 1,
 * which always draws, using flags from updateChangedFlags(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.recap.sharing.SharingUpdateType;
import com.daltedex.stepup.recap.sharing.SharingUpdateTypeMenuIconComposeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SharingUpdateTypeIcon implements Function2 {
    public final int mode;
    public final SharingUpdateType updateType;

    public SharingUpdateTypeIcon(SharingUpdateType updateType) {
        this.mode = 0;
        this.updateType = updateType;
    }

    /**
     * The int argument only selects this constructor; its value is not kept.
     */
    public SharingUpdateTypeIcon(SharingUpdateType updateType, int i) {
        this.mode = 1;
        this.updateType = updateType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Unit result = Unit.INSTANCE;
        SharingUpdateType updateType = this.updateType;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (mode) {
            case 0:
                int i = changed;
                // Runs unless the low two bits of the mask equal 2. For example, 2 or 6 let the
                // composer skip, while 0, 1 or 3 draw the icon.
                if (composer.shouldExecute((i & 3) != 2, i & 1)) {
                    SharingUpdateTypeMenuIconComposeKt.SharingUpdateTypeMenuIcon(updateType, composer, 0);
                } else composer.skipToGroupEnd();
                return result;
            default:
                // The int argument is only null-checked in this mode.
                changed.getClass();
                SharingUpdateTypeMenuIconComposeKt.SharingUpdateTypeMenuIcon(updateType, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return result;
        }
    }
}
