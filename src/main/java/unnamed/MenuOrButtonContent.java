/*
 * Recomposition lambda that calls one of two composables again with the arguments captured at
 * construction. The constructor used fixes kind. Kind 0 redraws StepUpPopupMenu from a label, item
 * list, dismiss callback and anchor rectangle. Kind 1 redraws SubscriptionPlanButton from plan
 * types, an int, two strings and a click callback. The untyped fields data, extra and anchor hold
 * different values per kind and are cast back in invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.unit.IntRect;

import com.daltedex.stepup.base.adapters.ui.StepUpPopupMenuKt;
import com.daltedex.stepup.fragments.composables.SubscriptionPlanButtonKt;
import com.daltedex.stepup.fragments.subscription.SubscriptionTypes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Either the popup menu or the subscription plan button, chosen by kind.
public final class MenuOrButtonContent implements Function2 {
    public final int kind;
    public final Object data;
    public final int changed;
    public final String label;
    public final Object extra;
    public final Object anchor;
    public final int flags;

    /**
     * Kind 0 stores the items in data, the dismiss callback in extra and the rectangle in anchor.
     */
    public MenuOrButtonContent(String label, List items, Function0 onDismiss, IntRect anchor, int changed, int flags) {
        this.kind = 0;
        this.label = label;
        this.data = items;
        this.extra = onDismiss;
        this.anchor = anchor;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Kind 1 passes changed to the button as an ordinary argument, not as change bits, while
     * unusedChanged is dropped and the button always receives bits derived from 1.
     */
    public MenuOrButtonContent(SubscriptionTypes types, int changed, String label, String extra, Function1 onClick, int unusedChanged, int flags) {
        this.kind = 1;
        this.data = types;
        this.changed = changed;
        this.label = label;
        this.extra = extra;
        this.anchor = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object anchor = this.anchor;
        Object extra = this.extra;
        Object data = this.data;
        // Any kind other than 0 takes the button path, so the field only separates 0 from
        // non-zero.
        switch (this.kind) {
            case 0:
                List list = (List) data;
                Function0 function0 = (Function0) extra;
                IntRect intRect = (IntRect) anchor;
                Composer composer = (Composer) composerArg;
                Integer num = (Integer) changedArg;
                // The composer's incoming change bits are only null-checked, never read.
                num.getClass();
                // OR-ing in 1 sets the force bit before updateChangedFlags adjusts the stored
                // bits, so a stored value of 6 goes in as 7.
                int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                StepUpPopupMenuKt.StepUpPopupMenu(this.label, list, function0, intRect, composer, updatedChanged, this.flags);
                return Unit.INSTANCE;
            default:
                SubscriptionTypes types = (SubscriptionTypes) data;
                String str = (String) extra;
                Function1 function1 = (Function1) anchor;
                Composer composer2 = (Composer) composerArg;
                Integer num2 = (Integer) changedArg;
                num2.getClass();
                int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(1);
                SubscriptionPlanButtonKt.SubscriptionPlanButton(types, this.changed, this.label, str, function1, composer2, updatedChanged2, this.flags);
                return Unit.INSTANCE;
        }
    }
}
