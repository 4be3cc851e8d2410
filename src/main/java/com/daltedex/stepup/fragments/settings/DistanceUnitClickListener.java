/*
 * Builds and shows a single-choice dialog listing the KM and MILE unit names in that order, with
 * the row matching the stored distanceUnit preference checked. The list gets no click listener.
 * The positive button gets a SettingsDialogClickListener of type 3, and the built dialog is passed
 * to the fragment's showAlertDialog rather than shown here.
 */
package com.daltedex.stepup.fragments.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.daltedex.stepup.stepmodel.DistanceUnit;

import java.util.ArrayList;

import unnamed.SettingsDialogClickListener;

/**
 * Opens the distance unit chooser.
 */
public final class DistanceUnitClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public DistanceUnitClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(DistanceUnit.DISTANCE_UNIT_KM.getName());
        localArrayList.add(DistanceUnit.DISTANCE_UNIT_MILE.getName());

        SettingsFragment settings = fragment;
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(settings.requireContext(), 2131951919);
        localBuilder.setTitle(2131887486);

        // The switch below reads unit, so getDistanceUnit must not return null for the stored
        // preference.
        DistanceUnit unit = DistanceUnit.getDistanceUnit(settings.prefs.getString("distanceUnit"));
        // checkedItem is the row index: KM gives 0 and MILE gives 1. Any other unit gives -1,
        // which AlertDialog treats as no row checked.
        int checkedItem;
        switch (unit) {
            case DISTANCE_UNIT_KM:
                checkedItem = 0;
                break;
            case DISTANCE_UNIT_MILE:
                checkedItem = 1;
                break;
            default:
                checkedItem = -1;
        }

        // With a null listener, tapping a row only moves the check mark. Anything beyond that is
        // left to the positive button's listener.
        localBuilder.setSingleChoiceItems((CharSequence[]) localArrayList.toArray(new CharSequence[0]),
                checkedItem,
                null);

        localBuilder.setCancelable(true);
        localBuilder.setPositiveButton(2131886128, new SettingsDialogClickListener(settings, 3));
        final AlertDialog localAlertDialog = localBuilder.create();
        // Divider tweaks are applied to the list after create() and before the dialog is handed to
        // showAlertDialog.
        localAlertDialog.getListView().setHeaderDividersEnabled(true);
        localAlertDialog.getListView().setDividerHeight(1);
        localAlertDialog.setCancelable(true);
        localAlertDialog.setCanceledOnTouchOutside(true);
        settings.showAlertDialog(localAlertDialog);
    }
}
