/*
 * Replays the DmRequestBottomBar composable from fourteen captured arguments plus a changed mask,
 * as a two-argument function that receives a Composer. Each call forwards every captured value in
 * constructor order, followed by the composer and a recomputed changed mask, so one instance can
 * redraw the same bottom bar repeatedly.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.DmRequestBottomBarComposeKt;
import com.daltedex.stepup.friends.ui.BlockedProfileUiState;
import com.daltedex.stepup.stepmodel.message.dm.DMMutualGroups;
import com.daltedex.stepup.stepmodel.message.dm.DmChatReason;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DmRequestBottomBarLambda implements Function2 {
    public final DmChatReason reason;
    public final String firstText;
    public final String secondText;
    public final boolean flag;
    public final DMMutualGroups mutualGroups;
    public final Function1 firstCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function1 secondCallback;
    public final Modifier modifier;
    public final BlockedProfileUiState blockedProfileUiState;
    public final Function0 fifthAction;
    public final int changedFlags;

    /**
     * invoke forwards fields by position, so this parameter order must match the
     * DmRequestBottomBar call. Swapping two Function0 values of the same type still compiles but
     * wires the callbacks to different parameters.
     */
    public DmRequestBottomBarLambda(DmChatReason reason, String firstText, String secondText, boolean flag, DMMutualGroups mutualGroups, Function1 firstCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function1 secondCallback, Modifier modifier, BlockedProfileUiState blockedProfileUiState, Function0 fifthAction, int changedFlags) {
        this.reason = reason;
        this.firstText = firstText;
        this.secondText = secondText;
        this.flag = flag;
        this.mutualGroups = mutualGroups;
        this.firstCallback = firstCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.secondCallback = secondCallback;
        this.modifier = modifier;
        this.blockedProfileUiState = blockedProfileUiState;
        this.fifthAction = fifthAction;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is OR-ed into the stored mask before updateChangedFlags, so a stored value of 6 is
        // passed as updateChangedFlags(7).
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // No defaults mask is passed here, so after its fourteen arguments DmRequestBottomBar
        // receives only the composer and one changed mask.
        DmRequestBottomBarComposeKt.DmRequestBottomBar(this.reason, this.firstText, this.secondText, this.flag, this.mutualGroups, this.firstCallback, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.secondCallback, this.modifier, this.blockedProfileUiState, this.fifthAction, composer, changed);
        return Unit.INSTANCE;
    }
}
