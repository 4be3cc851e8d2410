/*
 * Wraps a java.util.logging Logger: each getLogger call builds a new wrapper around the logger
 * registered under that name. The three methods forward messages at INFO, WARNING and SEVERE.
 */
package com.daltedex.stepup.utlities;

import java.util.logging.Logger;

public class StepUpLogger {
    public static StepUpLogger getLogger(String name) {
        StepUpLogger stepUpLogger = new StepUpLogger();
        stepUpLogger.logger = Logger.getLogger(name);
        return stepUpLogger;
    }

    private Logger logger;

    public void info(String message) {
        logger.info(message);
    }

    public void warning(String message) {
        logger.warning(message);
    }

    public void severe(String message) {
        logger.severe(message);
    }
}
