/*
 * Compose content lambda for the notification settings activity. It wraps the view model's uiState
 * into a MutableState through SnapshotStateKt.b and passes Unit and a cached block built from the
 * activity to EffectsKt.e. It then reads the screen title from
 * R.string.settings_menu_notifications and draws AppScaffold with a cached
 * NotificationSettingsAction and a body lambda. That body lambda receives the activity and the
 * wrapped state, so the settings content reads the latest uiState. Both cached objects depend only
 * on the activity, so the same instances are reused across recompositions of one activity.
 */
package com.daltedex.stepup.activities.notificationsettings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.daltedex.stepup.R;
import com.daltedex.stepup.base.adapters.ui.AppScaffoldKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ComposeDispatchLambda;
import unnamed.NotificationSettingsAction;

public final class NotificationSettingsScreenLambda implements Function2 {
    public final NotificationSettingsActivity activity;

    public NotificationSettingsScreenLambda(NotificationSettingsActivity notificationSettingsActivity) {
        activity = notificationSettingsActivity;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int $changed = (Integer) changedObj;
        // Static read that makes sure the activity class is initialized.
        int stable = NotificationSettingsActivity.$stable;
        // Bit 0 of $changed, and whether the low two bits differ from 2, go to the composer; when
        // the composer declines, the screen body is not rebuilt.
        if (composer.r($changed & 1, ($changed & 3) != 2)) {
            NotificationSettingsActivity notificationSettingsActivity = activity;
            MutableState collectAsState = SnapshotStateKt.b(notificationSettingsActivity.getViewModel().uiState, composer);
            boolean changed = composer.B(notificationSettingsActivity);
            Object rememberedValue = composer.z();
            // The stored block is reused unless the activity check reports a change or the slot
            // holds Composer.Companion.a. A fresh block is stored with composer.s so the next pass
            // finds it.
            if (changed || rememberedValue == Composer.Companion.a) {
                rememberedValue = new NotificationSettingsActivity$onCreate$1$1$1(notificationSettingsActivity, null);
                composer.s(rememberedValue);
            }
            EffectsKt.e(composer, Unit.INSTANCE, (Function2) rememberedValue);
            String title = StringResources_androidKt.a(R.string.settings_menu_notifications, composer);
            boolean changed3 = composer.B(notificationSettingsActivity);
            Object rememberedValue3 = composer.z();
            if (changed3 || rememberedValue3 == Composer.Companion.a) {
                // Second scaffold argument, built from the activity and the constant 4, and cached
                // under the same rule as the block above.
                rememberedValue3 = new NotificationSettingsAction(notificationSettingsActivity, 4);
                composer.s(rememberedValue3);
            }
            // The body lambda is wrapped with the fixed key 462369707 and gets the same activity
            // and wrapped state as this lambda, so both render from one state object.
            AppScaffoldKt.AppScaffold(title, (Function0) rememberedValue3, false, null, null, null, null, 0L, ComposableLambdaKt.c(462369707, new ComposeDispatchLambda(notificationSettingsActivity, 0, collectAsState), composer), composer, 805306368, 508);

        } else {
            composer.G();
        }
        return Unit.INSTANCE;
    }
}
