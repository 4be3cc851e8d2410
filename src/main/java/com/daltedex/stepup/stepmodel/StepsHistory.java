/*
 * Wraps a list of daily step records that starts empty rather than null.
 */
package com.daltedex.stepup.stepmodel;

import com.daltedex.stepup.stepmodel.userhistory.DailyStepInformation;

import java.util.ArrayList;
import java.util.List;

public class StepsHistory {
    public List<DailyStepInformation> history = new ArrayList<>();
}
