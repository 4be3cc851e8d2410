/*
 * Makes five profile rows clickable (age, gender, height, weight and calorie profile), each
 * calling its own no-argument method on the activity through a debounced listener. No activity
 * fields are set. The row views are held in this binding only so that unbind can detach their
 * listeners, after it first checks and clears target so that a repeated unbind throws.
 */
package com.daltedex.stepup.activities;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltedex.stepup.R;

public class ProfileInformationActivity_ViewBinding implements Unbinder {
    private ProfileInformationActivity target;

    /**
     * Each of these five fields is non-null between the constructor and unbind, and unbind
     * dereferences them without a check.
     */
    private View ageLayout;
    private View genderLayout;
    private View heightLayout;
    private View weightLayout;
    private View calorieProfileLayout;

    @UiThread
    public ProfileInformationActivity_ViewBinding(ProfileInformationActivity target, View source) {
        this.target = target;

        ageLayout = Utils.findRequiredView(source, R.id.age_layout, "method 'getAgeView'");
        // The listener ignores its View argument; which row was tapped is fixed by which listener
        // runs.
        ageLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter, not this.target, so the call does not
                // depend on the binding's field.
                target.getAgeView();
            }
        });

        genderLayout = Utils.findRequiredView(source, R.id.gender_layout, "method 'getGenderView'");
        genderLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getGenderView();
            }
        });

        heightLayout = Utils.findRequiredView(source, R.id.height_layout, "method 'showHeightDialog'");
        heightLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHeightDialog();
            }
        });

        weightLayout = Utils.findRequiredView(source, R.id.weight_layout, "method 'showWeightDialog'");
        weightLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showWeightDialog();
            }
        });

        calorieProfileLayout = Utils.findRequiredView(source, R.id.calorie_profile_layout, "method 'showCalorieTypeDialog'");
        calorieProfileLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCalorieTypeDialog();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileInformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Setting a null listener releases the anonymous class, which holds the activity, from the
        // row view.
        ageLayout.setOnClickListener(null);
        ageLayout = null;
        genderLayout.setOnClickListener(null);
        genderLayout = null;
        heightLayout.setOnClickListener(null);
        heightLayout = null;
        weightLayout.setOnClickListener(null);
        weightLayout = null;
        calorieProfileLayout.setOnClickListener(null);
        calorieProfileLayout = null;
    }
}
