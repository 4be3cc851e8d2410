/*
 * Lets the user move a step goal up or down by a fixed interval, showing it with digit grouping
 * and saving it under goalValue after each click. onClick adds or subtracts without bounds checks,
 * so setEnabled is what keeps the value between 2,500 and 50,000.
 */
package com.daltedex.stepup.activities;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltedex.stepup.utlities.Constants;
import com.daltedex.stepup.utlities.SharedPreferencesWrapper;

import java.text.DecimalFormat;

public class GoalActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageButton increaseButton;
    private ImageButton decreaseButton;
    /**
     * Goal in steps; setGoalText shows this number and saveGoalValue stores it.
     */
    private int currentGoalValue;
    private SharedPreferencesWrapper wrapper;
    private TextView goalValueTextView;
    private Toolbar toolbar;

    protected void onCreate(Bundle savedInstanceState) {
    }

    private void setGoalText() {
        // Groups thousands with the locale's separator, so 12500 shows as 12,500.
        DecimalFormat formatter = new DecimalFormat("#,###,###");
        goalValueTextView.setText(formatter.format(currentGoalValue));
    }

    private void saveGoalValue() {
        wrapper.putInt("goalValue", currentGoalValue);
    }

    /**
     * Finds the button by id, registers this activity as its listener so onClick receives its
     * clicks, and returns it so it can be stored in a field.
     */
    private ImageButton setOnClickListener(int id) {
        ImageButton imageButton = (ImageButton) findViewById(id);
        imageButton.setOnClickListener(this);
        return imageButton;
    }

    public void setEnabled() {
        // Both limits are inclusive, so a goal sitting exactly on 2,500 or 50,000 disables the
        // matching button.
        if (currentGoalValue <= 2500) decreaseButton.setEnabled(false);
        else decreaseButton.setEnabled(true);
        if (currentGoalValue >= 50000) increaseButton.setEnabled(false);
        else increaseButton.setEnabled(true);
    }

    /**
     * Every click moves the goal one interval up or down, then refreshes the text, then the button
     * states, then stores goalValue in preferences.
     */
    public void onClick(View view) {
        if (view == increaseButton) currentGoalValue += Constants.GOAL_INTERVAL;
        else if (view == decreaseButton) currentGoalValue -= Constants.GOAL_INTERVAL;
        setGoalText();
        setEnabled();
        saveGoalValue();
    }
}
