/*
 * Handles clicks in two single-choice dialogs of ProfileInformationActivity, chosen by kind: 0
 * handles gender, and any other value handles the calorie setting. Both paths read the checked row
 * from the dialog's ListView, store the choice in an activity field and in its preferences, and
 * show it through setTextById. The gender path then calls updateCalorieEstimate. The calorie path
 * logs an analytics event and restarts StepsListenerService.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.daltedex.stepup.activities.ProfileInformationActivity;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.foregroundService.StepsListenerService;
import com.daltedex.stepup.stepmodel.CalorieInformationType;
import com.daltedex.stepup.stepmodel.UserGender;
import com.daltedex.stepup.utlities.AppUtils;

import java.util.concurrent.TimeUnit;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProfileInformationActivity activity;

    public ProfileDialogClickListener(ProfileInformationActivity profileInformationActivity, int kind) {
        this.kind = kind;
        this.activity = profileInformationActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ProfileInformationActivity profileInformationActivity = this.activity;
        switch (this.kind) {
            case 0: {
                int initialValue = ProfileInformationActivity.INITIAL_VALUE;
                // This assumes the dialog is an AlertDialog; any other DialogInterface throws
                // ClassCastException.
                ListView listView = ((AlertDialog) dialogInterface).getListView();
                UserGender userGender = UserGender.USER_GENDER_DECLINE_TO_STATE;
                int checkedItemPosition = listView.getCheckedItemPosition();
                // Row 1 maps to female and row 2 to male. Row 0, or -1 when nothing is checked,
                // keeps the decline-to-state default.
                if (checkedItemPosition != 1) {
                    if (checkedItemPosition == 2) {
                        userGender = UserGender.USER_GENDER_MALE;
                    }
                } else {
                    userGender = UserGender.USER_GENDER_FEMALE;
                }
                profileInformationActivity.setTextById(2131297210, userGender.toString());
                profileInformationActivity.gender = userGender;
                // The preference stores the enum's toString() value, which is the same text shown
                // in the view above.
                profileInformationActivity.preferences.putString("Gender", userGender.toString());
                profileInformationActivity.updateCalorieEstimate();
                break;
            }
            default: {
                int initialValue = ProfileInformationActivity.INITIAL_VALUE;
                ListView listView = ((AlertDialog) dialogInterface).getListView();
                // Rows 0, 1 and 2 map to total, active and off. Any other position, such as -1,
                // leaves calorieType and the stored preference unchanged, yet the text update,
                // analytics event and service restart below still run.
                switch (listView.getCheckedItemPosition()) {
                    case 0:
                        profileInformationActivity.calorieType = CalorieInformationType.CALORIE_INFORMATION_TYPE_TOTAL_CALORIES;
                        profileInformationActivity.preferences.putString("calorieType", CalorieInformationType.CALORIE_INFORMATION_TYPE_TOTAL_CALORIES.toString());
                        break;
                    case 1:
                        profileInformationActivity.calorieType = CalorieInformationType.CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES;
                        profileInformationActivity.preferences.putString("calorieType", CalorieInformationType.CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES.toString());
                        break;
                    case 2:
                        profileInformationActivity.calorieType = CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF;
                        profileInformationActivity.preferences.putString("calorieType", CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF.toString());
                        break;
                }
                // The text reflects calorieType after the switch, so an unmatched row shows the
                // setting that was already in place.
                profileInformationActivity.setTextById(2131296431, profileInformationActivity.calorieType.toString());
                CalorieInformationType calorieType = profileInformationActivity.calorieType;
                FirebaseAnalyticsHelper firebaseAnalyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(profileInformationActivity);
                Bundle bundle = new Bundle();
                // The install date is converted to days, and the cast to int drops whatever an int
                // cannot hold.
                bundle.putInt("DaysSinceInstall", (int) AppUtils.convertToTimeUnit(AppUtils.getInstallDate(profileInformationActivity), TimeUnit.DAYS));
                // The analytics value is the calorie type's analytics string, not the toString()
                // text shown in the view.
                bundle.putString("CalorieSetting", CalorieInformationType.getAnalyticsString(calorieType));
                firebaseAnalyticsHelper.logEvent("CalorieSettingUpdated_A", bundle);
                int initialStepValue = StepsListenerService.initialStepValue;
                // Restart the step service so it picks up the new calorie setting
                StepsListenerService.Companion.stopIfRunning();
                StepsListenerService.Companion.startIfNeeded("cal_type");
                break;
            }
        }
    }
}
