/*
 * Converts the weight pickers between kilograms and pounds when the unit spinner changes. The
 * primary picker holds whole units and the secondary picker holds tenths. Position 0 means
 * kilograms and 1 means pounds. A conversion reads the pickers only when the unit really changes.
 * Otherwise the stored weight on the activity is shown unchanged. The listener sets weightUnit but
 * never writes activity.weight.
 */
package com.daltedex.stepup.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltedex.stepup.stepmodel.WeightUnit;

class WeightUnitSelectedListener implements AdapterView.OnItemSelectedListener {

    public final NumberPicker primaryPicker;
    public final NumberPicker secondaryPicker;
    public final TextView unitPicker;
    public final ProfileInformationActivity activity;

    public WeightUnitSelectedListener(ProfileInformationActivity activity, NumberPicker primaryPicker, NumberPicker secondaryPicker, TextView unitPicker) {
        this.primaryPicker = primaryPicker;
        this.secondaryPicker = secondaryPicker;
        this.unitPicker = unitPicker;
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This is the fallback value. It is used when the chosen unit is already the current one,
        // or when the position is neither 0 nor 1.
        float calPartTrue = this.activity.weight;

        switch (position) {
            case 0 -> {
                if (activity.weightUnit != WeightUnit.WEIGHT_UNIT_KILOGRAM) {
                    float val = this.primaryPicker.getValue();
                    // Whole units plus tenths. For example, 70 and 5 give 70.5.
                    float val2 = (this.secondaryPicker.getValue() / 10.0f) + val;
                    calPartTrue = (float) (val2 / 2.2046245);
                }
                activity.weightUnit = WeightUnit.WEIGHT_UNIT_KILOGRAM;
            }
            case 1 -> {
                if (activity.weightUnit != WeightUnit.WEIGHT_UNIT_POUND) {
                    float val = this.primaryPicker.getValue();
                    float val2 = (this.secondaryPicker.getValue() / 10.0f) + val;
                    // For example, 70.5 kg × 2.2046245 gives 155.43 lb, which the rounding below
                    // shows as 155 and 4.
                    calPartTrue = (float) (val2 * 2.2046245);
                }
                activity.weightUnit = WeightUnit.WEIGHT_UNIT_POUND;
            }
        }

        // Rounds to the nearest tenth, then splits into whole units and tenths, e.g. 70.08 gives 70 and 1.
        int calPart = Math.round(calPartTrue * 10.0f) / 10;
        // The tenths digit is the rounded total in tenths minus the whole part in tenths. For
        // example, 1554 - 1550 = 4.
        float decPartTrue = Math.round(calPartTrue * 10.0f) - calPart * 10.0f;
        int decPart = (int) (decPartTrue);

        // The new unit's range is applied before the values are set. For example, 100 kg becomes
        // about 220 lb, which only fits the 66 to 440 pound range.
        this.activity.updateWeightPickerRange(this.primaryPicker);
        this.primaryPicker.setValue(calPart);
        this.secondaryPicker.setValue(decPart);

        this.unitPicker.setText(activity.weightUnit.toString());
    }


}
