/*
 * Captures every argument of SharingUpdateIconWithDropdownMenu so that composable can be called
 * again through the Function2 interface with only a composer and an int. invoke forwards the
 * stored values in the same order the constructor received them and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.recap.sharing.SharingUpdateIconWithDropdownMenuComposeKt;
import com.daltedex.stepup.recap.sharing.SharingUpdateType;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SharingUpdateIconLambda implements Function2 {
    public final boolean expanded;
    public final float iconSize;
    public final Date lastUpdated;
    public final Modifier modifier;
    public final Function0 onDismiss;
    public final Function0 onShare;
    public final Function1 onSelect;
    /**
     * The caller's changed mask; invoke ORs in 1 before passing it through updateChangedFlags, so
     * a stored 6 goes in as 7.
     */
    public final int changedFlags;
    /**
     * Forwarded as the timeMillis argument, separate from lastUpdated.
     */
    public final long timeMillis;
    public final SharingUpdateType updateType;

    public SharingUpdateIconLambda(boolean expanded, SharingUpdateType updateType, Date lastUpdated, Function0 onShare, Function0 onDismiss, Function1 onSelect, Modifier modifier, float iconSize, long timeMillis, int changedFlags) {
        this.expanded = expanded;
        this.updateType = updateType;
        this.lastUpdated = lastUpdated;
        this.onShare = onShare;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.timeMillis = timeMillis;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Every captured field is passed on unchanged; only the flags are recomputed, so changing
        // a field's meaning means changing the composable it is forwarded to.
        SharingUpdateIconWithDropdownMenuComposeKt.SharingUpdateIconWithDropdownMenu(this.expanded, this.updateType, this.lastUpdated, this.onShare, this.onDismiss, this.onSelect, this.modifier, this.iconSize, this.timeMillis, composer, flags);
        return Unit.INSTANCE;
    }
}
