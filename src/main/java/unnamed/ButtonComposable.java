/*
 * Re-invokes one of two composable functions with arguments captured at construction, as a
 * two-argument function whose first argument is the Composer. The constructor used fixes variant,
 * and invoke switches on it: the icon-button constructor sets 0 and routes to IconButtonKt.a, the
 * other sets 1 and routes to ShareNextButton. The generic fields first, second, third and trailing
 * hold differently typed values per variant and are cast back in invoke. value and flags also swap
 * roles between the two variants.
 */
package unnamed;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.daltedex.stepup.recap.ui.ShareNextButtonKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    /**
     * 0 from the icon-button constructor, 1 from the other; invoke's default branch serves every
     * value but 0.
     */
    public final int variant;
    /**
     * Variant 1: the leading int passed to ShareNextButton. Variant 0: the mask run through
     * updateChangedFlags.
     */
    public final int value;
    public final Function0 onClick;
    /**
     * A Modifier in variant 0 and a Function0 in variant 1; a value of the wrong type for the
     * variant fails with ClassCastException in invoke.
     */
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final Object third;
    public final Function trailing;
    /**
     * The reverse of value: the mask for variant 1, the trailing int passed to IconButtonKt.a for
     * variant 0.
     */
    public final int flags;

    /**
     * Variant 1 constructor; its parameters keep ShareNextButton's argument order.
     */
    public ButtonComposable(int value, Function0 onClick, Function0 first, Function0 second, boolean enabled, Function0 third, Function0 trailing, int flags) {
        this.variant = 1;
        this.value = value;
        this.onClick = onClick;
        this.first = first;
        this.second = second;
        this.enabled = enabled;
        this.third = third;
        this.trailing = trailing;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        Function trailing = this.trailing;
        switch (this.variant) {
            case 0:
                {
                    Modifier modifier = (Modifier) first;
                    IconButtonColors iconButtonColors = (IconButtonColors) second;
                    Shape shape = (Shape) third;
                    Function2 function2 = (Function2) trailing;
                    Composer composer = (Composer) obj;
                    // Bit 0 is set on the stored mask before conversion, while flags passes
                    // through unchanged.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.value | 1);
                    IconButtonKt.a(this.onClick, modifier, this.enabled, iconButtonColors, shape, function2, composer, changed, this.flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 function0 = (Function0) first;
                    Function0 function02 = (Function0) second;
                    Function0 function03 = (Function0) third;
                    Function0 function04 = (Function0) trailing;
                    Composer composer = (Composer) obj;
                    // Here flags is the mask, and value was already passed as ShareNextButton's
                    // first argument.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                    ShareNextButtonKt.ShareNextButton(this.value, this.onClick, function0, function02, this.enabled, function03, function04, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Variant 0 constructor; content is kept as a plain Function and cast back to Function2 in
     * invoke.
     */
    public ButtonComposable(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors iconButtonColors, Shape shape, Function2 content, int value, int flags) {
        this.variant = 0;
        this.onClick = onClick;
        this.first = modifier;
        this.enabled = enabled;
        this.second = iconButtonColors;
        this.third = shape;
        this.trailing = content;
        this.value = value;
        this.flags = flags;
    }
}
