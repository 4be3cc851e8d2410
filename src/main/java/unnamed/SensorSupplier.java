/*
 * Supplies sensor objects for the step listener service. Kind 0 looks up the system sensor service
 * through the service's Context. Any other kind reads the service's sensorManagerLazy and asks
 * that SensorManager for its default step counter sensor.
 */
package unnamed;

import android.hardware.SensorManager;

import com.daltedex.stepup.foregroundService.StepsListenerService;

import kotlin.jvm.functions.Function0;

/** kind 0 supplies the SensorManager; any other kind supplies the step counter sensor. */
public final class SensorSupplier implements Function0 {
    public final int kind;
    public final StepsListenerService service;

    public SensorSupplier(
            StepsListenerService service,
            int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                StepsListenerService service = this.service;
                int stable = StepsListenerService.$stable;
                // "sensor" is the value of Context.SENSOR_SERVICE.
                Object stepCount = service.getSystemService("sensor");
                // getClass() on a null result throws a NullPointerException here, before the cast.
                stepCount.getClass();
                return (SensorManager) stepCount;
            }
            default: {
                // getDefaultSensor returns null when the device has no step counter, so callers of
                // this kind can receive null.
                StepsListenerService service = this.service;
                int stable = StepsListenerService.$stable;
                // 19 is Sensor.TYPE_STEP_COUNTER
                return ((SensorManager) service.sensorManagerLazy.getValue()).getDefaultSensor(19);
            }
        }
    }
}
