/*
 * On confirm, stores the picker's year as "birth_year", shows it in the profile's year field and
 * then asks the activity to update its calorie estimate.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.ProfileInformationActivity;

/**
 * Confirm handler of the birth year picker on the profile screen.
 */
public final class BirthYearPickedListener implements DialogInterface.OnClickListener {
    public final ProfileInformationActivity activity;
    public final NumberPicker picker;

    public BirthYearPickedListener(ProfileInformationActivity activity, NumberPicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int INITIAL_VALUE = ProfileInformationActivity.INITIAL_VALUE;
        ProfileInformationActivity activity2 = this.activity;
        NumberPicker picker = this.picker;
        // The value is read when the button is pressed, not when the dialog opened.
        AppModule.getSharedPreferencesWrapper().putInt(picker.getValue(), "birth_year");
        activity2.setTextById(R.id.textView18, String.valueOf(picker.getValue()));
        // Called last, after the year is both stored and shown.
        activity2.updateCalorieEstimate();
        return;
    }
}
