/*
 * Static helpers that create Android Health Connect record builders. Each passes its Metadata, its
 * time or time range, and any extra int or sample list straight into the matching Builder
 * constructor. It returns the builder for the caller to finish. The class is abstract and holds no
 * state.
 */
package unnamed;

import android.health.connect.datatypes.IntermenstrualBleedingRecord;
import android.health.connect.datatypes.MenstruationFlowRecord;
import android.health.connect.datatypes.MenstruationPeriodRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.OvulationTestRecord;
import android.health.connect.datatypes.PowerRecord;
import android.health.connect.datatypes.SexualActivityRecord;
import android.health.connect.datatypes.SleepSessionRecord;
import android.health.connect.datatypes.SpeedRecord;

import java.time.Instant;
import java.util.ArrayList;

public abstract class HealthRecordFactory {
    /**
     * Point-in-time record that needs only metadata and one instant.
     */
    public static IntermenstrualBleedingRecord.Builder newIntermenstrualBleedingBuilder(Metadata metadata, Instant time) {
        return new IntermenstrualBleedingRecord.Builder(metadata, time);
    }

    /**
     * flow is passed as given; the platform Builder decides which values it accepts.
     */
    public static MenstruationFlowRecord.Builder newMenstruationFlowBuilder(Metadata metadata, Instant time, int flow) {
        return new MenstruationFlowRecord.Builder(metadata, time, flow);
    }

    /**
     * Interval record; startTime and endTime reach the Builder in that order.
     */
    public static MenstruationPeriodRecord.Builder newMenstruationPeriodBuilder(Metadata metadata, Instant startTime, Instant endTime) {
        return new MenstruationPeriodRecord.Builder(metadata, startTime, endTime);
    }

    /**
     * result is passed as given, with no checks here.
     */
    public static OvulationTestRecord.Builder newOvulationTestBuilder(Metadata metadata, Instant time, int result) {
        return new OvulationTestRecord.Builder(metadata, time, result);
    }

    /**
     * samples is a raw ArrayList, so its element type is not checked at compile time before the
     * Builder receives it.
     */
    public static PowerRecord.Builder newPowerBuilder(Metadata metadata, Instant startTime, Instant endTime, ArrayList samples) {
        return new PowerRecord.Builder(metadata, startTime, endTime, samples);
    }

    /**
     * protectionUsed is passed as given.
     */
    public static SexualActivityRecord.Builder newSexualActivityBuilder(Metadata metadata, Instant time, int protectionUsed) {
        return new SexualActivityRecord.Builder(metadata, time, protectionUsed);
    }

    /**
     * Stages are not set here; callers add them on the returned builder if needed.
     */
    public static SleepSessionRecord.Builder newSleepSessionBuilder(Metadata metadata, Instant startTime, Instant endTime) {
        return new SleepSessionRecord.Builder(metadata, startTime, endTime);
    }

    /**
     * Like the power builder, the sample list is raw and passed unchanged.
     */
    public static SpeedRecord.Builder newSpeedBuilder(Metadata metadata, Instant startTime, Instant endTime, ArrayList samples) {
        return new SpeedRecord.Builder(metadata, startTime, endTime, samples);
    }

    // Empty no-op methods
    public static void noOp() {}

    public static void doNothing() {}

    public static void skip() {}

    public static void ignore() {}

    public static void idle() {}

    public static void pass() {}
}
