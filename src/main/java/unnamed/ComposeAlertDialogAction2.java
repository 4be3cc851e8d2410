/*
 * Button handler for an alert dialog value object. Action 0 runs the positive button lambda, any
 * other value runs the negative one, and both paths then run onAfter.
 */
package unnamed;

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeAlertDialogAction2 implements Function0 {
    public final int action;
    public final ComposeAlertDialogVo dialogVo;
    public final Function0 onAfter;

    public ComposeAlertDialogAction2(ComposeAlertDialogVo composeAlertDialogVo, Function0 function0, int action) {
        this.action = action;
        this.dialogVo = composeAlertDialogVo;
        this.onAfter = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Either button lambda may be null and is then skipped. onAfter is called without
                // a null check, so it must be non-null, and it runs after the button lambda, never
                // before.
                Function0 primary2 = this.dialogVo.positiveButtonLambda;
                if (primary2 != null) {
                    primary2.invoke();
                }
                this.onAfter.invoke();
                return Unit.INSTANCE;
            default:
                Function0 primary3 = this.dialogVo.negativeButtonLambda;
                if (primary3 != null) {
                    primary3.invoke();
                }
                this.onAfter.invoke();
                return Unit.INSTANCE;
        }
    }
}
