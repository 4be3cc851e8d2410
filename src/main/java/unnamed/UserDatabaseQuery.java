/*
 * Runs one SQL statement on the SQLiteConnection it is invoked with, binding each string of the
 * stored list as text, in order. Variant 0 reads every result row into a list of UserEntity
 * objects built from the userId, type, firstName, lastName and profilePictureUrl columns. Any
 * other variant steps the statement once and returns Unit. In both cases the statement is closed
 * in a finally block, so it is released even when binding or reading throws.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.daltedex.stepup.database.entity.UserEntity;
import com.daltedex.stepup.network.beans.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserDatabaseQuery implements Function1 {
    public final int variant;
    public final List $bindArgs;
    public final String $query;

    public UserDatabaseQuery(String str, int i, List list) {
        this.variant = i;
        this.$query = str;
        this.$bindArgs = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                SQLiteConnection connection = (SQLiteConnection) obj;
                connection.getClass();
                SQLiteStatement statement = connection.prepare(this.$query);
                try {
                    int index = 1;
                    // SQLite parameter positions are 1-based, so the first string binds to
                    // position 1, and an empty list binds nothing. An element that is not a String
                    // throws ClassCastException here.
                    for (String arg : (List<String>) this.$bindArgs) {
                        statement.bindText(index, arg);
                        index++;
                    }
                    // Column positions are looked up once by name before the loop, so the reads
                    // inside it use indexes and not names.
                    int userIdColumn = SQLiteStatementUtil.c(statement, "userId");
                    int typeColumn = SQLiteStatementUtil.c(statement, "type");
                    int firstNameColumn = SQLiteStatementUtil.c(statement, "firstName");
                    int lastNameColumn = SQLiteStatementUtil.c(statement, "lastName");
                    int profilePictureUrlColumn = SQLiteStatementUtil.c(statement, "profilePictureUrl");
                    ArrayList arrayList = new ArrayList();
                    while (statement.step()) {
                        // userId is read without a null check. The four other columns map a SQL
                        // NULL to a Java null.
                        String userId = statement.u1(userIdColumn);
                        String type = statement.isNull(typeColumn) ? null : statement.u1(typeColumn);
                        String firstName = statement.isNull(firstNameColumn) ? null : statement.u1(firstNameColumn);
                        String lastName = statement.isNull(lastNameColumn) ? null : statement.u1(lastNameColumn);
                        String profilePictureUrl = statement.isNull(profilePictureUrlColumn) ? null : statement.u1(profilePictureUrlColumn);
                        arrayList.add(new UserEntity(new User(userId, type, firstName, lastName, profilePictureUrl)));
                    }
                    // Returning from inside try still runs the finally block, so the statement is
                    // closed before the list reaches the caller. A query with no rows gives an
                    // empty list.
                    return arrayList;
                } finally {
                    statement.close();
                }
            }
            default: {
                SQLiteConnection db = (SQLiteConnection) obj;
                db.getClass();
                SQLiteStatement statement = db.prepare(this.$query);
                try {
                    int index = 1;
                    for (String str : (List<String>) this.$bindArgs) {
                        statement.bindText(index, str);
                        index++;
                    }
                    // Only a single step runs, and its boolean result is ignored, so any rows the
                    // statement could yield are never read.
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
