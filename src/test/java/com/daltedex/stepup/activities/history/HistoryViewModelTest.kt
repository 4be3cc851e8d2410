package com.daltedex.stepup.activities.history

import com.daltedex.stepup.online
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The history screens show the days and weeks the server holds for this phone. */
@RunWith(RobolectricTestRunner::class)
class HistoryViewModelTest {

    private val server = StubServer.shared()

    @Test
    fun storedDaysAndWeeksAreShown() {
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        online()
        val today = LocalDate.now()
        server.putSteps(AppUtils.getInstallationId(), today.minusDays(1), 7000)
        server.putSteps(AppUtils.getInstallationId(), today.minusDays(8), 12000)

        val viewModel = HistoryViewModel()
        // The screen observes the stored history before a refresh writes to it, as when it is open.
        Thread.sleep(1000)
        viewModel.refresh()
        for (i in 0 until 800) {
            ShadowLooper.idleMainLooper()
            if (viewModel.uiStateFlow.value.dayViewData.size == 2) break
            Thread.sleep(25)
        }

        // Two weeks, the newest first, each with its day's bar.
        val weeks = viewModel.uiStateFlow.value.dayViewData
        assertEquals(listOf(7000, 12000), weeks.map { it.totalSteps })
        assertEquals(listOf(7000, 12000), weeks.map { (it.items.single() as BarItem).value })
    }
}
