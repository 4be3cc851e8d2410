/*
 * Function0 adapter that runs one of two actions on a captured Material 3 SnackbarData, chosen by
 * the mode fixed at construction.
 */
package unnamed;

import androidx.compose.material3.SnackbarData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 calls snackbarData.performAction(), and any other mode calls dismiss(). Both return Unit.
 */
public final class SnackbarAction implements Function0 {
    public final int mode;
    public final SnackbarData snackbarData;

    /**
     * Any int is accepted as mode; only the value 0 reaches the first branch.
     */
    public SnackbarAction(SnackbarData snackbarData, int mode) {
        this.mode = mode;
        this.snackbarData = snackbarData;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        SnackbarData snackbarData = this.snackbarData;
        switch (this.mode) {
            case 0:
                snackbarData.performAction();
                return result;
            default:
                snackbarData.dismiss();
                return result;
        }
    }
}
