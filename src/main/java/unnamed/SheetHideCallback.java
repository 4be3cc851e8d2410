/*
 * Wraps a callback so it runs only when the sheet state's e() returns false; the argument to
 * invoke is ignored and Unit is returned. Both branches of the switch run the same check, so every
 * kind behaves alike.
 */
package unnamed;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetHideCallback implements Function1 {
    public final int kind;
    public final Function0 callback;
    public final SheetState sheetState;

    public SheetHideCallback(SheetState sheetState, Function0 function0, int i) {
        this.kind = i;
        this.sheetState = sheetState;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = ModalBottomSheetKt.b;
        switch (this.kind) {
            case 0:
                if (!this.sheetState.e()) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.sheetState.e()) {
                    this.callback.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
