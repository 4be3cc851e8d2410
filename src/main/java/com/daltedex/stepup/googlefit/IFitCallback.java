package com.daltedex.stepup.googlefit;

/**
 * Interface that provides a callback for Google Fit step information
 */
public interface IFitCallback {
    /**
     * Callback for Google fit response
     * @param stepCount Number of steps
     */
    void getStepInformation(final int stepCount);
}
