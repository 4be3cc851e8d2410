/*
 * Listens for WorkManager work finishing. For each finished item, it queues a TaskRunnable on the
 * held executor with the schedulers, the item's generational id, the configuration and the
 * database. Nothing else runs on the calling thread. The runnable's work happens later on the
 * executor.
 */
package unnamed;

import androidx.work.Configuration;
import androidx.work.impl.ExecutionListener;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.utils.taskexecutor.SerialExecutor;

import java.util.List;
import java.util.concurrent.Executor;

public final class WorkExecutionListener implements ExecutionListener {
    public final Configuration configuration;
    public final Executor executor;
    public final List schedulers;
    public final WorkDatabase workDatabase;

    /**
     * Takes a SerialExecutor, so tasks queued by successive onExecuted calls run one after another
     * in the order they were queued.
     */
    public WorkExecutionListener(SerialExecutor executor, List list, Configuration configuration, WorkDatabase workDatabase) {
        this.executor = executor;
        this.schedulers = list;
        this.configuration = configuration;
        this.workDatabase = workDatabase;
    }

    @Override // androidx.work.impl.ExecutionListener
    public final void onExecuted(WorkGenerationalId workGenerationalId, boolean z) {
        int i = Schedulers.a;
        this.executor.execute(new TaskRunnable(this.schedulers, workGenerationalId, this.configuration, this.workDatabase, 2));
    }
}
