/*
 * Runs one of three button handlers for an alert dialog described by a ComposeAlertDialogVo: kind
 * 0 is the dismiss path, kind 1 the negative button, and any other kind the positive button. Each
 * path ends in handleDismissAction, called with the action from the matching field of the vo plus
 * the nav controller, activity and onDismiss callback.
 */
package unnamed;

import android.app.Activity;

import androidx.navigation.NavHostController;

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt;
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ComposeAlertDialogAction implements Function0 {
    /**
     * Chooses which dialog action invoke runs; fixed at construction.
     */
    public final int kind;
    public final ComposeAlertDialogVo vo;
    public final NavHostController navController;
    public final Activity activity;
    public final Function0 onDismiss;

    public ComposeAlertDialogAction(ComposeAlertDialogVo vo, NavHostController navController, Activity activity, Function0 onDismiss, int kind) {
        this.kind = kind;
        this.vo = vo;
        this.navController = navController;
        this.activity = activity;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Function0 onDismiss = this.onDismiss;
        Activity activity = this.activity;
        NavHostController navController = this.navController;
        ComposeAlertDialogVo vo = this.vo;
        switch (kind) {
            case 0:
                ComposeAlertDialogKt.handleDismissAction(vo.onDismissAction, navController, activity, onDismiss);
                return unit;
            case 1:
                // The optional button lambda runs first and is skipped when null, so the dismiss
                // action follows whether or not one is set; the positive branch below uses the
                // same order.
                Function0 negativeButtonLambda = vo.negativeButtonLambda;
                if (negativeButtonLambda != null) {
                    negativeButtonLambda.invoke();
                }
                ComposeAlertDialogKt.handleDismissAction(vo.negativeDismissAction, navController, activity, onDismiss);
                return unit;
            default:
                Function0 positiveButtonLambda = vo.positiveButtonLambda;
                if (positiveButtonLambda != null) {
                    positiveButtonLambda.invoke();
                }
                ComposeAlertDialogKt.handleDismissAction(vo.positiveDismissAction, navController, activity, onDismiss);
                return unit;
        }
    }
}
