package com.daltedex.stepup.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.daltedex.stepup.R;

import butterknife.Unbinder;

/**
 * One row of the comparison with a friend: the user's value, what is compared and the friend's
 * value.
 */
public class ComparisonFragment extends Fragment {

    TextView userInformation;
    TextView comparisonMode;
    TextView friendInformation;
    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comparison, container, false);
        unbinder = new ComparisonFragment_ViewBinding(this, view);
        return view;
    }

    /** Fills the row; the leader's value is bold (the friend's on a tie). */
    public void updateUX(String userValue, int labelId, String friendValue, boolean isUserAhead) {
        userInformation.setText(userValue);
        comparisonMode.setText(labelId);
        friendInformation.setText(friendValue);
        (isUserAhead ? userInformation : friendInformation).setTypeface(null, Typeface.BOLD);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
