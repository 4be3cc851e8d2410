/*
 * Factory used as a Function0. Each invoke constructs a new DAO implementation over the same
 * database instance, and kind decides which DAO class is built.
 */
package unnamed;

import com.daltedex.stepup.database.ChatMessageDao_Impl;
import com.daltedex.stepup.database.StepupDatabase_Impl;
import com.daltedex.stepup.database.dao.HistoryDao_Impl;
import com.daltedex.stepup.database.dao.KeyValueDao_Impl;
import com.daltedex.stepup.database.dao.LeaderboardDayDao_Impl;
import com.daltedex.stepup.database.dao.LeaderboardUserDao_Impl;
import com.daltedex.stepup.database.dao.RecapYearStatsDao_Impl;
import com.daltedex.stepup.database.dao.UserDao_Impl;
import com.daltedex.stepup.database.dao.UserGroupDao_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoProvider implements Function0 {
    public final int kind;
    /**
     * Every DAO this provider creates receives this same instance, and it is passed to the DAO
     * constructor as is.
     */
    public final StepupDatabase_Impl database;

    public DaoProvider(StepupDatabase_Impl stepupDatabase_Impl, int kind) {
        this.kind = kind;
        this.database = stepupDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        StepupDatabase_Impl stepupDatabase_Impl = this.database;
        // kind maps as follows: 0 ChatMessageDao_Impl, 1 LeaderboardDayDao_Impl, 2
        // LeaderboardUserDao_Impl, 3 UserDao_Impl, 4 UserGroupDao_Impl, 5 KeyValueDao_Impl, 6
        // HistoryDao_Impl. Any other value, including a negative one or 7, falls to
        // RecapYearStatsDao_Impl. Nothing is cached, so two calls give two separate objects.
        switch (this.kind) {
            case 0:
                return new ChatMessageDao_Impl(stepupDatabase_Impl);

            case 1:
                return new LeaderboardDayDao_Impl(stepupDatabase_Impl);

            case 2:
                return new LeaderboardUserDao_Impl(stepupDatabase_Impl);

            case 3:
                return new UserDao_Impl(stepupDatabase_Impl);

            case 4:
                return new UserGroupDao_Impl(stepupDatabase_Impl);

            case 5:
                return new KeyValueDao_Impl(stepupDatabase_Impl);

            case 6:
                return new HistoryDao_Impl(stepupDatabase_Impl);

            default:
                return new RecapYearStatsDao_Impl(stepupDatabase_Impl);
        }
    }
}
