/*
 * Builds a lazily evaluated log line for an activity lifecycle event, choosing the event by type:
 * 0 for stopped, 1 for destroyed, any other value for resumed. The handler's counters are read
 * when invoke runs, not when the object is built, so the text shows the counts at the moment the
 * message is produced. The flag is printed under a different label for each event.
 */
package unnamed;

import android.app.Activity;

import com.daltedex.stepup.ActivityRecycleLifeHandler;

import kotlin.jvm.functions.Function0;

public final class ActivityLifecycleLogMessage implements Function0 {
    public final int type;
    public final ActivityRecycleLifeHandler handler;
    public final Activity activity;
    /**
     * Printed as appVisible for types 0 and the default, and as changingConfigurations for type 1.
     */
    public final boolean flag;

    public ActivityLifecycleLogMessage(ActivityRecycleLifeHandler activityRecycleLifeHandler, Activity activity, boolean flag, int type) {
        this.type = type;
        this.handler = activityRecycleLifeHandler;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        boolean flag = this.flag;
        Activity activity = this.activity;
        ActivityRecycleLifeHandler activityRecycleLifeHandler = this.handler;
        // Example: type 0 with an activity class named MainActivity, startedCount 3, stoppedCount
        // 2 and flag true yields "onActivityStopped:MainActivity started:3 stopped:2
        // appVisible:true".
        switch (type) {
            case 0:
                return "onActivityStopped:" + activity.getClass().getSimpleName() + " started:" + activityRecycleLifeHandler.startedCount + " stopped:" + activityRecycleLifeHandler.stoppedCount + " appVisible:" + flag;
            case 1:
                return "onActivityDestroyed:" + activity.getClass().getSimpleName() + " activitiesCreated:" + activityRecycleLifeHandler.createdCount + " changingConfigurations:" + flag;
            default:
                return "onActivityResumed:" + activity.getClass().getSimpleName() + " resumed:" + activityRecycleLifeHandler.resumedCount + " paused:" + activityRecycleLifeHandler.pausedCount + " appVisible:" + flag;
        }
    }
}
