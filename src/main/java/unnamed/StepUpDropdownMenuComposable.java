/*
 * Captures the arguments of a StepUpDropdownMenuItem call (its button data, two booleans and a
 * long) so that it can be run later as a Function2 of a Composer and an int. The flag word is
 * refreshed on each call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuButtonVo;
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StepUpDropdownMenuComposable implements Function2
{
    public final StepUpDropdownMenuButtonVo buttonVo;
    public final boolean checked;
    public final boolean enabled;
    public final long value;
    public final int changed;

    public StepUpDropdownMenuComposable( StepUpDropdownMenuButtonVo stepUpDropdownMenuButtonVo, boolean z, boolean z2, long j, int i ) {
        this.buttonVo = stepUpDropdownMenuButtonVo;
        this.checked = z;
        this.enabled = z2;
        this.value = j;
        this.changed = i;
    }

    public final Object invoke( Object obj, Object obj2 ) {
        Composer composer = ( Composer ) obj;
        ( ( Number ) obj2 ).intValue();
        // Bit 0 is always set in the flags passed on, so a stored 2 becomes 3 before conversion.
        // The incoming int is ignored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags( this.changed | 1 );
        StepUpDropdownMenuKt.StepUpDropdownMenuItem( this.buttonVo, this.checked, this.enabled, this.value, composer, updatedChanged );
        return Unit.INSTANCE;
    }
}
