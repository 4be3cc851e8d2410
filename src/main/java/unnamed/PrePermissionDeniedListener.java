/*
 * Handles a decline in a pre-permission dialog for the given permission string. The order is
 * fixed: an optional debug log, then an analytics report with a false granted flag, then the
 * caller's onDenied callback. The dialog argument is not used to dismiss anything.
 */
package unnamed;

import android.content.DialogInterface;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin;
import com.daltedex.stepup.core.LoggingExtensionsKt;

import kotlin.jvm.functions.Function0;

/**
 * The pre-permission dialog's decline button: reports the denial, then runs onDenied. The pressed
 * button index is ignored.
 */
public final class PrePermissionDeniedListener implements DialogInterface.OnClickListener {
    public final String permission;
    public final Function0 onDenied;

    public PrePermissionDeniedListener(String permission, Function0 onDenied) {
        this.permission = permission;
        this.onDenied = onDenied;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String permission = this.permission;
        Function0 onDenied = this.onDenied;
        LoggingTag tag = LoggingTag.NOTIFICATION;
        if (AppModule.isFeatureEnabled()) {
            // The log line reads "D:handlePrePermissionDenied:" followed by the permission; concat
            // throws if permission is null.
            LoggingExtensionsKt.logInfo(tag, "D:" + "handlePrePermissionDenied:".concat(permission));
        }
        FirebaseAnalyticsHelperKotlin.logNotificationPrePermission(permission, false);
        onDenied.invoke();
    }
}
