/*
 * Returns one of two values from the controller's d field. Mode 1 returns d.b, and mode 0 or any
 * other mode returns d.a. The field is read on each call, so a reassigned d is picked up.
 */
package unnamed;

import androidx.compose.foundation.text.modifiers.SelectionController;

import kotlin.jvm.functions.Function0;

public final class SelectionAnchorProvider implements Function0 {
    public final int mode;
    public final SelectionController controller;

    public SelectionAnchorProvider(SelectionController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        SelectionController controller = this.controller;
        switch (mode) {
            case 0: {
                return controller.d.a;
            }
            case 1: {
                return controller.d.b;
            }
            default: {
                return controller.d.a;
            }
        }
    }
}
