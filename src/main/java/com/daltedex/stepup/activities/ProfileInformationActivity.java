/*
 * Shows and edits the user's calorie profile: birth year, gender, height, weight and calorie type.
 * onCreate checks that every required view is in the layout, wires each row to a listener and
 * loads the stored values from preferences into public fields. The height and weight unit
 * listeners write those fields directly. The helper methods then rebuild the weight text and the
 * calorie estimate from whatever the fields hold at that moment.
 */
package com.daltedex.stepup.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.daltedex.stepup.utlities.SharedPreferencesWrapper;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.R;
import com.daltedex.stepup.activities.logs.LoggingTag;
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper;
import com.daltedex.stepup.core.LoggingExtensionsKt;
import com.daltedex.stepup.databinding.ActionbarLayoutBinding;
import com.daltedex.stepup.stepmodel.CalorieInformationType;
import com.daltedex.stepup.stepmodel.HeightUnit;
import com.daltedex.stepup.stepmodel.UserGender;
import com.daltedex.stepup.stepmodel.WeightUnit;
import com.daltedex.stepup.utlities.AppUtils;
import com.daltedex.stepup.utlities.AppUtilsKotlinKt;
import com.daltedex.stepup.utlities.ViewExtensionsKt;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import unnamed.BirthYearClickListener;
import unnamed.FinishActivityAction;

public class ProfileInformationActivity extends SecondaryActivity {

    /**
     * CALORIE_TYPE and WEIGHT_UNIT are the same strings that onCreate uses as preference keys when
     * it loads the calorie type and the weight unit.
     */
    public static final String CALORIE_TYPE = "calorieType";
    public static final String WEIGHT_VAL = "WeightValue";
    public static final String WEIGHT_UNIT = "WeightUnit";

    // The app's preferences, also read by the profile dialogs' listeners
    public final SharedPreferencesWrapper preferences = SharedPreferencesWrapper.getInstance();

    /**
     * In centimeter mode heightVal1 holds the centimeters. In feet mode heightVal1 holds feet and
     * heightVal2 holds inches.
     */
    public int heightVal1, heightVal2;
    public UserGender gender;
    public WeightUnit weightUnit;
    public HeightUnit heightUnit;
    public float weight;
    public CalorieInformationType calorieType;
    public static final int INITIAL_VALUE = 0;

    /**
     * Works out a resting calorie figure from the current fields and writes it into the TV_8 text.
     * Weight is converted to kilograms and height to centimeters first, because
     * getMetabolicCalories takes metric values.
     */
    public final void updateCalorieEstimate() {
        double weightKg;
        if (this.weightUnit.equals(WeightUnit.WEIGHT_UNIT_KILOGRAM)) {
            weightKg = weight;
        } else {
            // Pounds are converted with a factor of 0.4545. For example, 154 lb gives 69.99 kg.
            weightKg = weight * 0.4545;
        }

        double heightCm;
        if (this.heightUnit.equals(HeightUnit.HEIGHT_UNIT_CENTIMETERS)) {
            // heightVal2 is added here as well, so any value left in it raises the height in
            // centimeter mode.
            heightCm = heightVal1 + heightVal2;
        } else {
            // For example, 5 ft 7 in gives 67 × 2.54 = 170.18 cm, which the int cast below turns
            // into 170.
            heightCm = (heightVal1 * 12 + heightVal2) * 2.54;
        }

        // age falls back to 25 when no birth year is stored
        int birthYear = AppModule.getSharedPreferencesWrapper().getIntOrDefault("birth_year", -1);
        // Only a positive stored year counts. With a year, the age is the current calendar year
        // minus that year, with no check of month or day.
        int age = birthYear > 0 ? Calendar.getInstance().get(Calendar.YEAR) - birthYear : 25;

        int calories = AppUtils.getMetabolicCalories(weightKg, (int) heightCm, age, this.gender, false);

        setTextById(R.id.TV_8, String.format(getString(R.string.profile_info_estimated_value), AppUtils.formatNumber(calories)));
    }

    /**
     * The id must name a TextView in the current content view, because the result of findViewById
     * is cast without a check.
     */
    public final void setTextById(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * The two ranges cover about the same real span, since 30 kg is about 66 lb and 200 kg is
     * about 440 lb. Any other unit leaves the picker's range as it is.
     */
    public final void updateWeightPickerRange(NumberPicker weightPicker) {
        switch (weightUnit) {
            case WEIGHT_UNIT_POUND -> {
                weightPicker.setMinValue(66);
                weightPicker.setMaxValue(440);
            }
            case WEIGHT_UNIT_KILOGRAM -> {
                weightPicker.setMinValue(30);
                weightPicker.setMaxValue(200);
            }
        }
    }

    public final void updateWeightDisplay() {
        double temp = weight;
        // The pattern "#.#" shows at most one decimal and drops a trailing zero. Using the app
        // locale's symbols means 72.56 shows as "72.6", or "72,6" in a locale with a decimal
        // comma.
        String formattedString = new DecimalFormat("#.#", new DecimalFormatSymbols(AppUtilsKotlinKt.getAppLocale())).format(temp);
        setTextById(R.id.textView31, formattedString + " " + weightUnit.toString());
    }


    /**
     * A null layout gives a dialog with only a title and an OK button. The listener runs only for
     * OK, while Back or a tap outside closes the dialog without calling it.
     */
    public final void showOptionsDialog(LinearLayout linearlayout, DialogInterface.OnClickListener buttonClickListener, int titleText) {

        var mBuilder = new AlertDialog.Builder(ProfileInformationActivity.this, R.style.AlertDialogTheme);
        mBuilder.setTitle(titleText);
        if (linearlayout != null) {
            mBuilder.setView(linearlayout);
        }
        mBuilder.setPositiveButton(R.string.ok,
                buttonClickListener);
        mBuilder.setCancelable(true);
        var mDialog = mBuilder.create();
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionbarLayoutBinding actionbarLayoutBinding;
        // The layout is inflated without a parent. Every view the screen needs is then looked up
        // in turn before anything is shown.
        View root = getLayoutInflater().inflate(R.layout.activity_profile_information, null, false);
        // id always holds the view being looked up, so when a lookup fails it names the first
        // missing view in the exception thrown at the end.
        int id = R.id.headerContainer;
        LinearLayout head = ViewBindings.findChildViewById(root, id);
        if (head != null) {
            id = R.id.TV_8;
            if (ViewBindings.findChildViewById(root, id) != null) {
                id = R.id.btnDone;
                if (ViewBindings.findChildViewById(root, id) != null) {
                    id = R.id.TV_8_Edit;
                    LinearLayout elev = ViewBindings.findChildViewById(root, id);
                    if (elev != null) {
                        id = R.id.iconCalorieGoal;
                        if (ViewBindings.findChildViewById(root, id) != null) {
                            id = R.id.tvCalorieUsage;
                            LinearLayout eciu = ViewBindings.findChildViewById(root, id);
                            if (eciu != null) {
                                id = R.id.mainContainer;
                                LinearLayout mc = ViewBindings.findChildViewById(root, id);
                                if (mc != null) {
                                    id = R.id.include;
                                    View includeView = ViewBindings.findChildViewById(root, id);
                                    if (includeView != null) {
                                        actionbarLayoutBinding = ActionbarLayoutBinding.bind(includeView);
                                        id = R.id.leaveSiteSubTitle;
                                        if (ViewBindings.findChildViewById(root, id) != null) {
                                            id = R.id.textView18;
                                            if (ViewBindings.findChildViewById(root, id) != null) {
                                                id = R.id.textView19;
                                                if (ViewBindings.findChildViewById(root, id) != null) {
                                                    id = R.id.textView25;
                                                    if (ViewBindings.findChildViewById(root, id) != null) {
                                                        id = R.id.textView26;
                                                        if (ViewBindings.findChildViewById(root, id) != null) {
                                                            id = R.id.textView27;
                                                            if (ViewBindings.findChildViewById(root, id) != null) {
                                                                id = R.id.textView281;
                                                                if (ViewBindings.findChildViewById(root, id) != null) {
                                                                    id = R.id.textView31;
                                                                    if (ViewBindings.findChildViewById(root, id) != null) {
                                                                        id = R.id.wu_edit_info_value;
                                                                        LinearLayout tci = ViewBindings.findChildViewById(root, id);
                                                                        if (tci != null) {
                                                                            // The root is cast to LinearLayout, which assumes
                                                                            // the layout's top element is one.
                                                                            LinearLayout layout = (LinearLayout) root;
                                                                            EdgeToEdge.enable(this);
                                                                            setContentView(layout);

                                                                            // The insets listener is attached to the root, with
                                                                            // the toolbar taken from the included action bar
                                                                            // binding.
                                                                            ViewExtensionsKt.setInsetsListener(layout, actionbarLayoutBinding.toolbar, false);

                                                                            head.setOnClickListener(new BirthYearClickListener(this, 5));

                                                                            // Rows are identified to
                                                                            // ProfileInformationClickListener by index: 0 for
                                                                            // the tvCalorieUsage row, 1 for mainContainer, 2 for
                                                                            // wu_edit_info_value and 3 for TV_8_Edit.
                                                                            eciu.setOnClickListener(new ProfileInformationClickListener(this, 0));
                                                                            mc.setOnClickListener(new ProfileInformationClickListener(this, 1));
                                                                            tci.setOnClickListener(new ProfileInformationClickListener(this, 2));
                                                                            elev.setOnClickListener(new ProfileInformationClickListener(this, 3));
                                                                            // Each dialog stores its value when confirmed, so Done only closes the screen.
                                                                            root.findViewById(R.id.btnDone).setOnClickListener(view -> new FinishActivityAction(this, 0).invoke());


                                                                            // The stored values are loaded into the fields
                                                                            // before updateWeightDisplay and
                                                                            // updateCalorieEstimate run, because both read the
                                                                            // fields.
                                                                            heightVal1 = preferences.getInt("heightVal1");
                                                                            heightVal2 = preferences.getInt("heightVal2");
                                                                            heightUnit = HeightUnit.getEnum(preferences.getString("heightUnit"));
                                                                            weightUnit = WeightUnit.getWeightValue(preferences.getString("WeightUnit"));
                                                                            weight = preferences.getWeight();
                                                                            gender = UserGender.getGender(preferences.getString("Gender"));
                                                                            calorieType = CalorieInformationType.getInformationType(preferences.getString("calorieType"));
                                                                            int birthYearVal = preferences.getIntOrDefault("birth_year", -1);
                                                                            if (birthYearVal < 0) {
                                                                                // When no birth year is stored, the birth-year text
                                                                                // shows 25. This is the same number
                                                                                // updateCalorieEstimate uses as the fallback age.
                                                                                birthYearVal = 25;
                                                                            }
                                                                            setTextById(R.id.textView18, String.valueOf(birthYearVal));
                                                                            setTextById(R.id.textView25, preferences.getString("Gender"));
                                                                            setTextById(R.id.iconCalorieGoal, calorieType.toString());
                                                                            String leadingDigitWithUnit = heightVal1 + " " + heightUnit.getValue1();
                                                                            // Centimeters show only the first number and label,
                                                                            // followed by a trailing space. Feet show both
                                                                            // numbers, for example "5 <first label> 7 <second
                                                                            // label>".
                                                                            String remainingDigitWithUnit =
                                                                                    (heightUnit == HeightUnit.HEIGHT_UNIT_CENTIMETERS) ? "" : heightVal2 + " " + heightUnit.getValue2();
                                                                            String displayedHeightUnit = leadingDigitWithUnit + " " + remainingDigitWithUnit;
                                                                            setTextById(R.id.textView27, displayedHeightUnit);
                                                                            updateWeightDisplay();

                                                                            updateCalorieEstimate();
                                                                            return;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups above returned null, so the screen is never
        // shown with a view missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen view is logged each time the activity resumes, not only when it is created.
        LoggingExtensionsKt.logToCrashlytics(LoggingTag.APP, "Screen - Profile Information");

        TextView headerTitle = findViewById(R.id.toolbar_title);
        // The title is set only when the toolbar title view is found, so a layout without it does
        // not crash.
        if (headerTitle != null) {
            headerTitle.setText(R.string.profile_edit_info_button);
        }

        var firebaseAnalyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(this);
        var eventParams = new Bundle();
        // The install date is converted to a number of days and cast to int, which gives the
        // DaysSinceInstall value of the analytics event.
        var daysInstalled = (int) (AppUtils.convertToTimeUnit(AppUtils.getInstallDate(this), TimeUnit.DAYS));
        eventParams.putInt("DaysSinceInstall", daysInstalled);
        firebaseAnalyticsHelper.logEvent("CalorieProfileView_A", eventParams);
    }

    // The row handlers of ProfileInformationActivity_ViewBinding, the same dialogs the rows open in onCreate
    void getAgeView() { new BirthYearClickListener(this, 5).onClick(null); }

    /**
     * Each of these helpers builds a fresh listener and calls onClick with a null view, so the
     * listeners must not use the view they are given.
     */
    void getGenderView() { new ProfileInformationClickListener(this, 0).onClick(null); }

    void showHeightDialog() { new ProfileInformationClickListener(this, 1).onClick(null); }

    void showWeightDialog() { new ProfileInformationClickListener(this, 2).onClick(null); }

    void showCalorieTypeDialog() { new ProfileInformationClickListener(this, 3).onClick(null); }
}
