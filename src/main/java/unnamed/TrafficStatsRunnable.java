/*
 * Decorates a Runnable so that its work runs under per-thread traffic accounting settings that
 * apply only while the wrapped task executes.
 */
package unnamed;

import android.net.TrafficStats;

import org.chromium.net.ThreadStatsUid;

// Runs the task with the given traffic stats tag (and uid), restoring the previous tag afterwards
public final class TrafficStatsRunnable implements Runnable {
    public final int tag;
    public final boolean trackUid;
    public final int uid;
    public final Runnable task;

    public TrafficStatsRunnable(int tag, boolean trackUid, int uid, Runnable target) {
        this.tag = tag;
        this.trackUid = trackUid;
        this.uid = uid;
        this.task = target;
    }

    @Override
    public final void run() {
        Runnable task = this.task;
        // The previous tag is read before the new one is set so that the finally block can put it
        // back, even when the task throws. The uid, when set, is cleared rather than restored.
        int initialTrafficStatsTag = TrafficStats.getThreadStatsTag();
        TrafficStats.setThreadStatsTag(this.tag);
        boolean trackUid = this.trackUid;
        if (trackUid) {
            ThreadStatsUid.set(this.uid);
        }
        try {
            task.run();
        } finally {
            if (trackUid) {
                ThreadStatsUid.clear();
            }
            TrafficStats.setThreadStatsTag(initialTrafficStatsTag);
        }
    }
}
