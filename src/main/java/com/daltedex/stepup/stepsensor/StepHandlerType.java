/*
 * Names where a step update comes from: the foreground, the background or a received broadcast.
 */
package com.daltedex.stepup.stepsensor;

public enum StepHandlerType {
    FOREGROUND_UPDATE, BACKGROUND_UPDATE, BROADCAST_RECEIVED
}
