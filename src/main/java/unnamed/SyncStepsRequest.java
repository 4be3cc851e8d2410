/*
 * Dispatches the sync_steps event with the value true through the shared EventManager instance
 * each time it is invoked, then returns Unit.
 */
package unnamed;

import com.daltedex.stepup.stepeventmanager.EventManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for a step sync.
 */
public final class SyncStepsRequest implements Function0 {
    @Override
    public final Object invoke() {
        EventManager.getInstance().dispatchEvent("sync_steps", Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
