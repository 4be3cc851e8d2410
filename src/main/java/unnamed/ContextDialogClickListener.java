/*
 * First step of removing a member from a group. On click it closes the current dialog and opens a
 * second confirmation alert whose body includes the member's name. The group id, member id, login
 * identifier, login type, name and onRemoved callback are passed unchanged to a
 * ContextConfirmClickListener. That listener handles the confirm button of the second alert, so
 * this class keeps no state past the click.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.daltedex.stepup.R;
import com.daltedex.stepup.utlities.ContextExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class ContextDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String memberName;
    public final String groupId;
    public final String memberId;
    public final String loginIdentifier;
    public final String loginType;
    public final Function0 onRemoved;

    public ContextDialogClickListener(Context context, String memberName, String groupId, String memberId, String loginIdentifier, String loginType, Function0 onRemoved) {
        this.context = context;
        this.memberName = memberName;
        this.groupId = groupId;
        this.memberId = memberId;
        this.loginIdentifier = loginIdentifier;
        this.loginType = loginType;
        this.onRemoved = onRemoved;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.getClass();
        // Dismissed before the new alert is built, so the two dialogs are never on screen
        // together.
        dialogInterface.dismiss();
        Context context = this.context;
        String string = context.getString(R.string.removeFromGroupBody, this.memberName);
        String string2 = context.getString(R.string.removeFromGroupTitle);
        string2.getClass();
        String string3 = context.getString(R.string.removee);
        string3.getClass();
        // The removal itself happens only if the user also confirms this second alert, through the
        // listener built here.
        AlertDialog dialogShowAlertDialogWithDefaults = ContextExtensionsKt.showAlertDialogWithDefaults(context, string, string2, string3, context.getString(R.string.cancel), new ContextConfirmClickListener(context, this.groupId, this.memberId, this.loginIdentifier, this.loginType, this.memberName, this.onRemoved), null, 224);
        // -1 and -2 are the DialogInterface constants for the positive and negative buttons. Each
        // non-null TextView returned is switched to mixed case, and a null result is skipped.
        TextView positiveButton = dialogShowAlertDialogWithDefaults.g(-1);
        if (positiveButton != null) {
            positiveButton.setAllCaps(false);
        }
        TextView negativeButton = dialogShowAlertDialogWithDefaults.g(-2);
        if (negativeButton != null) {
            negativeButton.setAllCaps(false);
        }
    }
}
