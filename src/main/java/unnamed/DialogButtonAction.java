/*
 * Click handler for a dialog button. It first runs a separate action and then the button's own
 * onClick. Both kind branches call the two in that order and return Unit.
 */
package unnamed;

import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo;
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Kt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final DialogContentButtonVo buttonVo;

    public DialogButtonAction(Function0 action, DialogContentButtonVo buttonVo, int kind) {
        this.kind = kind;
        this.action = action;
        this.buttonVo = buttonVo;
    }

    @Override
    public final Object invoke() {
        Unit result;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        DialogContentButtonVo dialogContentButtonVo = this.buttonVo;
        Function0 function0 = this.action;
        // The action always runs before onClick, so if it throws, onClick never runs. Kind 0 and
        // every other kind behave the same apart from reading
        // OptionsBottomSheetV2Kt.singleButtons.
        switch (kind) {
            case 0: {
                function0.invoke();
                dialogContentButtonVo.onClick.invoke();
                result = unit;
                break;
            }
            default: {
                List list = OptionsBottomSheetV2Kt.singleButtons;
                function0.invoke();
                dialogContentButtonVo.onClick.invoke();
                result = unit;
            }
        }
        return result;
    }
}
