package com.daltedex.stepup.recap

import com.daltedex.stepup.activities.MainActivityUICommand
import com.daltedex.stepup.activities.MainActivityViewModel
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import java.time.YearMonth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * Last month's recap is offered once its every day has steps (the rule counts months of 2026), and
 * only once.
 */
@RunWith(RobolectricTestRunner::class)
class MonthlyRecapEntryTest {

    private val server = StubServer.start(0).useAsAppServer()

    @After
    fun stopServer() = server.stop()

    @Test
    fun aFullyLoggedLastMonthOffersItsRecapOnce() {
        val lastMonth = YearMonth.now().minusMonths(1)
        val me = AppUtils.getInstallationId()
        for (day in 1..lastMonth.lengthOfMonth()) server.putSteps(me, lastMonth.atDay(day), 5000 + day)
        val viewModel = MainActivityViewModel()
        val commands = mutableListOf<MainActivityUICommand>()
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiCommands.collect { commands += it } }

        val offered = runBlocking { viewModel.checkAndTriggerAllRecaps() }
        assertEquals(lastMonth.year == 2026, offered)
        if (offered) {
            waitFor("the recap popup") { commands.isNotEmpty() }
            val popup = commands.single() as MainActivityUICommand.ShowMonthlyRecapPopup
            assertEquals(lastMonth.monthValue to lastMonth.year, popup.month to popup.year)
        }
        assertFalse(runBlocking { viewModel.checkAndTriggerAllRecaps() })
    }
}
