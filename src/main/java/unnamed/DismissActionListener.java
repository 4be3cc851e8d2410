/*
 * One dismiss listener type serves four unrelated dialogs, chosen by kind. Kind 0 runs an optional
 * callback, and kind 1 resets HistoryFragment's dialog state and may queue a notification
 * pre-permission request. Kind 2 invokes a TabSelectListener with null, and any other kind
 * delegates to the Vungle presenter's w.a. The target's type must match kind, or the cast in
 * onDismiss throws.
 */
package unnamed;

import android.content.DialogInterface;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.fragments.history.HistoryFragment;
import com.daltedex.stepup.permissions.AppPermissionManager;
import com.daltedex.stepup.permissions.ShowNotificationPrePermissionRequest;

import kotlin.jvm.functions.Function0;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
    public final /* synthetic */ Object target;
    public final /* synthetic */ int kind;

    public DismissActionListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                Function0 function0 = (Function0) obj;
                // A null callback is accepted, and the dismissal is then ignored.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                HistoryFragment historyFragment = (HistoryFragment) obj;
                // The fragment's dialog reference is cleared before the view model is told of the
                // dismissal.
                historyFragment.dialog = null;
                historyFragment.getViewModel().onDialogDismissed();
                AppPermissionManager appPermissionManager = AppPermissionManager.INSTANCE;
                // The request is queued only when canShowNotificationPreRequest allows it for the
                // current reminder interval and the source tag history_goal_edit; the same tag is
                // passed into the request.
                if (AppPermissionManager.canShowNotificationPreRequest(AppPermissionManager.reminderIntervalMinutes, "history_goal_edit")) {
                    StepUpApplication application = AppModule.application;
                    AppPermissionManager.enqueuePrePermissionRequest(new ShowNotificationPrePermissionRequest(ComposeHelpersKt.getStringRes(2131886442), ComposeHelpersKt.getStringRes(2131887023), "GoalEdit_A", null, "history_goal_edit", 24));
                    return;
                }
                return;
            case 2:
                ((TabSelectListener) obj).invoke(null);
                return;
            default:
                com.vungle.ads.internal.presenter.w.a((com.vungle.ads.internal.presenter.w) obj, dialogInterface);
                return;
        }
    }
}
