/*
 * Runs one of several fixed data-access or accessibility steps on the single argument of invoke,
 * chosen by the type given at construction. The SQL types expect an androidx SQLiteConnection and
 * bind first and second as the statement's two text parameters. They then either execute a delete
 * or map each result row into chat or leaderboard entities. Types 2 to 4 expect a
 * SemanticsPropertyReceiver and join the two strings instead. Every prepared statement is closed
 * in a finally block, and any Throwable leaves invoke unchanged through rethrow.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.daltedex.stepup.database.ChatMessageEntity;
import com.daltedex.stepup.database.entity.LeaderboardDayEntity;
import com.daltedex.stepup.database.entity.LeaderboardUserEntity;
import com.daltedex.stepup.network.beans.LeaderboardUserData;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RoomDaoQuery implements Function1 {
    /**
     * Selects the branch in invoke: values 0 to 7 have their own case, and any other value runs
     * the ordered leaderboard_user query.
     */
    public final int type;
    /**
     * Bound to the first SQL parameter, or placed before the comma in the semantics text. Its
     * meaning depends on the query, e.g. a user id for types 0 and 1 but a group id for type 6.
     */
    public final String first;
    /**
     * Bound to the second SQL parameter, or placed after the comma in the semantics text.
     */
    public final String second;

    public RoomDaoQuery(String first, String second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            Unit unit = Unit.INSTANCE;
            // type selects the query or semantics block to run
            switch (this.type) {
                case 0: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Deletes every stored message for this user and friend pair; a single step
                    // runs the delete, and zero matching rows is not an error.
                    SQLiteStatement statement = connection.prepare("DELETE FROM chat_messages WHERE userId = ? AND friendId = ?");
                    try {
                        statement.bindText(1, this.first);
                        statement.bindText(2, this.second);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                case 1: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("SELECT * FROM chat_messages WHERE userId = ? AND friendId = ? ORDER BY date ASC");
                    ArrayList arrayList;
                    try {
                        statement.bindText(1, this.first);
                        statement.bindText(2, this.second);
                        // Column positions are computed once, before any row is read, and reused
                        // for every row through getLong, isNull and the other readers.
                        int userIdIndex = SQLiteStatementUtil.c(statement, "userId");
                        int friendIdIndex = SQLiteStatementUtil.c(statement, "friendId");
                        int dateIndex = SQLiteStatementUtil.c(statement, "date");
                        int dateTextIndex = SQLiteStatementUtil.c(statement, "dateText");
                        int textIndex = SQLiteStatementUtil.c(statement, "text");
                        int messagesJsonIndex = SQLiteStatementUtil.c(statement, "messagesJson");
                        int summaryIndex = SQLiteStatementUtil.c(statement, "summary");
                        int moreIndex = SQLiteStatementUtil.c(statement, "more");
                        int updatedAtIndex = SQLiteStatementUtil.c(statement, "updatedAt");
                        arrayList = new ArrayList();
                        // Each step advances to the next row in ascending date order; when no rows
                        // match, the loop never runs and an empty list is returned rather than
                        // null.
                        while (statement.step()) {
                            String userId = statement.u1(userIdIndex);
                            String friendId = statement.u1(friendIdIndex);
                            String date = statement.u1(dateIndex);
                            // Nullable columns are checked with isNull first so SQL NULL becomes
                            // Java null; userId, friendId and date are read without that check.
                            String dateText = statement.isNull(dateTextIndex) ? null : statement.u1(dateTextIndex);
                            String text = statement.isNull(textIndex) ? null : statement.u1(textIndex);
                            String messagesJson = statement.isNull(messagesJsonIndex) ? null : statement.u1(messagesJsonIndex);
                            String summary = statement.isNull(summaryIndex) ? null : statement.u1(summaryIndex);
                            String more = statement.isNull(moreIndex) ? null : statement.u1(moreIndex);
                            // updatedAt is read as a primitive long with no null check.
                            arrayList.add(new ChatMessageEntity(userId, friendId, date, dateText, text, messagesJson, summary, more, statement.getLong(updatedAtIndex)));
                        }
                    } finally {
                        statement.close();
                    }
                    return arrayList;
                }
                // Types 2, 3 and 4 do the same thing: first and second become one string such as
                // 5,000 steps, Today, which is handed to SemanticsPropertiesKt.f with the
                // receiver, and Unit is returned.
                case 2: {
                    SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.first);
                    sb.append(", ");
                    sb.append(this.second);
                    SemanticsPropertiesKt.f(semantics, sb.toString());
                    return unit;
                }
                case 3: {
                    SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.first);
                    sb.append(", ");
                    sb.append(this.second);
                    SemanticsPropertiesKt.f(semantics, sb.toString());
                    return unit;
                }
                case 4: {
                    SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                    StringBuilder sb = new StringBuilder();
                    sb.append(this.first);
                    sb.append(", ");
                    sb.append(this.second);
                    SemanticsPropertiesKt.f(semantics, sb.toString());
                    return unit;
                }
                case 5: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // LIMIT 1 makes a single step enough; with no matching row the step returns
                    // false and the method returns null instead of an entity.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM leaderboard_day WHERE day = ? AND groupId = ? LIMIT 1");
                    LeaderboardDayEntity leaderboardDayEntity = null;
                    try {
                        // Here first is the day and second the group id, matching the placeholder
                        // order of the query.
                        statement.bindText(1, this.first);
                        statement.bindText(2, this.second);
                        int dayIndex = SQLiteStatementUtil.c(statement, "day");
                        int dateIndex = SQLiteStatementUtil.c(statement, "date");
                        int endDateIndex = SQLiteStatementUtil.c(statement, "endDate");
                        int isCustomIndex = SQLiteStatementUtil.c(statement, "isCustom");
                        int totalStepsIndex = SQLiteStatementUtil.c(statement, "totalSteps");
                        int averageStepsIndex = SQLiteStatementUtil.c(statement, "averageSteps");
                        int groupIdIndex = SQLiteStatementUtil.c(statement, "groupId");
                        int middleSeeMoreIndex = SQLiteStatementUtil.c(statement, "middleSeeMore");
                        int bottomSeeMoreIndex = SQLiteStatementUtil.c(statement, "bottomSeeMore");
                        int goalMetByUserCountIndex = SQLiteStatementUtil.c(statement, "goalMetByUserCount");
                        if (statement.step()) {
                            String day = statement.u1(dayIndex);
                            String date = statement.isNull(dateIndex) ? null : statement.u1(dateIndex);
                            String endDate = statement.isNull(endDateIndex) ? null : statement.u1(endDateIndex);
                            // Integer flags are read as longs and treated as true for any non-zero
                            // value, so a stored 1 or 2 both give true and only 0 gives false.
                            boolean isCustom = ((int) statement.getLong(isCustomIndex)) != 0;
                            // totalSteps stays a Long while averageSteps and goalMetByUserCount
                            // are narrowed to Integer; each stays null when its column is NULL.
                            Long totalSteps = statement.isNull(totalStepsIndex) ? null : Long.valueOf(statement.getLong(totalStepsIndex));
                            Integer averageSteps = statement.isNull(averageStepsIndex) ? null : Integer.valueOf((int) statement.getLong(averageStepsIndex));
                            String groupId = statement.u1(groupIdIndex);
                            boolean middleSeeMore = ((int) statement.getLong(middleSeeMoreIndex)) != 0;
                            boolean bottomSeeMore = ((int) statement.getLong(bottomSeeMoreIndex)) != 0;
                            Integer goalMetByUserCount = statement.isNull(goalMetByUserCountIndex) ? null : Integer.valueOf((int) statement.getLong(goalMetByUserCountIndex));
                            leaderboardDayEntity = new LeaderboardDayEntity(day, date, endDate, isCustom, totalSteps, averageSteps, groupId, middleSeeMore, bottomSeeMore, goalMetByUserCount);
                        }
                    } finally {
                        statement.close();
                    }
                    return leaderboardDayEntity;
                }
                case 6: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // The placeholders come in the opposite order from types 5, 7 and the default,
                    // so here first binds groupId and second binds day. The query has no ORDER BY,
                    // so row order is left to SQLite.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM leaderboard_user WHERE groupId = ? AND day = ?");
                    ArrayList arrayList;
                    try {
                        statement.bindText(1, this.first);
                        statement.bindText(2, this.second);
                        int dayIndex = SQLiteStatementUtil.c(statement, "day");
                        int groupIdIndex = SQLiteStatementUtil.c(statement, "groupId");
                        int blockIndexIndex = SQLiteStatementUtil.c(statement, "blockIndex");
                        int userIdIndex = SQLiteStatementUtil.c(statement, "userId");
                        int rankIndex = SQLiteStatementUtil.c(statement, "rank");
                        int stepsIndex = SQLiteStatementUtil.c(statement, "steps");
                        int totalStepsIndex = SQLiteStatementUtil.c(statement, "totalSteps");
                        int isFinalIndex = SQLiteStatementUtil.c(statement, "isFinal");
                        int dateTimeIndex = SQLiteStatementUtil.c(statement, "dateTime");
                        arrayList = new ArrayList();
                        while (statement.step()) {
                            String day = statement.u1(dayIndex);
                            String groupId = statement.u1(groupIdIndex);
                            // blockIndex is required and read directly, while rank, steps,
                            // totalSteps and isFinal may be NULL; steps and totalSteps are read as
                            // doubles.
                            int blockIndex = (int) statement.getLong(blockIndexIndex);
                            String userId = statement.u1(userIdIndex);
                            Integer rank = statement.isNull(rankIndex) ? null : Integer.valueOf((int) statement.getLong(rankIndex));
                            Double steps = statement.isNull(stepsIndex) ? null : Double.valueOf(statement.getDouble(stepsIndex));
                            Double totalSteps = statement.isNull(totalStepsIndex) ? null : Double.valueOf(statement.getDouble(totalStepsIndex));
                            Integer isFinal = statement.isNull(isFinalIndex) ? null : Integer.valueOf((int) statement.getLong(isFinalIndex));
                            // isFinal becomes a three-state Boolean: NULL stays null, 0 becomes
                            // false and any other value true. dateTime is the last constructor
                            // argument and is null when its column is NULL.
                            LeaderboardUserData leaderboardUserData = new LeaderboardUserData(userId, rank, steps, totalSteps, isFinal != null ? Boolean.valueOf(isFinal.intValue() != 0) : null, statement.isNull(dateTimeIndex) ? null : statement.u1(dateTimeIndex));
                            // The row's user data is wrapped with its day, group and block
                            // position to form the stored entity.
                            arrayList.add(new LeaderboardUserEntity(leaderboardUserData, day, groupId, blockIndex));
                        }
                    } finally {
                        statement.close();
                    }
                    return arrayList;
                }
                case 7: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Removes all leaderboard users for one day in one group, with first as the
                    // day and second as the group id; Unit is returned whatever the number of
                    // deleted rows.
                    SQLiteStatement statement = connection.prepare("DELETE FROM leaderboard_user WHERE day = ? AND groupId=?");
                    try {
                        statement.bindText(1, this.first);
                        statement.bindText(2, this.second);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return unit;
                }
                default: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Same columns and mapping as type 6, but with day bound first, group id
                    // second, and rows sorted by rank ascending; in SQLite, NULL ranks sort before
                    // all other values in ascending order.
                    SQLiteStatement statement = connection.prepare("\n        SELECT * FROM leaderboard_user\n        WHERE day=? AND groupId=?\n        ORDER BY rank ASC\n    ");
                    ArrayList arrayList;
                    try {
                        statement.bindText(1, this.first);
                        statement.bindText(2, this.second);
                        int dayIndex = SQLiteStatementUtil.c(statement, "day");
                        int groupIdIndex = SQLiteStatementUtil.c(statement, "groupId");
                        int blockIndexIndex = SQLiteStatementUtil.c(statement, "blockIndex");
                        int userIdIndex = SQLiteStatementUtil.c(statement, "userId");
                        int rankIndex = SQLiteStatementUtil.c(statement, "rank");
                        int stepsIndex = SQLiteStatementUtil.c(statement, "steps");
                        int totalStepsIndex = SQLiteStatementUtil.c(statement, "totalSteps");
                        int isFinalIndex = SQLiteStatementUtil.c(statement, "isFinal");
                        int dateTimeIndex = SQLiteStatementUtil.c(statement, "dateTime");
                        arrayList = new ArrayList();
                        while (statement.step()) {
                            String day = statement.u1(dayIndex);
                            String groupId = statement.u1(groupIdIndex);
                            int blockIndex = (int) statement.getLong(blockIndexIndex);
                            String userId = statement.u1(userIdIndex);
                            Integer rank = statement.isNull(rankIndex) ? null : Integer.valueOf((int) statement.getLong(rankIndex));
                            Double steps = statement.isNull(stepsIndex) ? null : Double.valueOf(statement.getDouble(stepsIndex));
                            Double totalSteps = statement.isNull(totalStepsIndex) ? null : Double.valueOf(statement.getDouble(totalStepsIndex));
                            Integer isFinal = statement.isNull(isFinalIndex) ? null : Integer.valueOf((int) statement.getLong(isFinalIndex));
                            LeaderboardUserData leaderboardUserData = new LeaderboardUserData(userId, rank, steps, totalSteps, isFinal != null ? Boolean.valueOf(isFinal.intValue() != 0) : null, statement.isNull(dateTimeIndex) ? null : statement.u1(dateTimeIndex));
                            arrayList.add(new LeaderboardUserEntity(leaderboardUserData, day, groupId, blockIndex));
                        }
                    } finally {
                        statement.close();
                    }
                    return arrayList;
                }
            }
        } catch (Throwable thrown) {
            // Routing through rethrow lets checked exceptions from the statement calls escape
            // invoke, which declares none, without being wrapped. The throw keyword only tells the
            // compiler this path ends, since rethrow never returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails and the original throwable object
        // is thrown as is.
        throw (T) thrown;
    }
}
