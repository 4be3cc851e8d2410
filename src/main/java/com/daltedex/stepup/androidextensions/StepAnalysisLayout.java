package com.daltedex.stepup.androidextensions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Custom layout view. No functionality required right now.
 */
public class StepAnalysisLayout extends LinearLayout {
    /**
     * XML inflation calls this two-argument constructor, so removing it breaks inflation.
     */
    public StepAnalysisLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


}
