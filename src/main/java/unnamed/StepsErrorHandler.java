/*
 * Turns an exception from a step query into a failure result through
 * PhoneRecordingApiRepository.toFailureResult, attaching the tag, the start and end of the queried
 * range and an operation name chosen by type: 0 getStepsForToday, any other value
 * getStepsForInterval. Both branches pass the same error label, StepCalculationTodayStepsError.
 */
package unnamed;

import com.daltedex.stepup.repositories.PhoneRecordingApiRepository;

import java.time.ZonedDateTime;

import kotlin.jvm.functions.Function1;

public final class StepsErrorHandler implements Function1 {
    public final int type;
    public final String tag;
    public final ZonedDateTime start;
    public final ZonedDateTime end;

    public StepsErrorHandler(String tag, ZonedDateTime start, ZonedDateTime end, int type) {
        this.type = type;
        this.tag = tag;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object invoke(Object error) {
        switch (this.type) {
            case 0:
                return PhoneRecordingApiRepository.toFailureResult(this.tag, (Exception) error, this.start, this.end, "getStepsForToday", "StepCalculationTodayStepsError");
            default:
                return PhoneRecordingApiRepository.toFailureResult(this.tag, (Exception) error, this.start, this.end, "getStepsForInterval", "StepCalculationTodayStepsError");
        }
    }
}
