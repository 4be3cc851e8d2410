/*
 * Step counter listener that extends ContextWrapper with a null base context and uses one shared
 * static logger. Both callbacks are final and ignore their arguments, doing nothing beyond
 * touching the logger.
 */
package com.daltedex.stepup.stepsensor;

import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.daltedex.stepup.utlities.StepUpLogger;

public class StepCounterSensor
        extends ContextWrapper
        implements SensorEventListener {

    public static final StepUpLogger logger = StepUpLogger.getLogger("StepCounterSensor");

    /**
     * Protected, and passes null as the base context, so no context is attached when the object is
     * built.
     */
    protected StepCounterSensor() {
        super(null);
    }

    @Override
    public final synchronized void onSensorChanged(SensorEvent sensorEvent) {
        logger.getClass();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
        logger.getClass();
    }

}
