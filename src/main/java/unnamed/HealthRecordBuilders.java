/*
 * Static factories that create Android Health Connect record builders. Each forwards its arguments
 * unchanged to the matching Builder constructor and returns the builder, leaving build() to the
 * caller. Four further static methods have empty bodies.
 */
package unnamed;

import android.health.connect.datatypes.HeightRecord;
import android.health.connect.datatypes.HydrationRecord;
import android.health.connect.datatypes.LeanBodyMassRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.OxygenSaturationRecord;
import android.health.connect.datatypes.RespiratoryRateRecord;
import android.health.connect.datatypes.RestingHeartRateRecord;
import android.health.connect.datatypes.units.Length;
import android.health.connect.datatypes.units.Mass;
import android.health.connect.datatypes.units.Percentage;
import android.health.connect.datatypes.units.Volume;

import java.time.Instant;

/**
 * Declared abstract and holds only static methods, so it acts as a namespace for the factories.
 */
public abstract class HealthRecordBuilders {
    public static HeightRecord.Builder newHeightRecordBuilder(Metadata metadata, Instant instant, Length length) {
        return new HeightRecord.Builder(metadata, instant, length);
    }

    /**
     * Hydration is the one interval record here: it takes a start and an end time, while the other
     * factories take a single instant.
     */
    public static HydrationRecord.Builder newHydrationRecordBuilder(Metadata metadata, Instant startTime, Instant endTime, Volume volume) {
        return new HydrationRecord.Builder(metadata, startTime, endTime, volume);
    }

    public static LeanBodyMassRecord.Builder newLeanBodyMassRecordBuilder(Metadata metadata, Instant instant, Mass mass) {
        return new LeanBodyMassRecord.Builder(metadata, instant, mass);
    }

    public static OxygenSaturationRecord.Builder newOxygenSaturationRecordBuilder(Metadata metadata, Instant instant, Percentage percentage) {
        return new OxygenSaturationRecord.Builder(metadata, instant, percentage);
    }

    /**
     * Rate and beats per minute are plain numbers rather than unit objects, and this method
     * performs no range check on them.
     */
    public static RespiratoryRateRecord.Builder newRespiratoryRateRecordBuilder(Metadata metadata, Instant instant, double rate) {
        return new RespiratoryRateRecord.Builder(metadata, instant, rate);
    }

    public static RestingHeartRateRecord.Builder newRestingHeartRateRecordBuilder(Metadata metadata, Instant instant, long beatsPerMinute) {
        return new RestingHeartRateRecord.Builder(metadata, instant, beatsPerMinute);
    }

    /**
     * This and the next three methods have empty bodies; calling them has no effect.
     */
    public static void noOp() {
    }

    public static void doNothing() {
    }

    public static void skip() {
    }

    public static void ignore() {
    }
}
