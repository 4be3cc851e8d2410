/*
 * Builds, on demand, a log message that describes an activity lifecycle event from the counters
 * held by an ActivityRecycleLifeHandler. Only the handler reference is stored, so the counters are
 * read when invoke runs, not when the message is created.
 */
package unnamed;

import android.app.Activity;

import com.daltedex.stepup.ActivityRecycleLifeHandler;

import kotlin.jvm.functions.Function0;

public final class ActivityLifecycleMessage implements Function0 {
    public final int kind;
    public final Activity activity;
    public final ActivityRecycleLifeHandler handler;

    public ActivityLifecycleMessage(ActivityRecycleLifeHandler activityRecycleLifeHandler, Activity activity, int kind) {
        this.kind = kind;
        this.handler = activityRecycleLifeHandler;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Activity activity = this.activity;
        ActivityRecycleLifeHandler activityRecycleLifeHandler = this.handler;
        // Kind 0 builds the started/stopped report. Any other kind builds the paused report, where
        // appVisible is true while resumedCount exceeds pausedCount: 3 resumed and 2 paused gives
        // appVisible:true, and 2 and 2 gives false.
        switch (this.kind) {
            case 0:
                return "onActivityStarted:" + activity.getClass().getSimpleName() + " started:" + activityRecycleLifeHandler.startedCount + " stopped:" + activityRecycleLifeHandler.stoppedCount + " activitiesStarted:" + activityRecycleLifeHandler.activeStartedCount;
            default:
                return "onActivityPaused:" + activity.getClass().getSimpleName() + " resumed:" + activityRecycleLifeHandler.resumedCount + " paused:" + activityRecycleLifeHandler.pausedCount + " appVisible:" + (activityRecycleLifeHandler.resumedCount > activityRecycleLifeHandler.pausedCount);
        }
    }
}
