/*
 * Wraps one of two composables as a Compose content lambda. Kind 0 calls PrimaryActionButton with
 * a text, a flag and a click callback, and kind 1 calls StepUpLogo with a widget style, a modifier
 * and a flag. Each constructor fixes the kind and stores its arguments in the shared firstArg and
 * secondArg fields, which invoke casts back.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.daltedex.stepup.activities.emailauth.PrimaryActionButtonKt;
import com.daltedex.stepup.recap.sharing.SharingStepUpLogoKt;
import com.daltedex.stepup.recap.sharing.WidgetStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    public final boolean flag;
    /**
     * Holds the text for kind 0 or the WidgetStyle for kind 1; the cast in invoke must match the
     * kind set by the constructor.
     */
    public final Object firstArg;
    public final Object secondArg;

    public ComposableContentLambda(WidgetStyle style, Modifier modifier, boolean flag, int flags) {
        this.kind = 1;
        this.firstArg = style;
        this.secondArg = modifier;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                PrimaryActionButtonKt.PrimaryActionButton((String) this.firstArg, this.flag, (Function0) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                SharingStepUpLogoKt.StepUpLogo((WidgetStyle) this.firstArg, (Modifier) this.secondArg, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableContentLambda(int flags, String text, Function0 onClick, boolean flag) {
        this.kind = 0;
        this.firstArg = text;
        this.flag = flag;
        this.secondArg = onClick;
    }
}
