/*
 * Binds one string and, depending on switchId, uses it against the single argument of invoke. On a
 * SQLiteConnection it is the SQL parameter for queries and deletes on the user_group, key_value,
 * leaderboard_user and leaderboard_day tables. On a SemanticsPropertyReceiver it is passed to
 * setter helpers. In case 17 it is merged with another string, and in case 15 it is an extra
 * argument when mapping inbox messages into a Result. Each database case prepares one statement,
 * binds the string at index 1, steps it and closes it in a finally block, so the statement is
 * released even when binding or reading throws. Cases 0 to 21 are listed, and any other switchId
 * runs the user_group delete.
 */
package unnamed;

import androidx.compose.material.IconKt;
import androidx.compose.material3.BottomSheetDefaults;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.daltedex.stepup.database.entity.UserGroupEntity;
import com.daltedex.stepup.network.beans.Result;
import com.daltedex.stepup.network.beans.UserGroup;
import com.daltedex.stepup.stepmodel.inbox.InboxExtKt;
import com.daltedex.stepup.stepmodel.inbox.InboxMessage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Single-argument callback bound to a string: semantics setters, key/value and
 * user group queries, selected by {@code switchId}.
 */
public final class KeyValueDataLambda implements Function1 {
    public final int switchId;
    /**
     * Depending on the case, this is the bound SQL parameter, the text handed to the semantics
     * helpers, the starting string of the merge in case 17, or the second argument of
     * toGroupChatVo in case 15.
     */
    public final String key;

    public KeyValueDataLambda(String string, int switchId) {
        this.switchId = switchId;
        this.key = string;
    }

    @Override
    public final Object invoke(Object object) {
        // Wrapping the whole switch sends every failure, SQL errors included, through rethrow with
        // its original type.
        try {
            int id = this.switchId;
            Unit unit = Unit.INSTANCE;
            String string = this.key;
            switch (id) {
                // Any switchId outside 0 to 21 deletes the user_group rows whose groupId equals
                // key and returns Unit.
                default: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    // getClass on the argument throws NullPointerException for a null connection
                    // before prepare is reached.
                    sQLiteConnection.getClass();
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("DELETE FROM user_group WHERE `groupId` = ?");
                    try {
                        sQLiteStatement.bindText(1, string);
                        sQLiteStatement.step();
                    } finally {
                        sQLiteStatement.close();
                    }
                    return unit;
                }
                // Cases 20 and 21 share one lookup that returns a UserGroupEntity for the matching
                // groupId, or null when no row matches.
                case 20:
                case 21: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("SELECT * FROM user_group WHERE `groupId` = ?");
                    Object result = null;
                    try {
                        sQLiteStatement.bindText(1, string);
                        int positionIndex = SQLiteStatementUtil.c(sQLiteStatement, "position");
                        int groupIdIndex = SQLiteStatementUtil.c(sQLiteStatement, "groupId");
                        int nameIndex = SQLiteStatementUtil.c(sQLiteStatement, "name");
                        int roleIndex = SQLiteStatementUtil.c(sQLiteStatement, "role");
                        int mysteryModeIndex = SQLiteStatementUtil.c(sQLiteStatement, "isMysteryModeEnabled");
                        int goalIndex = SQLiteStatementUtil.c(sQLiteStatement, "goal");
                        // step is called once, so only the first matching row is read and any
                        // others are ignored.
                        if (sQLiteStatement.step()) {
                            // position is read as a long and narrowed to int. groupId is read
                            // without an isNull check, while name, role, isMysteryModeEnabled and
                            // goal each map SQL NULL to a Java null.
                            int position = (int)sQLiteStatement.getLong(positionIndex);
                            String groupId = sQLiteStatement.u1(groupIdIndex);
                            String name = sQLiteStatement.isNull(nameIndex) ? null : sQLiteStatement.u1(nameIndex);
                            String role = sQLiteStatement.isNull(roleIndex) ? null : sQLiteStatement.u1(roleIndex);
                            Integer mysteryMode = sQLiteStatement.isNull(mysteryModeIndex) ? null : Integer.valueOf((int)sQLiteStatement.getLong(mysteryModeIndex));
                            // The flag is stored as an integer: 0 gives false, any other value
                            // such as 1 or 2 gives true, and NULL stays null.
                            Boolean mysteryModeEnabled = mysteryMode != null ? Boolean.valueOf(mysteryMode.intValue() != 0) : null;
                            Integer goal = sQLiteStatement.isNull(goalIndex) ? null : Integer.valueOf((int)sQLiteStatement.getLong(goalIndex));
                            UserGroup userGroup = new UserGroup(groupId, name, role, mysteryModeEnabled, goal);
                            result = new UserGroupEntity(userGroup, position);
                        }
                    } finally {
                        sQLiteStatement.close();
                    }
                    return result;
                }
                case 19: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    // Collects every group whose role equals key, in ascending position order;
                    // with no matches the result is an empty list, never null.
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("SELECT * FROM user_group WHERE `role` = ? ORDER BY position");
                    ArrayList list;
                    try {
                        sQLiteStatement.bindText(1, string);
                        int positionIndex = SQLiteStatementUtil.c(sQLiteStatement, "position");
                        int groupIdIndex = SQLiteStatementUtil.c(sQLiteStatement, "groupId");
                        int nameIndex = SQLiteStatementUtil.c(sQLiteStatement, "name");
                        int roleIndex = SQLiteStatementUtil.c(sQLiteStatement, "role");
                        int mysteryModeIndex = SQLiteStatementUtil.c(sQLiteStatement, "isMysteryModeEnabled");
                        int goalIndex = SQLiteStatementUtil.c(sQLiteStatement, "goal");
                        list = new ArrayList();
                        // Each row is mapped exactly like the single-row lookup in cases 20 and
                        // 21, then appended, so list order follows ORDER BY position.
                        while (sQLiteStatement.step()) {
                            int position = (int)sQLiteStatement.getLong(positionIndex);
                            String groupId = sQLiteStatement.u1(groupIdIndex);
                            String name = sQLiteStatement.isNull(nameIndex) ? null : sQLiteStatement.u1(nameIndex);
                            String role = sQLiteStatement.isNull(roleIndex) ? null : sQLiteStatement.u1(roleIndex);
                            Integer mysteryMode = sQLiteStatement.isNull(mysteryModeIndex) ? null : Integer.valueOf((int)sQLiteStatement.getLong(mysteryModeIndex));
                            Boolean mysteryModeEnabled = mysteryMode != null ? Boolean.valueOf(mysteryMode.intValue() != 0) : null;
                            Integer goal = sQLiteStatement.isNull(goalIndex) ? null : Integer.valueOf((int)sQLiteStatement.getLong(goalIndex));
                            UserGroup userGroup = new UserGroup(groupId, name, role, mysteryModeEnabled, goal);
                            list.add(new UserGroupEntity(userGroup, position));
                        }
                    } finally {
                        sQLiteStatement.close();
                    }
                    return list;
                }
                // Cases 0 to 7, 16 and 18 take a SemanticsPropertyReceiver, hand key and constant
                // arguments to helpers, and return Unit; they differ only in which helpers run and
                // which constants are passed.
                case 18: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
                    KProperty[] delegatedProperties = SemanticsPropertiesKt.a;
                    receiver.a(SemanticsProperties.K, string);
                    return unit;
                }
                case 17: {
                    // The cast and getClass make a non-String argument fail with
                    // ClassCastException and a null one with NullPointerException.
                    String text = (String)object;
                    text.getClass();
                    // When StringsKt.v(text) holds, the longer of text and key is returned and a
                    // tie goes to text, so key "ab" with text "cd" gives "cd". Otherwise text is
                    // appended to key, so "ab" with "c" gives "abc".
                    if (StringsKt.v(text)) {
                        if (text.length() >= string.length()) {
                            string = text;
                        }
                    } else {
                        string = string.concat(text);
                    }
                    return string;
                }
                case 16: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
                    int sheetValue = ModalBottomSheetKt.b;
                    SemanticsPropertiesKt.h(receiver, string);
                    // Passes the constant 0.0f after handing key to SemanticsPropertiesKt.h.
                    SemanticsPropertiesKt.l(receiver, 0.0f);
                    return unit;
                }
                case 15: {
                    List messages = (List)object;
                    Result.Companion companion = Result.Companion;
                    Iterable iterable = (Iterable)messages;
                    // The initial capacity is the list size when the argument is a Collection,
                    // otherwise 10.
                    ArrayList chatItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    // The cast to Iterable of InboxMessage is unchecked, so an element of another
                    // type fails with ClassCastException only when the loop reaches it.
                    for (InboxMessage inboxMessage : (Iterable<InboxMessage>)iterable) {
                        chatItems.add(InboxExtKt.toGroupChatVo(inboxMessage, string));
                    }
                    // The mapped list is always wrapped as a success; no failure result is
                    // produced here.
                    return companion.success(chatItems);
                }
                case 14: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    // Checks whether the user given by key belongs to the group whose id is
                    // literally "friends", which is bound at index 2.
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("SELECT EXISTS(SELECT 1 FROM leaderboard_user WHERE userId = ? AND groupId = ?)");
                    boolean exists = false;
                    try {
                        sQLiteStatement.bindText(1, string);
                        sQLiteStatement.bindText(2, "friends");
                        // EXISTS yields one row holding 0 or 1, so exists becomes true only when
                        // that value is nonzero; a missing row leaves it false.
                        if (sQLiteStatement.step() && (int)sQLiteStatement.getLong(0) != 0) {
                            exists = true;
                        }
                    } finally {
                        sQLiteStatement.close();
                    }
                    return exists;
                }
                case 13: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    // Removes every leaderboard_user row for the groupId in key and returns Unit
                    // whether or not any row matched.
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("DELETE FROM leaderboard_user WHERE groupId = ?");
                    try {
                        sQLiteStatement.bindText(1, string);
                        sQLiteStatement.step();
                    } finally {
                        sQLiteStatement.close();
                    }
                    return unit;
                }
                case 12: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    // Same pattern as case 13, but on the leaderboard_day table.
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("DELETE FROM leaderboard_day WHERE groupId = ?");
                    try {
                        sQLiteStatement.bindText(1, string);
                        sQLiteStatement.step();
                    } finally {
                        sQLiteStatement.close();
                    }
                    return unit;
                }
                case 11: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    // This is a prefix delete: the pattern is key followed by %, so key "abc"
                    // removes "abc" and "abcd" but not "xabc". A % or _ inside key also acts as a
                    // LIKE wildcard.
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("DELETE FROM key_value WHERE `key` LIKE ? || '%'");
                    int changedRows;
                    try {
                        sQLiteStatement.bindText(1, string);
                        sQLiteStatement.step();
                        // The value is read after step and before the finally block closes the
                        // statement, then returned as a boxed int.
                        changedRows = SQLiteConnectionUtil.b(sQLiteConnection);
                    } finally {
                        sQLiteStatement.close();
                    }
                    return changedRows;
                }
                case 10: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("SELECT value FROM key_value WHERE `key` = ?");
                    try {
                        sQLiteStatement.bindText(1, string);
                        // Returns the value for key, or null when no row exists or the value
                        // column is NULL. Returning from inside try still runs the finally block,
                        // so the statement is closed.
                        return sQLiteStatement.step() && !sQLiteStatement.isNull(0) ? sQLiteStatement.u1(0) : null;
                    } finally {
                        sQLiteStatement.close();
                    }
                }
                case 9: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    // Exact-match counterpart of case 11: only the row whose key equals key is
                    // deleted.
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("DELETE FROM key_value WHERE `key` = ?");
                    int changedRows;
                    try {
                        sQLiteStatement.bindText(1, string);
                        sQLiteStatement.step();
                        changedRows = SQLiteConnectionUtil.b(sQLiteConnection);
                    } finally {
                        sQLiteStatement.close();
                    }
                    return changedRows;
                }
                case 8: {
                    SQLiteConnection sQLiteConnection = (SQLiteConnection)object;
                    sQLiteConnection.getClass();
                    // Same lookup and null handling as case 10.
                    SQLiteStatement sQLiteStatement = sQLiteConnection.prepare("SELECT value FROM key_value WHERE `key` = ?");
                    try {
                        sQLiteStatement.bindText(1, string);
                        return sQLiteStatement.step() && !sQLiteStatement.isNull(0) ? sQLiteStatement.u1(0) : null;
                    } finally {
                        sQLiteStatement.close();
                    }
                }
                case 7: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
                    // Cases 5, 6 and 7 make the same two calls, with key and the constant 5. Cases
                    // 5 and 6 first read an icon Modifier, which does not affect those calls.
                    SemanticsPropertiesKt.f(receiver, string);
                    SemanticsPropertiesKt.i(receiver, 5);
                    return unit;
                }
                case 6: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
                    Modifier iconModifier = androidx.compose.material3.IconKt.a;
                    SemanticsPropertiesKt.f(receiver, string);
                    SemanticsPropertiesKt.i(receiver, 5);
                    return unit;
                }
                case 5: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
                    Modifier iconModifier = IconKt.a;
                    SemanticsPropertiesKt.f(receiver, string);
                    SemanticsPropertiesKt.i(receiver, 5);
                    return unit;
                }
                case 4: {
                    // Cases 2 and 4 make the same single call with key and nothing else.
                    SemanticsPropertiesKt.h((SemanticsPropertyReceiver)object, string);
                    return unit;
                }
                case 3: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
                    // Calls g with 0 before f; case 0 calls g with 1 and then h, so these two
                    // cases differ in both the constant and the second helper.
                    SemanticsPropertiesKt.g(receiver, 0);
                    SemanticsPropertiesKt.f(receiver, string);
                    return unit;
                }
                case 2: {
                    SemanticsPropertiesKt.h((SemanticsPropertyReceiver)object, string);
                    return unit;
                }
                case 1: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
                    BottomSheetDefaults bottomSheetDefaults = BottomSheetDefaults.INSTANCE;
                    SemanticsPropertiesKt.f(receiver, string);
                    return unit;
                }
                case 0: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver)object;
                    SemanticsPropertiesKt.g(receiver, 1);
                    SemanticsPropertiesKt.h(receiver, string);
                    return unit;
                }
            }
        }
        catch (Throwable throwable) {
            // Because rethrow throws itself, the throw here only satisfies the compiler. The
            // exception that reaches the caller is the original throwable, not a RuntimeException.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and checked exceptions pass out
        // of invoke, which does not declare them. The RuntimeException return type is never
        // produced; it only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
