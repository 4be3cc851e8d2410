/*
 * Turns a LocalDataReadResponse from a Google Fit local data read into step history by delegating
 * to PhoneRecordingApiRepository.parseStepHistory. It passes the captured zone, source name and
 * start and end times. The two branches differ only in the label string passed along:
 * "getStepsForToday" for kind 0 and "getStepsForInterval" for any other kind.
 */
package unnamed;

import com.google.android.gms.fitness.result.LocalDataReadResponse;
import com.daltedex.stepup.repositories.PhoneRecordingApiRepository;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import kotlin.jvm.functions.Function1;

// Parses a step read response; kind 0 is today's read, any other kind an interval read.
public final class StepsResponseMapper implements Function1 {

    public final int kind;
    public final ZoneId zone;
    public final String sourceName;
    public final ZonedDateTime start;
    /**
     * start and end are passed through unchanged, so the window is whatever the creator captured.
     */
    public final ZonedDateTime end;

    public StepsResponseMapper(ZoneId zone,
                                 String sourceName,
                                 ZonedDateTime start,
                                 ZonedDateTime end,
                                 int kind) {
        this.kind = kind;
        this.zone = zone;
        this.sourceName = sourceName;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0: {
                // The argument must be a LocalDataReadResponse, or the cast throws a
                // ClassCastException.
                LocalDataReadResponse it = (LocalDataReadResponse) o;
                return PhoneRecordingApiRepository.parseStepHistory(
                        it, zone, sourceName, "getStepsForToday", start, end);
            }
            default: {
                LocalDataReadResponse it = (LocalDataReadResponse) o;
                return PhoneRecordingApiRepository.parseStepHistory(
                        it, zone, sourceName, "getStepsForInterval", start, end);
            }
        }
    }
}
