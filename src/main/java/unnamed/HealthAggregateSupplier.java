/*
 * Builds aggregate request builders for the health data SDK, one data type and aggregate field per
 * kind, and returns a character BreakIterator for kind 0. Each health case first looks up an
 * object by the data type name through d2.a. It then feeds either that object's read() result or a
 * fixed fallback into the factory of the chosen AggregateRequest builder family, together with the
 * type name and an operation string. Goal types use the all-source local date builder with LAST
 * fields, summed values use TOTAL fields, and heart rate uses Min and Max.
 */
package unnamed;

import com.samsung.android.sdk.health.data.request.AggregateRequest;
import com.samsung.android.sdk.health.data.request.DataType;
import com.daltedex.stepup.AppModule;
import com.daltedex.stepup.StepUpApplication;

import java.text.BreakIterator;
import java.util.Locale;
import java.util.function.Supplier;

public final class HealthAggregateSupplier implements Supplier {

    /**
     * kind is fixed at construction and picks the case in get; values 0 to 19 have their own case,
     * and every other value, including 20 and negatives, takes the water intake default.
     */
    public final int kind;

    public HealthAggregateSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Used when no reader is registered for the data type.
        int fallback = 1010004;
        switch (kind) {
            // Kind 0 does not touch the health SDK; it returns a new character BreakIterator for
            // the default locale at call time, so a locale change shows up on the next get.
            case 0: {
                StepUpApplication application = AppModule.application;
                return BreakIterator.getCharacterInstance(Locale.getDefault());
            }
            // Kinds 1 and 12 both ask for LAST.calories, but of the active calories goal type and
            // the nutrition goal type respectively, each through the all-source local date
            // builder.
            case 1: {
                DataType.ActiveCaloriesBurnedGoalType.Companion companion = DataType.ActiveCaloriesBurnedGoalType.Companion;
                AggregateRequest.AllSourceLocalDateBuilder.Companion companion2 = AggregateRequest.AllSourceLocalDateBuilder.Companion;
                // This class keeps no copy of the looked-up object, so the lookup runs again on
                // every get call.
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("active_calories_burned_goal", "dataTypeName", "active_calories_burned_goal", com.samsung.android.sdk.health.data.o.class);
                // For kind 1, a non-null lookup puts read()'s value in as the first argument,
                // otherwise 1010004 goes in, followed by active_calories_burned_goal and
                // LAST.calories.
                return companion2.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "active_calories_burned_goal", "LAST.calories");
            }
            // Kind 2 pairs active_time_goal with LAST.active_time on the all-source local date
            // builder.
            case 2: {
                DataType.ActiveTimeGoalType.Companion companion3 = DataType.ActiveTimeGoalType.Companion;
                AggregateRequest.AllSourceLocalDateBuilder.Companion companion4 = AggregateRequest.AllSourceLocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("active_time_goal", "dataTypeName", "active_time_goal", com.samsung.android.sdk.health.data.o.class);
                return companion4.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "active_time_goal", "LAST.active_time");
            }
            // Kinds 3 to 6 all read the activity_summary type through the local time builder and
            // differ only in the TOTAL field: active calories burned here, then calories burned,
            // active time and distance.
            case 3: {
                DataType.ActivitySummaryType.Companion companion5 = DataType.ActivitySummaryType.Companion;
                AggregateRequest.LocalTimeBuilder.Companion companion6 = AggregateRequest.LocalTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("activity_summary", "dataTypeName", "activity_summary", com.samsung.android.sdk.health.data.o.class);
                return companion6.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "activity_summary", "TOTAL.active_calories_burned");
            }
            // Same type and builder as kind 3, but it totals calories_burned instead of
            // active_calories_burned.
            case 4: {
                DataType.ActivitySummaryType.Companion companion7 = DataType.ActivitySummaryType.Companion;
                AggregateRequest.LocalTimeBuilder.Companion companion8 = AggregateRequest.LocalTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("activity_summary", "dataTypeName", "activity_summary", com.samsung.android.sdk.health.data.o.class);
                return companion8.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "activity_summary", "TOTAL.calories_burned");
            }
            // Kind 5 totals active_time of the activity summary.
            case 5: {
                DataType.ActivitySummaryType.Companion companion9 = DataType.ActivitySummaryType.Companion;
                AggregateRequest.LocalTimeBuilder.Companion companion10 = AggregateRequest.LocalTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("activity_summary", "dataTypeName", "activity_summary", com.samsung.android.sdk.health.data.o.class);
                return companion10.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "activity_summary", "TOTAL.active_time");
            }
            // Kind 6 totals distance, the last of the activity summary fields.
            case 6: {
                DataType.ActivitySummaryType.Companion companion11 = DataType.ActivitySummaryType.Companion;
                AggregateRequest.LocalTimeBuilder.Companion companion12 = AggregateRequest.LocalTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("activity_summary", "dataTypeName", "activity_summary", com.samsung.android.sdk.health.data.o.class);
                return companion12.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "activity_summary", "TOTAL.distance");
            }
            // Kinds 7 and 8 share the exercise type but not the builder: calories use the local
            // time builder, while duration in kind 8 uses the local date builder.
            case 7: {
                DataType.ExerciseType.Companion companion13 = DataType.ExerciseType.Companion;
                AggregateRequest.LocalTimeBuilder.Companion companion14 = AggregateRequest.LocalTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("exercise", "dataTypeName", "exercise", com.samsung.android.sdk.health.data.o.class);
                return companion14.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "exercise", "TOTAL.calories");
            }
            // Kind 8 sums exercise duration on the local date builder.
            case 8: {
                DataType.ExerciseType.Companion companion15 = DataType.ExerciseType.Companion;
                AggregateRequest.LocalDateBuilder.Companion companion16 = AggregateRequest.LocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("exercise", "dataTypeName", "exercise", com.samsung.android.sdk.health.data.o.class);
                return companion16.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "exercise", "TOTAL.duration");
            }
            // Kind 9 totals floors_climbed with the local time builder, as kind 18 does for steps.
            case 9: {
                DataType.FloorsClimbedType.Companion companion17 = DataType.FloorsClimbedType.Companion;
                AggregateRequest.LocalTimeBuilder.Companion companion18 = AggregateRequest.LocalTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("floors_climbed", "dataTypeName", "floors_climbed", com.samsung.android.sdk.health.data.o.class);
                return companion18.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "floors_climbed", "TOTAL.floors_climbed");
            }
            // Kinds 10 and 11 query heart_rate with the local date builder and use the bare
            // operation names Min and Max rather than a prefixed field.
            case 10: {
                DataType.HeartRateType.Companion companion19 = DataType.HeartRateType.Companion;
                AggregateRequest.LocalDateBuilder.Companion companion20 = AggregateRequest.LocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("heart_rate", "dataTypeName", "heart_rate", com.samsung.android.sdk.health.data.o.class);
                return companion20.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "heart_rate", "Min");
            }
            // Kind 11 mirrors kind 10 with Max in place of Min.
            case 11: {
                DataType.HeartRateType.Companion companion21 = DataType.HeartRateType.Companion;
                AggregateRequest.LocalDateBuilder.Companion companion22 = AggregateRequest.LocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("heart_rate", "dataTypeName", "heart_rate", com.samsung.android.sdk.health.data.o.class);
                return companion22.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "heart_rate", "Max");
            }
            // Kind 12 uses the same LAST.calories operation as kind 1, but with the nutrition_goal
            // type name.
            case 12: {
                DataType.NutritionGoalType.Companion companion23 = DataType.NutritionGoalType.Companion;
                AggregateRequest.AllSourceLocalDateBuilder.Companion companion24 = AggregateRequest.AllSourceLocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("nutrition_goal", "dataTypeName", "nutrition_goal", com.samsung.android.sdk.health.data.o.class);
                return companion24.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "nutrition_goal", "LAST.calories");
            }
            // Kind 13 and the default are the only cases on the dual time builder; this one sums
            // calories of nutrition, and the default sums the amount of water intake.
            case 13: {
                DataType.NutritionType.Companion companion25 = DataType.NutritionType.Companion;
                AggregateRequest.DualTimeBuilder.Companion companion26 = AggregateRequest.DualTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("nutrition", "dataTypeName", "nutrition", com.samsung.android.sdk.health.data.o.class);
                return companion26.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "nutrition", "TOTAL.calories");
            }
            // Kinds 14 and 15 both read sleep_goal with the all-source local date builder, one for
            // LAST.bed_time and one for LAST.wake_up_time.
            case 14: {
                DataType.SleepGoalType.Companion companion27 = DataType.SleepGoalType.Companion;
                AggregateRequest.AllSourceLocalDateBuilder.Companion companion28 = AggregateRequest.AllSourceLocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("sleep_goal", "dataTypeName", "sleep_goal", com.samsung.android.sdk.health.data.o.class);
                return companion28.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "sleep_goal", "LAST.bed_time");
            }
            // Kind 15 differs from kind 14 only in the operation string, LAST.wake_up_time.
            case 15: {
                DataType.SleepGoalType.Companion companion29 = DataType.SleepGoalType.Companion;
                AggregateRequest.AllSourceLocalDateBuilder.Companion companion30 = AggregateRequest.AllSourceLocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("sleep_goal", "dataTypeName", "sleep_goal", com.samsung.android.sdk.health.data.o.class);
                return companion30.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "sleep_goal", "LAST.wake_up_time");
            }
            // Kind 16 sums sleep_duration of the sleep type through the local date builder.
            case 16: {
                DataType.SleepType.Companion companion31 = DataType.SleepType.Companion;
                AggregateRequest.LocalDateBuilder.Companion companion32 = AggregateRequest.LocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("sleep", "dataTypeName", "sleep", com.samsung.android.sdk.health.data.o.class);
                return companion32.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "sleep", "TOTAL.sleep_duration");
            }
            // Kind 17 takes LAST.steps of steps_goal, the goal counterpart of kind 18.
            case 17: {
                DataType.StepsGoalType.Companion companion33 = DataType.StepsGoalType.Companion;
                AggregateRequest.AllSourceLocalDateBuilder.Companion companion34 = AggregateRequest.AllSourceLocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("steps_goal", "dataTypeName", "steps_goal", com.samsung.android.sdk.health.data.o.class);
                return companion34.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "steps_goal", "LAST.steps");
            }
            // Kind 18 totals steps of the steps type through the local time builder.
            case 18: {
                DataType.StepsType.Companion companion35 = DataType.StepsType.Companion;
                AggregateRequest.LocalTimeBuilder.Companion companion36 = AggregateRequest.LocalTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("steps", "dataTypeName", "steps", com.samsung.android.sdk.health.data.o.class);
                return companion36.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "steps", "TOTAL.steps");
            }
            // Kind 19 takes LAST.amount of water_intake_goal, the goal counterpart of the default
            // case.
            case 19: {
                DataType.WaterIntakeGoalType.Companion companion37 = DataType.WaterIntakeGoalType.Companion;
                AggregateRequest.AllSourceLocalDateBuilder.Companion companion38 = AggregateRequest.AllSourceLocalDateBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("water_intake_goal", "dataTypeName", "water_intake_goal", com.samsung.android.sdk.health.data.o.class);
                return companion38.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "water_intake_goal", "LAST.amount");
            }
            // The default covers kind 20 and any unlisted value, summing the water_intake amount
            // through the dual time builder, so an unexpected kind yields a water intake request
            // rather than an error.
            default: {
                DataType.WaterIntakeType.Companion companion39 = DataType.WaterIntakeType.Companion;
                AggregateRequest.DualTimeBuilder.Companion companion40 = AggregateRequest.DualTimeBuilder.Companion;
                com.samsung.android.sdk.health.data.o reader = (com.samsung.android.sdk.health.data.o) com.samsung.android.sdk.health.data.d2.a("water_intake", "dataTypeName", "water_intake", com.samsung.android.sdk.health.data.o.class);
                return companion40.builder$SDK_clientRelease(reader != null ? reader.read() : fallback, "water_intake", "TOTAL.amount");
            }
        }
    }
}
