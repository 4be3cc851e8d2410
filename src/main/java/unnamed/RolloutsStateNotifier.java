/*
 * Wraps a Firebase rollouts-state delivery as a Runnable, so a subscriber can be told of a
 * RolloutsState on whichever thread runs it. Both switch branches make the same
 * onRolloutsStateChanged call, so the index does not change what run does.
 */
package unnamed;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

public final class RolloutsStateNotifier implements Runnable {
    public final int caseIndex;
    public final RolloutsState state;
    public final RolloutsStateSubscriber subscriber;

    public RolloutsStateNotifier(RolloutsStateSubscriber subscriber, RolloutsState state, int i) {
        this.caseIndex = i;
        this.subscriber = subscriber;
        this.state = state;
    }

    @Override
    public void run() {
        switch (caseIndex) {
            case 0 -> {
                subscriber.onRolloutsStateChanged(state);
            }
            default -> {
                subscriber.onRolloutsStateChanged(state);
            }
        }
    }
}
