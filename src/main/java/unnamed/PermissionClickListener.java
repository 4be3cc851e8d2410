package unnamed;

public final class PermissionClickListener implements android.content.DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function0 onGranted;

    public final java.lang.String permissionName;

    public final com.daltedex.stepup.permissions.NotificationLaunchers launchers;

    public final kotlin.jvm.functions.Function0 onComplete;

    public PermissionClickListener(kotlin.jvm.functions.Function0 onGranted, java.lang.String permissionName, com.daltedex.stepup.permissions.NotificationLaunchers launchers, kotlin.jvm.functions.Function0 onComplete) {
        this.onGranted = onGranted;
        this.permissionName = permissionName;
        this.launchers = launchers;
        this.onComplete = onComplete;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        kotlin.jvm.functions.Function0 invitesCardHeight = this.onGranted;
        java.lang.String str = this.permissionName;
        com.daltedex.stepup.permissions.NotificationLaunchers notificationLaunchers;
        // The early return means onComplete never runs on this path, and launchers and
        // permissionName are never checked here.
        if (invitesCardHeight != null) {
            com.daltedex.stepup.permissions.AppPermissionManager appPermissionManager = com.daltedex.stepup.permissions.AppPermissionManager.INSTANCE;
            com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin.logNotificationPrePermission(str, true);
            invitesCardHeight.invoke();
            return;
        } else {
            com.daltedex.stepup.permissions.AppPermissionManager appPermissionManager2 = com.daltedex.stepup.permissions.AppPermissionManager.INSTANCE;
            // getClass serves as a null check: a null permission name or null launchers throw
            // NullPointerException before anything is logged or stored.
            str.getClass();
            notificationLaunchers = this.launchers;
            notificationLaunchers.getClass();
            com.daltedex.stepup.activities.logs.LoggingTag tag = com.daltedex.stepup.activities.logs.LoggingTag.NOTIFICATION;
            com.daltedex.stepup.StepUpApplication application = com.daltedex.stepup.AppModule.context;
            // Log text is written only when isFeatureEnabled returns true; the stored name and the
            // analytics call below happen either way.
            if (com.daltedex.stepup.AppModule.isFeatureEnabled()) {
                unnamed.ComposeHelpersKt.logWithTag("D:", "handlePrePermissionAccepted:".concat(str), tag);
            }
            com.daltedex.stepup.user.UserRepository userRepository = com.daltedex.stepup.user.UserRepository.INSTANCE;
            userRepository.setDefaultLoginType(str);
            com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin.logNotificationPrePermission(str, true);
            if (com.daltedex.stepup.AppModule.isFeatureEnabled()) {
                unnamed.ComposeHelpersKt.logWithTag("D:", "requestPermissionOrOpenSettings:".concat(str), tag);
            }
            userRepository.setDefaultLoginType(str);
            com.daltedex.stepup.pref.AppPref appPref = com.daltedex.stepup.pref.AppPref.INSTANCE;
            appPref.getClass();
            // The first time through, the system permission request is launched, and only when
            // NotificationsHelper reports that it is required; otherwise this branch launches
            // nothing.
            if (!appPref.getShownNotificationRequest()) {
                androidx.activity.result.ActivityResultLauncher permissionLauncher = notificationLaunchers.getPermissionLauncher();
                permissionLauncher.getClass();
                if (com.daltedex.stepup.foregroundService.NotificationsHelper.isPostNotificationsPermissionRequired()) {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
                }
            } else {
                androidx.activity.result.ActivityResultLauncher settingsLauncher = notificationLaunchers.getSettingsLauncher();
                settingsLauncher.getClass();
                android.content.Context applicationContext = com.daltedex.stepup.AppModule.getApplicationContext();
                // Once the request has been shown, the app's notification settings screen is
                // opened instead, with this package name in the APP_PACKAGE extra so it opens for
                // this app.
                android.content.Intent intent = new android.content.Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", applicationContext.getPackageName());
                settingsLauncher.launch(intent, null);
            }
        }
        // Reached only from the else path, right after the launcher call, so onComplete runs
        // without waiting for the permission or settings result.
        kotlin.jvm.functions.Function0 invitesCardHeight2 = this.onComplete;
        invitesCardHeight2.invoke();
    }
}
