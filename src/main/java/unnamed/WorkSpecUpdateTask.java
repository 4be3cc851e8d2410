/*
 * A Runnable that builds a copy of newWorkSpec through WorkSpec.b. The copy carries the state,
 * run-attempt count, enqueue time, period count and the u and v values read from oldWorkSpec, with
 * the generation from t raised by one. The copy goes to the spec DAO's b, and then the id's tags
 * are passed to the tag DAO. When wasEnqueued is false, the task makes two more calls keyed by the
 * id.
 */
package unnamed;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkTagDao;

import java.util.List;
import java.util.Set;

public final class WorkSpecUpdateTask implements Runnable {

    public final WorkDatabase workDatabase;
    public final WorkSpec oldWorkSpec;
    public final WorkSpec newWorkSpec;
    public final List schedulers;
    public final String workSpecId;
    public final Set tags;
    public final boolean wasEnqueued;

    public WorkSpecUpdateTask(WorkDatabase workDatabase, WorkSpec workSpec, WorkSpec workSpec2, List list, String str, Set set, boolean z) {
        this.workDatabase = workDatabase;
        this.oldWorkSpec = workSpec;
        this.newWorkSpec = workSpec2;
        this.schedulers = list;
        this.workSpecId = str;
        this.tags = set;
        this.wasEnqueued = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WorkDatabase workDatabase = this.workDatabase;
        String str = this.workSpecId;
        WorkSpecDao workSpecDao = workDatabase.C();
        WorkTagDao workTagDao = workDatabase.D();
        WorkSpec workSpec = this.oldWorkSpec;
        WorkInfo.State state = workSpec.b;
        int runAttemptCount = workSpec.k;
        long lastEnqueueTime = workSpec.n;
        // Example: an old spec whose t is 3 yields generation 4 in the copy.
        int generation = workSpec.t + 1;
        int periodCount = workSpec.s;
        long scheduleOverride = workSpec.u;
        int overrideGeneration = workSpec.v;
        WorkSpec workSpec2 = this.newWorkSpec;
        // Copy of the new spec that carries over the old spec's runtime state
        WorkSpec updatedSpec = WorkSpec.b(workSpec2, null, state, runAttemptCount, lastEnqueueTime, periodCount, generation, scheduleOverride, overrideGeneration, 4447229);
        // When the new spec's v is 1, its own u replaces the value copied from the old spec, and
        // the copy's v, as WorkSpec.b set it, is then raised by one.
        if (workSpec2.v == 1) {
            updatedSpec.u = workSpec2.u;
            updatedSpec.v++;
        }
        workSpecDao.b(updatedSpec);
        // The tag DAO's b and then d receive the id, and d also receives the new tag set. Both run
        // after the spec is handed over.
        workTagDao.b(str);
        workTagDao.d(str, this.tags);
        // The calls below run only when the work was not already enqueued.
        if (this.wasEnqueued) {
            return;
        }
        workSpecDao.e(-1L, str);
        workDatabase.B().a(str);
    }
}
