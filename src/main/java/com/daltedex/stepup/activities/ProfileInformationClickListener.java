/*
 * Opens one of four profile editors chosen by the click type given at construction: 0 shows a
 * gender single-choice dialog, 1 a height picker, 2 a weight picker, and any other value a
 * calorie-information single-choice dialog. Each branch reads the activity's current value
 * (gender, heightUnit with heightVal1 and heightVal2, weight with weightUnit, or calorieType) to
 * preselect the matching choice. It then attaches a ProfileDialogClickListener or
 * PickerDialogClickListener to the positive button. The two picker branches inflate a layout, look
 * up its child views, tint the unit spinner and attach a unit listener that gets the same picker
 * views shown in the dialog.
 */
package com.daltedex.stepup.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.stepmodel.CalorieInformationType;
import com.daltedex.stepup.stepmodel.HeightUnit;
import com.daltedex.stepup.stepmodel.UserGender;
import com.daltedex.stepup.stepmodel.WeightUnit;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.PickerDialogClickListener;
import unnamed.ProfileDialogClickListener;

/**
 * One instance is made per clickable profile row, and its activity is handed on to every dialog
 * listener it creates.
 */
public final class ProfileInformationClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0, 1 and 2 are matched explicitly, so every other value
     * falls through to the calorie dialog.
     */
    public final int clickType;
    public final ProfileInformationActivity activity;

    public ProfileInformationClickListener(ProfileInformationActivity profileInformationActivity, int i) {
        this.clickType = i;
        this.activity = profileInformationActivity;
    }

    @Override
    public final void onClick(View view) {
        int clickType = this.clickType;
        // Starts at 2, the index of the last option, so the MALE and OFF cases can leave it
        // unchanged without their own assignment.
        int checkedItem = 2;
        ProfileInformationActivity activity = this.activity;
        switch (clickType) {
            case 0:
                {
                    // Gender selection dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951919);
                    builder.setTitle(2131886531);
                    ArrayList<String> genders = new ArrayList<>();
                    genders.add(UserGender.USER_GENDER_DECLINE_TO_STATE.toString());
                    genders.add(UserGender.USER_GENDER_FEMALE.toString());
                    genders.add(UserGender.USER_GENDER_MALE.toString());
                    // Maps the stored gender to its index in the list built just above, so the
                    // order of the adds and the indices here must stay in step; MALE keeps the
                    // initial 2.
                    switch (activity.gender) {
                        case USER_GENDER_DECLINE_TO_STATE:
                            checkedItem = 0;
                            break;
                        case USER_GENDER_FEMALE:
                            checkedItem = 1;
                            break;
                        case USER_GENDER_MALE:
                            break;
                        // Any other gender value checks nothing, since -1 makes
                        // setSingleChoiceItems start with no item selected.
                        default:
                            checkedItem = -1;
                            break;
                    }
                    // With a null item listener a tap only moves the check mark, and no other code
                    // runs until the positive button's ProfileDialogClickListener is invoked.
                    builder.setSingleChoiceItems(genders.toArray(new CharSequence[0]), checkedItem, null);
                    builder.setPositiveButton(2131886128, new ProfileDialogClickListener(activity, 0));
                    builder.setCancelable(true);
                    AlertDialog dialog = builder.create();
                    // Divider settings go on the list view of the created dialog, so they must
                    // follow builder.create(); the cancel flags are set again on the dialog itself
                    // so a touch outside also dismisses it.
                    dialog.getListView().setHeaderDividersEnabled(true);
                    dialog.getListView().setDividerHeight(1);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    return;
                }
            case 1:
                {
                    // Height picker dialog
                    View root = activity.getLayoutInflater().inflate(2131493538, null, false);
                    // missingId holds the id being looked up at each step, so if any lookup
                    // returns null the exception below names that view; the chain goes on only
                    // while every view is found.
                    int missingId = 2131296732;
                    Spinner unitSpinner = (Spinner) ViewBindings.findChildViewById(root, 2131296732);
                    if (unitSpinner != null) {
                        missingId = 2131296733;
                        TextView primaryUnitLabel = (TextView) ViewBindings.findChildViewById(root, 2131296733);
                        if (primaryUnitLabel != null) {
                            missingId = 2131296734;
                            TextView secondaryUnitLabel = (TextView) ViewBindings.findChildViewById(root, 2131296734);
                            if (secondaryUnitLabel != null) {
                                missingId = 2131296735;
                                NumberPicker primaryPicker = (NumberPicker) ViewBindings.findChildViewById(root, 2131296735);
                                if (primaryPicker != null) {
                                    NumberPicker secondaryPicker = (NumberPicker) ViewBindings.findChildViewById(root, 2131296736);
                                    if (secondaryPicker != null) {
                                        LinearLayout layout = (LinearLayout) root;
                                        // Tints a new drawable built from the background's
                                        // constant state instead of the background itself; if the
                                        // state is null, the spinner keeps its untinted
                                        // background.
                                        Drawable.ConstantState constantState = unitSpinner.getBackground()
                                                .getConstantState();
                                        if (constantState != null) {
                                            Drawable drawable = constantState.newDrawable();
                                            drawable.setColorFilter(activity.getResources().getColor(2131100758, null),
                                                    PorterDuff.Mode.SRC_ATOP);
                                            unitSpinner.setBackground(drawable);
                                        }
                                        primaryPicker.setScaleX(1.4F);
                                        primaryPicker.setScaleY(1.4F);
                                        secondaryPicker.setScaleX(1.4F);
                                        secondaryPicker.setScaleY(1.4F);
                                        // Position 0 of this list is the centimeter entry and
                                        // position 1 the feet entry, as the setSelection calls
                                        // below assume.
                                        ArrayList<String> units = new ArrayList<>();
                                        units.add(activity.getString(2131886671));
                                        units.add(activity.getString(2131886672));
                                        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, 2131494224, units);
                                        unitSpinner.setAdapter(adapter);
                                        adapter.setDropDownViewResource(2131494210);
                                        // Each unit sets a range before its value so the stored
                                        // height lands inside it: feet use 1 to 8 in the first
                                        // picker and 0 to 11 in the second, e.g. 5 and 10;
                                        // centimeters use 50 to 270 and hide the second picker (8
                                        // is View.GONE) after zeroing it, while 0 (View.VISIBLE)
                                        // shows it again for feet.
                                        switch (activity.heightUnit) {
                                            case HEIGHT_UNIT_FEET:
                                                {
                                                    primaryPicker.setMinValue(1);
                                                    primaryPicker.setMaxValue(8);
                                                    primaryPicker.setValue(activity.heightVal1);
                                                    secondaryPicker.setVisibility(0);
                                                    secondaryPicker.setMinValue(0);
                                                    secondaryPicker.setMaxValue(11);
                                                    secondaryPicker.setValue(activity.heightVal2);
                                                    HeightUnit unit = HeightUnit.HEIGHT_UNIT_FEET;
                                                    primaryUnitLabel.setText(unit.getValue1());
                                                    secondaryUnitLabel.setText(unit.getValue2());
                                                    unitSpinner.setSelection(1);
                                                    break;
                                                }
                                            case HEIGHT_UNIT_CENTIMETERS:
                                                {
                                                    primaryPicker.setMinValue(50);
                                                    primaryPicker.setMaxValue(270);
                                                    primaryPicker.setValue(activity.heightVal1);
                                                    secondaryPicker.setValue(0);
                                                    secondaryPicker.setVisibility(8);
                                                    HeightUnit unit = HeightUnit.HEIGHT_UNIT_CENTIMETERS;
                                                    primaryUnitLabel.setText(unit.getValue1());
                                                    secondaryUnitLabel.setText(unit.getValue2());
                                                    unitSpinner.setSelection(0);
                                                    break;
                                                }
                                            // Any other unit leaves both pickers with their
                                            // default ranges, the labels unset and no spinner
                                            // selection made.
                                            default:
                                                break;
                                        }
                                        // The positive listener and the unit listener share the
                                        // same two pickers, and the unit listener is attached only
                                        // after the initial selection is set.
                                        PickerDialogClickListener positiveListener = new PickerDialogClickListener(activity,
                                                primaryPicker, secondaryPicker, 1);
                                        unitSpinner.setOnItemSelectedListener(new HeightUnitSelectedListener(activity,
                                                primaryPicker, secondaryPicker, primaryUnitLabel, secondaryUnitLabel));
                                        activity.showOptionsDialog(layout, positiveListener, 2131886669);
                                        return;
                                    }
                                    // Only reached when the secondary picker is missing; unlike
                                    // the other ids, this one is assigned after its lookup fails
                                    // rather than before it.
                                    missingId = 2131296736;
                                }
                            }
                        }
                    }
                    // Reached when any lookup failed; getResourceName turns missingId into its
                    // resource name for the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                }
            case 2:
                {
                    // Weight picker dialog
                    View root = activity.getLayoutInflater().inflate(2131494234, null, false);
                    // Same lookup chain as the height branch, here for the spinner, the unit label
                    // and the whole and decimal pickers.
                    int missingId = 2131297235;
                    Spinner unitSpinner = (Spinner) ViewBindings.findChildViewById(root, 2131297235);
                    if (unitSpinner != null) {
                        missingId = 2131297236;
                        TextView unitLabel = (TextView) ViewBindings.findChildViewById(root, 2131297236);
                        if (unitLabel != null) {
                            missingId = 2131297237;
                            NumberPicker wholePicker = (NumberPicker) ViewBindings.findChildViewById(root, 2131297237);
                            if (wholePicker != null) {
                                missingId = 2131297238;
                                NumberPicker decimalPicker = (NumberPicker) ViewBindings.findChildViewById(root, 2131297238);
                                if (decimalPicker != null) {
                                    LinearLayout layout = (LinearLayout) root;
                                    Drawable.ConstantState constantState = unitSpinner.getBackground().getConstantState();
                                    if (constantState != null) {
                                        Drawable drawable = constantState.newDrawable();
                                        drawable.setColorFilter(activity.getResources().getColor(2131100758, null),
                                                PorterDuff.Mode.SRC_ATOP);
                                        unitSpinner.setBackground(drawable);
                                    }
                                    // The activity sets the whole picker's range before its value
                                    // is applied, so the stored weight is not set against default
                                    // bounds.
                                    activity.updateWeightPickerRange(wholePicker);
                                    // Wrapping is turned off for both pickers so scrolling stops
                                    // at the ends instead of cycling round.
                                    decimalPicker.setWrapSelectorWheel(false);
                                    wholePicker.setWrapSelectorWheel(false);
                                    decimalPicker.setMaxValue(9);
                                    decimalPicker.setMinValue(0);
                                    // Float.toString gives the shortest decimal form, so
                                    // BigDecimal sees 72.3 rather than the float's binary value;
                                    // remainder gives 0.3, movePointRight gives 3 and intValue 3,
                                    // whereas float arithmetic such as (72.3f - 72) * 10 can give
                                    // 2.99 and truncate to 2.
                                    float weight = activity.weight;
                                    // First decimal digit of the weight
                                    decimalPicker.setValue(new BigDecimal(Float.toString(weight)).remainder(BigDecimal.ONE)
                                            .movePointRight(1).intValue());
                                    // The cast truncates toward zero, so a weight of 72.3 shows 72
                                    // here and 3 in the decimal picker.
                                    wholePicker.setValue((int) activity.weight);
                                    unitLabel.setText(activity.weightUnit.toString());
                                    ArrayList<String> units = new ArrayList<>(Arrays.asList(activity.getResources()
                                            .getStringArray(2130903042)));
                                    ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, 2131494224, units);
                                    unitSpinner.setAdapter(adapter);
                                    adapter.setDropDownViewResource(2131494210);
                                    // Kilogram selects position 0 and every other unit position 1,
                                    // so the string array must list kilograms first.
                                    unitSpinner.setSelection(!activity.weightUnit.equals(WeightUnit.WEIGHT_UNIT_KILOGRAM) ? 1 : 0);
                                    decimalPicker.setScaleX(1.4F);
                                    decimalPicker.setScaleY(1.4F);
                                    wholePicker.setScaleX(1.4F);
                                    wholePicker.setScaleY(1.4F);
                                    // The unit listener gets the pickers and label shown in this
                                    // dialog, and the positive listener below is built with 0
                                    // against the same two pickers, where the height branch passes
                                    // 1.
                                    unitSpinner.setOnItemSelectedListener(new WeightUnitSelectedListener(activity,
                                            wholePicker, decimalPicker, unitLabel));
                                    activity.showOptionsDialog(layout,
                                            new PickerDialogClickListener(activity, wholePicker, decimalPicker, 0),
                                            2131887546);
                                    return;
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                }
            // Every click type other than 0, 1 and 2 lands here.
            default:
                {
                    // Calorie information selection dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131951919);
                    builder.setTitle(2131886224);
                    String[] options = {CalorieInformationType.CALORIE_INFORMATION_TYPE_TOTAL_CALORIES.toString(),
                            CalorieInformationType.CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES.toString(),
                            CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF.toString()};
                    // TOTAL maps to 0, ACTIVE to 1 and OFF keeps 2, matching the order of options;
                    // any other value throws IncompatibleClassChangeError.
                    switch (activity.calorieType) {
                        case CALORIE_INFORMATION_TYPE_TOTAL_CALORIES:
                            checkedItem = 0;
                            break;
                        case CALORIE_INFORMATION_TYPE_ACTIVE_CALORIES:
                            checkedItem = 1;
                            break;
                        case CALORIE_INFORMATION_TYPE_OFF:
                            break;
                        default:
                            throw new IncompatibleClassChangeError();
                    }
                    builder.setSingleChoiceItems(options, checkedItem, null);
                    builder.setCancelable(true);
                    builder.setPositiveButton(2131886128, new ProfileDialogClickListener(activity, 1));
                    AlertDialog dialog = builder.create();
                    dialog.getListView().setHeaderDividersEnabled(true);
                    dialog.getListView().setDividerHeight(1);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    return;
                }
        }
    }
}
