/*
 * Allocates the next job id from a counter stored as a Preference under next_job_scheduler_id; a
 * missing value counts as 0, and the stored successor wraps to 0 after Integer.MAX_VALUE.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.Preference;
import androidx.work.impl.utils.IdGenerator;

import java.util.concurrent.Callable;

public final class NextJobIdCallable implements Callable {
    public final IdGenerator idGenerator;
    public final int maxId;

    public NextJobIdCallable(IdGenerator idGenerator, int maxId) {
        this.idGenerator = idGenerator;
        this.maxId = maxId;
    }

    @Override
    public final Object call() {
        WorkDatabase workDatabase = this.idGenerator.a;
        Long storedValue = workDatabase.x().b("next_job_scheduler_id");
        int intValue = storedValue != null ? (int) storedValue.longValue() : 0;
        workDatabase.x().a(new Preference("next_job_scheduler_id", Long.valueOf(intValue == Integer.MAX_VALUE ? 0 : intValue + 1)));
        // This check runs after the increment is written, so an out-of-range value overrides it:
        // with maxId 100 and a stored value of 101, 102 is written, then 1, and 0 is returned.
        if (intValue < 0 || intValue > this.maxId) {
            workDatabase.x().a(new Preference("next_job_scheduler_id", 1L));
            intValue = 0;
        }
        return Integer.valueOf(intValue);
    }
}
