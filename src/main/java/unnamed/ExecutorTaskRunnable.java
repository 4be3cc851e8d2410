/*
 * Runnable that hands one stored executor task j to a static routine chosen by $r8$classId, so a
 * single class stands for four different jobs.
 */
package unnamed;

import com.vungle.ads.internal.AnalyticsClient;

public final class ExecutorTaskRunnable implements Runnable {
    public final com.vungle.ads.internal.executor.j $task;
    public final int $r8$classId;

    public ExecutorTaskRunnable(com.vungle.ads.internal.executor.j task, int classId) {
        this.$r8$classId = classId;
        this.$task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        com.vungle.ads.internal.executor.j task = this.$task;
        // Id 0 routes to AnalyticsClient.a, 1 to j.c, 2 to j.a, and any other value to j.b; each
        // branch returns right after its call.
        switch (this.$r8$classId) {
            case 0:
                AnalyticsClient.a(task);
                return;
            case 1:
                com.vungle.ads.internal.executor.j.c(task);
                return;
            case 2:
                com.vungle.ads.internal.executor.j.a(task);
                return;
            default:
                com.vungle.ads.internal.executor.j.b(task);
                return;
        }
    }
}
