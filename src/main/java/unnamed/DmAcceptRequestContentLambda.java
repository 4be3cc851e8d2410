/*
 * Re-invokes the AcceptRequestScreen composable with the arguments captured at construction, as a
 * two-argument function that receives a Composer. The constructor stores its ten values unchanged
 * in final fields. Each call passes them back in the same order with only the changed mask
 * adjusted, so one instance can be called again and again to redraw the same screen.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.daltedex.stepup.activities.ui.chat.DMAcceptRequestComposeKt;
import com.daltedex.stepup.stepmodel.message.dm.DMMutualGroups;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DmAcceptRequestContentLambda implements Function2 {
    public final String name;
    public final DMMutualGroups mutualGroups;
    public final boolean firstFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function1 onSelect;
    public final boolean secondFlag;
    public final int changedFlags;
    public final int defaultFlags;

    public DmAcceptRequestContentLambda(String name, DMMutualGroups mutualGroups, boolean firstFlag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function1 onSelect, boolean secondFlag, int changedFlags, int defaultFlags) {
        this.name = name;
        this.mutualGroups = mutualGroups;
        this.firstFlag = firstFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.onSelect = onSelect;
        this.secondFlag = secondFlag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is OR-ed into the stored mask before updateChangedFlags, so a stored value of 6 is
        // passed as updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The defaults mask is forwarded as stored, without going through updateChangedFlags.
        int i = this.defaultFlags;
        DMAcceptRequestComposeKt.AcceptRequestScreen(this.name, this.mutualGroups, this.firstFlag, this.firstAction, this.secondAction, this.thirdAction, this.onSelect, this.secondFlag, composer, changed, i);
        return Unit.INSTANCE;
    }
}
