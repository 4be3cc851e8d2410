/*
 * Supplies a SQLiteConnection for databaseName from driverWrapper.a on each invocation; kind 0
 * makes it a query-only connection, and any other kind returns the connection as obtained.
 */
package unnamed;

import androidx.room.BaseRoomConnectionManager;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function0;

public final class DriverConnectionSupplier implements Function0 {
    public final int kind;
    public final BaseRoomConnectionManager.DriverWrapper driverWrapper;
    public final String databaseName;

    public DriverConnectionSupplier(BaseRoomConnectionManager.DriverWrapper driverWrapper, String databaseName, int kind) {
        this.kind = kind;
        this.driverWrapper = driverWrapper;
        this.databaseName = databaseName;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        String databaseName = this.databaseName;
        BaseRoomConnectionManager.DriverWrapper driverWrapper = this.driverWrapper;
        switch (kind) {
            case 0:
                // Read-only connection
                SQLiteConnection connection = driverWrapper.a(databaseName);
                SQLite.execSQL(connection, "PRAGMA query_only = 1");
                return connection;
            default:
                return driverWrapper.a(databaseName);
        }
    }
}
