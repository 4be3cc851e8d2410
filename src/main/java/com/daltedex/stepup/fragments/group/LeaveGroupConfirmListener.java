/*
 * Dismisses the dialog on every result, and only a true result goes further. For GroupAction.LEAVE
 * with a ComponentActivity context it starts deleteGroupInBackground for groupId on that
 * activity's lifecycle scope through launchIO, and any error from that job goes to
 * logDeleteGroupFailure. Every confirmed result, whatever the action, then calls onConfirmed.
 */
package com.daltedex.stepup.fragments.group;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import com.daltedex.stepup.core.CoroutineExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Handles the result of the group action dialog; a confirmed leave also launches the leave request.
 */
public final class LeaveGroupConfirmListener implements Function1<Boolean, Unit> {
  public final AlertDialog dialog;
  public final GroupAction groupAction;
  public final Context context;
  public final Function0<Unit> onConfirmed;
  public final String groupId;

  public LeaveGroupConfirmListener(
      AlertDialog dialog,
      GroupAction groupAction,
      Context context,
      Function0<Unit> onConfirmed,
      String groupId) {
    this.dialog = dialog;
    this.groupAction = groupAction;
    this.context = context;
    this.onConfirmed = onConfirmed;
    this.groupId = groupId;
  }

  @Override
  public Unit invoke(Boolean confirmed) {
    dialog.dismiss();
    if (confirmed.booleanValue()) {
      if (groupAction == GroupAction.LEAVE) {
        // Only a ComponentActivity provides the lifecycle scope used below. Any other context
        // skips the leave request without notice, but onConfirmed is still called.
        ComponentActivity activity = (context instanceof ComponentActivity) ? (ComponentActivity) context : null;
        if (activity != null) {
          CoroutineExtensionsKt.launchIO(LifecycleOwnerKt.getLifecycleScope(activity),
              (scope, cont) -> DeleteGroupInBackgroundKt.deleteGroupInBackground(groupId, cont),
              (scope, error, cont) -> {
                LogDeleteGroupFailureKt.logDeleteGroupFailure(error);
                return Unit.INSTANCE;
              });
        }
      }
      // This is called as soon as launchIO returns, not from the job's success or error path, so
      // it does not signal that the leave succeeded.
      onConfirmed.invoke();
    }
    return Unit.INSTANCE;
  }
}
