/*
 * Callback that receives a StepsHistory whenever step history is updated.
 */
package com.daltedex.stepup.googlefit;

import com.daltedex.stepup.stepmodel.StepsHistory;

public interface IFitHistoryCallback {
    void onHistoryUpdate(StepsHistory stepsHistory);
}
