/*
 * Serves as an SQLite cursor factory that hands each cursor request to a CursorOrCalendarContent
 * held from construction, passing the database, driver, edit table and query unchanged, and
 * returns whatever that object builds, cast to Cursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final CursorOrCalendarContent delegate;

    public DelegatingCursorFactory(CursorOrCalendarContent delegate) {
        this.delegate = delegate;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        String[] staticArray = FrameworkSQLiteDatabase.b;
        // A result that is not a Cursor fails here with ClassCastException.
        return (Cursor) this.delegate.createCursor(database, driver, editTable, query);
    }
}
