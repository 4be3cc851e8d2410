package com.daltedex.stepup.utlities;

import java.util.logging.Logger;

public class StepUpLogger {
    /**
     * Returns a new instance on every call, even for the same name.
     */
    public static StepUpLogger getLogger(String name) {
        StepUpLogger stepUpLogger = new StepUpLogger();
        Logger.getLogger(name);
        return stepUpLogger;
    }
}
