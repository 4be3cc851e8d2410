/*
 * Handles the dialog's click by reading both NumberPickers and saving the result into the
 * ProfileInformationActivity it holds. A nonzero pickerMode saves a height and zero saves a
 * weight. Both paths store the value on the activity and in its preferences, refresh the shown
 * text, then call updateCalorieEstimate last so it sees the new values.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.ProfileInformationActivity;
import com.daltedex.stepup.stepmodel.HeightUnit;

public final class PickerDialogClickListener implements DialogInterface.OnClickListener {
    public final ProfileInformationActivity activity;
    public final NumberPicker primaryPicker;
    public final int pickerMode;
    public final NumberPicker secondaryPicker;

    public PickerDialogClickListener(ProfileInformationActivity activity, NumberPicker primaryPicker, NumberPicker secondaryPicker, int mode) {
        this.pickerMode = mode;
        this.activity = activity;
        this.primaryPicker = primaryPicker;
        this.secondaryPicker = secondaryPicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int value = this.primaryPicker.getValue();
        int secondaryValue = this.secondaryPicker.getValue();
        ProfileInformationActivity profileInformationActivity = this.activity;
        // Any nonzero mode takes the height path; only 0 reaches the weight code below.
        if (this.pickerMode != 0) {
            int initialValue = ProfileInformationActivity.INITIAL_VALUE;
            profileInformationActivity.heightVal1 = value;
            profileInformationActivity.heightVal2 = secondaryValue;
            profileInformationActivity.preferences.putString("heightUnit", profileInformationActivity.heightUnit.toString());
            profileInformationActivity.preferences.putInt(profileInformationActivity.heightVal1, "heightVal1");
            profileInformationActivity.preferences.putInt(profileInformationActivity.heightVal2, "heightVal2");
            // The label is value1, a space and unit1, then a space and the second part. For
            // centimeters that part is empty, so the text ends in a trailing space.
            String str = profileInformationActivity.heightVal1 + " " + profileInformationActivity.heightUnit.getValue1();
            String str2;
            if (profileInformationActivity.heightUnit == HeightUnit.HEIGHT_UNIT_CENTIMETERS) {
                str2 = "";
            } else {
                str2 = profileInformationActivity.heightVal2 + " " + profileInformationActivity.heightUnit.getValue2();
            }
            profileInformationActivity.setTextById(R.id.textView27, new StringBuilder(str).append(" ").append(str2).toString());
            profileInformationActivity.updateCalorieEstimate();
            return;
        }
        int initialValue = ProfileInformationActivity.INITIAL_VALUE;
        // the secondary picker holds tenths
        float f = (float) (value + (secondaryValue / 10.0d));
        // With 72 and 4 the weight is 72.4: the sum is done in double and narrowed to float.
        profileInformationActivity.weight = f;
        profileInformationActivity.preferences.setWeight(f);
        profileInformationActivity.preferences.putString("WeightUnit", profileInformationActivity.weightUnit.toString());
        // The display is refreshed only after both the weight and its unit are stored.
        profileInformationActivity.updateWeightDisplay();
        profileInformationActivity.updateCalorieEstimate();
    }
}
