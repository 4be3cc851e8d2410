/*
 * Wraps the framework call that overrides an activity's transition animation with fixed arguments.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityTransitionHelper {
    public static void suppressActivityTransition(Activity activity) {
        activity.overrideActivityTransition(1, 0, 0);
    }
}
