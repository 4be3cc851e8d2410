/*
 * Static helpers that construct Android Health Connect sleep stages and power and speed samples
 * directly from their values and timestamps. Arguments are passed to the platform constructors
 * unchanged, so any checks on them are the platform's.
 */
package unnamed;

import android.health.connect.datatypes.PowerRecord;
import android.health.connect.datatypes.SleepSessionRecord;
import android.health.connect.datatypes.SpeedRecord;
import android.health.connect.datatypes.units.Power;
import android.health.connect.datatypes.units.Velocity;

import java.time.Instant;

public abstract class RecordFactory {

    public static void noOp1() {}

    public static void noOp2() {}

    public static void noOp3() {}

    /**
     * The stage int is forwarded as given; no range check happens here.
     */
    public static SleepSessionRecord.Stage createSleepStage(Instant start, Instant end, int stage) {
        return new SleepSessionRecord.Stage(start, end, stage);
    }

    public static PowerRecord.PowerRecordSample createPowerSample(Power power, Instant time) {
        return new PowerRecord.PowerRecordSample(power, time);
    }

    public static SpeedRecord.SpeedRecordSample createSpeedSample(Velocity velocity, Instant time) {
        return new SpeedRecord.SpeedRecordSample(velocity, time);
    }
}
