package com.daltedex.stepup.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.database.userhistory.HistoryDayEntity
import com.daltedex.stepup.database.userhistory.HistoryMetaEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryDaoTest {

    @Test
    fun todaysStepsAndDayHistoryAreStoredAndReadBack() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(),
            StepupDatabase::class.java).build()
        val dao = db.getHistoryDao()
        dao.replaceAll(
            HistoryMetaEntity(1, 2, 8000, 6500f, "2026-12-15", 9000, null, null, null, 1L),
            listOf(HistoryDayEntity("2026-12-15", 9000, 6100, null, "2026-12-14"),
                HistoryDayEntity("2026-12-16", 4000, null, 3, "2026-12-14"))
        )
        // A second sync replaces the first: today's count grew, yesterday stays.
        dao.replaceAll(
            HistoryMetaEntity(1, 2, 8000, 6600f, "2026-12-15", 9000, null, null, null, 2L),
            listOf(HistoryDayEntity("2026-12-15", 9000, 6100, null, "2026-12-14"),
                HistoryDayEntity("2026-12-16", 5200, null, 3, "2026-12-14"))
        )

        val days = dao.observeDays().first().associateBy { it.dateIso }
        assertEquals(2, days.size)
        assertEquals(5200, days.getValue("2026-12-16").steps)
        assertEquals(6100, days.getValue("2026-12-15").distance)
        assertEquals(6600f, dao.observeMeta().first()!!.averageSteps, 0f)
        db.close()
    }
}
