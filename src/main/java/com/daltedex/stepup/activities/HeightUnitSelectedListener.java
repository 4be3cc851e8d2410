/*
 * Keeps the height pickers in step with the unit spinner. Position 0 switches to centimeters and
 * any other position switches to feet and inches. A conversion runs only when the unit really
 * changes. It reads the old height from the pickers, resets their ranges, values and unit labels,
 * and then records the new unit on ProfileInformationActivity, so the next selection and the
 * calorie estimate use it.
 */
package com.daltedex.stepup.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.daltedex.stepup.stepmodel.HeightUnit;

class HeightUnitSelectedListener implements AdapterView.OnItemSelectedListener {

    /**
     * numberPicker1 holds centimeters or whole feet. numberPicker2 holds inches and is hidden
     * while centimeters are shown.
     */
    public final NumberPicker numberPicker1;
    public final NumberPicker numberPicker2;
    public final TextView unitPicker1;
    public final TextView unitPicker2;
    public final ProfileInformationActivity activity;

    public HeightUnitSelectedListener(ProfileInformationActivity activity, NumberPicker numberPicker1, NumberPicker numberPicker2, TextView unitPicker1, TextView unitPicker2) {
        this.numberPicker1 = numberPicker1;
        this.numberPicker2 = numberPicker2;
        this.unitPicker1 = unitPicker1;
        this.unitPicker2 = unitPicker2;
        this.activity = activity;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // formula 1inch = 2.54 centimeter
        switch (position) {
            case 0 -> {
                if (activity.heightUnit != HeightUnit.HEIGHT_UNIT_CENTIMETERS) {
                    // Turns feet and inches into total inches, then into centimeters, truncating
                    // the fraction. For example, 5 ft 7 in gives 67 in, then 170.18, which is
                    // stored as 170.
                    int inch = this.numberPicker1.getValue() * 12 + this.numberPicker2.getValue();
                    activity.heightVal1 = (int) (inch * 2.54);
                    this.numberPicker1.setMaxValue(250);
                    this.numberPicker1.setMinValue(50);
                    // The second picker is zeroed so that no stray inches stay in it once it is
                    // hidden.
                    this.numberPicker2.setValue(0);
                    this.numberPicker1.setValue(activity.heightVal1);
                    this.numberPicker2.setValue(0);
                    this.numberPicker2.setVisibility(View.GONE);
                    this.unitPicker1.setText(HeightUnit.HEIGHT_UNIT_CENTIMETERS.getValue1());
                    this.unitPicker2.setText(HeightUnit.HEIGHT_UNIT_CENTIMETERS.getValue2());
                }
                activity.heightUnit = HeightUnit.HEIGHT_UNIT_CENTIMETERS;
            }
            default -> {
                if (activity.heightUnit != HeightUnit.HEIGHT_UNIT_FEET) {
                    // Turns the centimeter value into whole inches, truncating. For example, 170
                    // cm gives 66.93, which becomes 66.
                    int inchesval = (int) (this.numberPicker1.getValue() / 2.54);
                    // The ranges are set before the new values, so that the feet and inch values
                    // land inside the 1 to 7 and 0 to 11 ranges.
                    this.numberPicker1.setMinValue(1);
                    this.numberPicker1.setMaxValue(7);
                    this.numberPicker2.setVisibility(View.VISIBLE);
                    this.numberPicker2.setMinValue(0);
                    this.numberPicker2.setMaxValue(11);
                    this.unitPicker1.setText(HeightUnit.HEIGHT_UNIT_FEET.getValue1());
                    this.unitPicker2.setText(HeightUnit.HEIGHT_UNIT_FEET.getValue2());
                    // Splits the total inches into feet and leftover inches. For example, 66 gives
                    // a remainder of 6 and (66 - 6) / 12 = 5, so 5 ft 6 in.
                    int remain = inchesval % 12;
                    int feetVal = (inchesval - remain) / 12;
                    this.numberPicker1.setValue(feetVal);
                    this.numberPicker2.setValue(remain);
                }
                activity.heightUnit = HeightUnit.HEIGHT_UNIT_FEET;
            }
        }
    }
}
