/*
 * Runs when a button of a dialog is clicked. It shows a second dialog, calls
 * SURemoteDataSource.leaveGroup, logs an analytics event and dismisses the clicked dialog. The
 * second dialog, the action, the context, onDone and the group id go into a
 * LeaveGroupConfirmListener, which is handed to leaveGroup along with the captured group and user
 * details.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.fragments.group.GroupAction;
import com.daltedex.stepup.fragments.group.LeaveGroupConfirmListener;
import com.daltedex.stepup.repositories.SURemoteDataSource;

import kotlin.jvm.functions.Function0;

public final class LeaveGroupClickListener implements DialogInterface.OnClickListener {
    public final GroupAction $action;
    public final String $avatarUrl;
    public final Context $context;
    public final String $groupId;
    public final String $groupName;
    public final Function0 $onDone;
    public final String $userId;
    public final String $userName;

    public LeaveGroupClickListener(Context context, String groupId, String userId, String groupName, String userName, String avatarUrl, GroupAction action, Function0 onDone) {
        this.$context = context;
        this.$groupId = groupId;
        this.$userId = userId;
        this.$groupName = groupName;
        this.$userName = userName;
        this.$avatarUrl = avatarUrl;
        this.$action = action;
        this.$onDone = onDone;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.getClass();
        Context context = this.$context;
        // Progress dialog shown while the request runs
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.a.m = true;
        builder.b(2131886752);
        AlertDialog dialog = builder.j();
        String userId = this.$userId;
        // A null user id throws NullPointerException here, after the second dialog is already
        // showing but before leaveGroup is called or any event is logged.
        userId.getClass();
        SURemoteDataSource.leaveGroup(context, this.$groupId, userId, this.$groupName, this.$userName, this.$avatarUrl, this.$action, new LeaveGroupConfirmListener(dialog, this.$action, context, this.$onDone, this.$groupId));
        String event = "RemovedFromGroup";
        // Only GroupAction.LEAVE logs "GroupLeft". Every other action value, including null, logs
        // "RemovedFromGroup".
        if (this.$action == GroupAction.LEAVE) {
            event = "GroupLeft";
        }
        StepUpApplication application = AppModule.application;
        AppModule.getFirebaseAnalyticsHelper().logEvent(event);
        // This dismisses only the clicked dialog. The dialog shown above stays open, and its
        // reference is held by the LeaveGroupConfirmListener.
        dialogInterface.dismiss();
    }
}
