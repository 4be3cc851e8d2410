/*
 * Replays one of two switch composables with captured arguments: FriendInteractionRow for mode 0
 * and the material SwitchKt.a for any other value. The payload slot carries the FriendInteraction
 * in mode 0 and the SwitchColors in mode 1, and invoke casts it to match. checked,
 * onCheckedChange, modifier, enabled and both flag masks go to either target in the same
 * positions.
 */
package unnamed;

import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.ui.chat.ChatBoxKt;
import com.daltedex.stepup.stepmodel.FriendInteraction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSwitchLambda implements Function2 {
    public final int mode;
    /**
     * Typed as Object because its content depends on mode. A mismatch between the constructor used
     * and mode would make the cast in invoke throw ClassCastException.
     */
    public final Object payload;
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    /**
     * Passed through as-is as the final argument; unlike changed, it is not run through
     * updateChangedFlags.
     */
    public final int defaultFlags;

    public ComposableSwitchLambda(FriendInteraction interaction, boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, int changed, int defaultFlags) {
        this.mode = 0;
        this.payload = interaction;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ComposableSwitchLambda(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, SwitchColors colors, int changed, int defaultFlags) {
        this.mode = 1;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.payload = colors;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.mode;
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changed;
        Object object3 = this.payload;
        switch (n) {
            case 0: {
                FriendInteraction friendInteraction = (FriendInteraction) object3;
                Composer composer = (Composer) object;
                // The lowest bit is ORed in so that the replayed call counts as forced. The second
                // invoke argument is ignored in both branches.
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ChatBoxKt.FriendInteractionRow(friendInteraction, this.checked, this.onCheckedChange, this.modifier, this.enabled, composer, changedFlags, this.defaultFlags);
                return unit;
            }
            default: {
                SwitchColors switchColors = (SwitchColors) object3;
                Composer composer = (Composer) object;
                changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SwitchKt.a(this.checked, this.onCheckedChange, this.modifier, this.enabled, switchColors, composer, changedFlags, this.defaultFlags);
                return unit;
            }
        }
    }
}
