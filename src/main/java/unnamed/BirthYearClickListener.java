/*
 * Opens the birth-year picker when the profile's birth-year row is tapped. The years run from 100
 * years before the current year to 6 years before it. The picker starts at the stored
 * "birth_year", or at the top of that range when none is stored. Confirming hands the picker to
 * BirthYearPickedListener, which reads the chosen year.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.ProfileInformationActivity;

import java.util.Calendar;

/** The profile screen's birth-year row: opens the year picker dialog. */
public final class BirthYearClickListener implements View.OnClickListener {
    public final ProfileInformationActivity profileInformationActivity;

    public BirthYearClickListener(ProfileInformationActivity profileInformationActivity, int type) {
        this.profileInformationActivity = profileInformationActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileInformationActivity profileInformationActivity = this.profileInformationActivity;
        // Calendar field 1 is YEAR; with current year Y the picker spans Y-100 to Y-6, so no year
        // after Y-6 can be chosen.
        int i3 = Calendar.getInstance().get(1);
        int i4 = i3 - 100;
        int i5 = i3 - 6;
        // The range's top, Y-6, is also the default when no birth year is stored.
        int intOrDefault = profileInformationActivity.preferences.getIntOrDefault("birth_year", i5);
        View inflate = profileInformationActivity.getLayoutInflater().inflate(R.layout.dialog_number_picker, null, false);
        NumberPicker numberPicker = (NumberPicker) ViewBindings.findChildViewById(inflate, R.id.numberPicker);
        // If the inflated layout lacks the picker, no dialog opens: the missing resource name
        // is thrown.
        if (numberPicker != null) {
            // The cast needs the layout's root to be a LinearLayout; it becomes the dialog's
            // content.
            LinearLayout linearLayout = (LinearLayout) inflate;
            numberPicker.setMinValue(i4);
            numberPicker.setMaxValue(i5);
            numberPicker.setValue(intOrDefault);
            // Scaling by 1.4 enlarges the wheel on screen without changing its measured layout
            // size.
            numberPicker.setScaleX(1.4f);
            numberPicker.setScaleY(1.4f);
            // The picker itself goes to the confirm listener, so the year is read only when the
            // dialog is confirmed.
            profileInformationActivity.showOptionsDialog(linearLayout, new BirthYearPickedListener(profileInformationActivity, numberPicker), R.string.birth_year_title);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.numberPicker)));
        }
    }
}
