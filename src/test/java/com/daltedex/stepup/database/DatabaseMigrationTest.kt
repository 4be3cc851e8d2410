/*
 * Checks that a database file created at schema version 3 opens through Room with the migrations
 * from 3 to 9 and still holds its rows. A plain SQLite helper builds and closes the version 3
 * file. Room then opens the same file name, runs the chained migrations on first access, and the
 * DAOs read each seeded row back.
 */
package com.daltedex.stepup.database

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.database.migration.Migration3
import com.daltedex.stepup.database.migration.Migration4
import com.daltedex.stepup.database.migration.Migration5
import com.daltedex.stepup.database.migration.Migration6
import com.daltedex.stepup.database.migration.Migration7
import com.daltedex.stepup.database.migration.Migration8
import com.daltedex.stepup.database.migration.Migration9
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application class is used, so the app's own Application setup does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseMigrationTest {

    @Test
    fun version3DatabaseMigratesTo9KeepingRows() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val name = "migration-test.db"
        // A database as version 3 left it, with a few rows.
        val v3 = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                    // The file is new, so onCreate builds the schema by running MIGRATION_2_3 on
                    // the empty database. The inserts below need that step to have created all
                    // four tables.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        Migration3.MIGRATION_2_3.migrate(db)
                        // An INSERT with no column list must supply every column, so each row pins
                        // the version 3 table's exact column count.
                        db.execSQL("INSERT INTO user VALUES ('u1', 'google', 'Ann', 'Lee', null)")
                        db.execSQL("INSERT INTO key_value VALUES ('token', 'abc')")
                        db.execSQL("INSERT INTO user_group VALUES (0, 'g1', 'Walkers', 'admin')")
                        db.execSQL("INSERT INTO leaderboard_user VALUES ('2026-12-16', 'friends', 'u1', 5000, 7000, 1, null)")
                    }

                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )
        // Opening the database runs onCreate and stamps version 3. Closing it frees the file for
        // Room.
        v3.writableDatabase.close()

        // No destructive fallback is set, so a missing step in the 3→9 chain or a schema that does
        // not match the entities makes Room throw when it first opens the file, at the first DAO
        // call below.
        val db = Room.databaseBuilder(context, StepupDatabase::class.java, name)
            .addMigrations(Migration4(3, 4), Migration5(4, 5), Migration6(5, 6), Migration7(6, 7),
                Migration8(7, 8), Migration9(8, 9))
            .build()

        // observeByUserIds returns a Flow. first() takes its first emission, and single() requires
        // exactly one matching user.
        assertEquals("Ann", db.getUserDao().observeByUserIds(listOf("u1")).first().single().user.firstName)
        assertEquals("abc", db.getKeyValueDao().getValue("token"))
        val group = db.getUserGroupDao().getAll().single()
        assertEquals("Walkers", group.userGroup.name)
        // The version 3 group row had only four values, so goal must come out of the migrations as
        // null.
        assertEquals(null, group.userGroup.goal)
        val row = db.getLeaderboardUserDao().getAll().single()
        // Steps are read back as a Double, hence the zero tolerance.
        assertEquals(5000.0, row.leaderboardUserData.steps!!, 0.0)
        assertEquals(0, row.blockIndex)
        db.close()
    }
}
