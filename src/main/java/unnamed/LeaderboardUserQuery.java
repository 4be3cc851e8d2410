/*
 * Runs one of two single-row lookups on the leaderboard_user table over a given SQLiteConnection,
 * chosen by kind, and returns a nullable result. Kind 0 returns only the steps value as a Double,
 * and any other kind returns the whole row as a LeaderboardUserEntity. Both bind the constructor's
 * userId, groupId and day as text and close the statement when done.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.daltedex.stepup.database.entity.LeaderboardUserEntity;
import com.daltedex.stepup.network.beans.LeaderboardUserData;

import kotlin.jvm.functions.Function1;

public final class LeaderboardUserQuery implements Function1 {
    /**
     * 0 selects the steps lookup, and any other value selects the full-row lookup.
     */
    public final int kind;
    public final String userId;
    public final String groupId;
    public final String day;

    public LeaderboardUserQuery(String userId, String groupId, String day, int kind) {
        this.kind = kind;
        this.userId = userId;
        this.groupId = groupId;
        this.day = day;
    }

    // Both queries bind the fields in declaration order; kind 0 binds groupId and day to its day and groupId parameters.
    @Override
    public final Object invoke(Object input) {
        // input must be a SQLiteConnection, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) input;
                SQLiteStatement statement = connection.prepare("SELECT steps FROM leaderboard_user WHERE userId=? AND day=? AND groupId=? LIMIT 1");
                try {
                    statement.bindText(1, this.userId);
                    statement.bindText(2, this.groupId);
                    statement.bindText(3, this.day);
                    Double steps = null;
                    // null is returned both when no row matches and when the matching row's steps
                    // column is NULL, so a caller can't tell these two cases apart.
                    if (statement.step()) {
                        if (!statement.isNull(0)) {
                            steps = Double.valueOf(statement.getDouble(0));
                        }
                    }
                    return steps;
                } finally {
                    // Closing in finally releases the statement even when binding or reading
                    // throws.
                    statement.close();
                }
            }
            default: {
                SQLiteConnection connection = (SQLiteConnection) input;
                SQLiteStatement statement = connection.prepare("SELECT * FROM leaderboard_user WHERE userId = ? AND groupId = ? AND day = ? LIMIT 1");
                try {
                    statement.bindText(1, this.userId);
                    statement.bindText(2, this.groupId);
                    statement.bindText(3, this.day);
                    // Each column's index is obtained by passing its name to SQLiteStatementUtil.c
                    // before the row is stepped, and those indices are used for every read below.
                    int dayColumn = SQLiteStatementUtil.c(statement, "day");
                    int groupIdColumn = SQLiteStatementUtil.c(statement, "groupId");
                    int blockIndexColumn = SQLiteStatementUtil.c(statement, "blockIndex");
                    int userIdColumn = SQLiteStatementUtil.c(statement, "userId");
                    int rankColumn = SQLiteStatementUtil.c(statement, "rank");
                    int stepsColumn = SQLiteStatementUtil.c(statement, "steps");
                    int totalStepsColumn = SQLiteStatementUtil.c(statement, "totalSteps");
                    int isFinalColumn = SQLiteStatementUtil.c(statement, "isFinal");
                    int dateTimeColumn = SQLiteStatementUtil.c(statement, "dateTime");
                    LeaderboardUserEntity leaderboardUserEntity = null;
                    if (statement.step()) {
                        String rowDay = statement.getText(dayColumn);
                        String rowGroupId = statement.getText(groupIdColumn);
                        // day, groupId, blockIndex and userId are read without NULL checks, while
                        // rank, steps, totalSteps, isFinal and dateTime turn a NULL column into
                        // null.
                        int blockIndex = (int) statement.getLong(blockIndexColumn);
                        String rowUserId = statement.getText(userIdColumn);
                        Integer rank = statement.isNull(rankColumn) ? null : Integer.valueOf((int) statement.getLong(rankColumn));
                        Double steps = statement.isNull(stepsColumn) ? null : Double.valueOf(statement.getDouble(stepsColumn));
                        Double totalSteps = statement.isNull(totalStepsColumn) ? null : Double.valueOf(statement.getDouble(totalStepsColumn));
                        Integer isFinalValue = statement.isNull(isFinalColumn) ? null : Integer.valueOf((int) statement.getLong(isFinalColumn));
                        // isFinal is stored as an integer: 0 gives false, any nonzero value such
                        // as 1 or 2 gives true, and NULL stays null.
                        Boolean isFinal = isFinalValue != null ? Boolean.valueOf(isFinalValue.intValue() != 0) : null;
                        String dateTime = null;
                        if (!statement.isNull(dateTimeColumn)) {
                            dateTime = statement.getText(dateTimeColumn);
                        }
                        // The user fields go into LeaderboardUserData, and the row's day, groupId
                        // and blockIndex wrap it in the entity. When no row matches, the method
                        // returns null.
                        leaderboardUserEntity = new LeaderboardUserEntity(new LeaderboardUserData(rowUserId, rank, steps, totalSteps, isFinal, dateTime), rowDay, rowGroupId, blockIndex);
                    }
                    return leaderboardUserEntity;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
