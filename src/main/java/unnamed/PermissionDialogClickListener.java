/*
 * Handles a dialog button click whose effect depends on the kind given at construction. Only kind
 * 1 acts: it asks the Facebook LoginManager again for read permissions from MainActivity and
 * records the declined list as an analytics event. Other kinds return without doing anything, and
 * the clicked button index is ignored.
 */
package unnamed;


import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.facebook.login.LoginManager;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;
import com.daltedex.stepup.StepUpApplication;
import com.daltedex.stepup.activities.MainActivity;
import com.daltedex.stepup.activities.ProfileInformationActivity;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.permissions.AppPermissionManager;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;


public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * Untyped so one class can serve several kinds; kind 1 requires a MainActivity here and an
     * ArrayList of permission names in payload, or the casts throw ClassCastException.
     */
    public final Object target;
    public final Object payload;

    public PermissionDialogClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object payload = this.payload;
        Object target = this.target;
        switch (this.kind) {
            case 1:
                MainActivity activity = (MainActivity) target;
                ArrayList list = (ArrayList) payload;
                LoginManager.getInstance().logInWithReadPermissions(activity, list);
                Bundle bundle = new Bundle();
                // The same list goes under "DeclinedPermissions", so the logged event records
                // exactly which permissions were asked for again.
                bundle.putStringArrayList("DeclinedPermissions", list);
                activity.analyticsHelper.logEvent("LoginFriendsPermReprompt_A", bundle);
                return;
        }
    }
}
