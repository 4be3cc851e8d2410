/*
 * Holds one win-or-loss result together with a date, in public fields.
 */
package com.daltedex.stepup.StepModel.Comparison;

import java.util.Date;

public class CompetitionRecord {
    public CompetitionResult result;
    public Date date;
}
