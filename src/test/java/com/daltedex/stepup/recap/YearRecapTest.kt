package com.daltedex.stepup.recap

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.recap.models.RecapPageType
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.ui.RecapActivity
import com.daltedex.stepup.recap.viewmodel.RecapShareDestinationType
import com.daltedex.stepup.recap.viewmodel.RecapViewModel
import com.daltedex.stepup.repositories.HistoryRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.waitFor
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The year's recap is computed from the days stored on the phone, paged through and shared. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YearRecapTest {

    private val server = StubServer.start(0).useAsAppServer()

    @After
    fun stopServer() = server.stop()

    private fun openYearRecap(): RecapActivity {
        val me = AppUtils.getInstallationId()
        repeat(50) { server.putSteps(me, LocalDate.of(2025, 3, 1).plusDays(it.toLong()), 6000 + 100 * it) }
        assertTrue(runBlocking { HistoryRepository().fetchAndStoreHistoryInDB() })
        val intent = RecapActivity.createIntent(ApplicationProvider.getApplicationContext(), "Settings", RecapPeriod.Yearly(2025))
        return Robolectric.buildActivity(RecapActivity::class.java, intent).setup().get()
    }

    @Test
    fun theYearRecapSumsTheStoredDaysAndShowsItsPages() {
        val activity = openYearRecap()
        val viewModel = ViewModelProvider(activity)[RecapViewModel::class.java]
        waitFor("the recap") { viewModel.uiState.value.summary != null }

        val state = viewModel.uiState.value
        assertEquals((0 until 50).sumOf { 6000 + 100 * it }, state.summary!!.totalSteps)
        assertEquals(listOf(RecapPageType.INTRO, RecapPageType.STEPS, RecapPageType.DISTANCE), state.pages.take(3))
        assertEquals(listOf(RecapPageType.PERSONALITY, RecapPageType.SUMMARY_CARD), state.pages.takeLast(2))

        val intro = activity.window.decorView.composeTexts()
        viewModel.nextPage()
        waitFor("the steps page") { activity.window.decorView.composeTexts() != intro }
        assertEquals(1, viewModel.uiState.value.currentPageIndex)
    }

    @Test
    fun sharingAPageHandsItsPictureToTheChosenApp() {
        val activity = openYearRecap()
        val viewModel = ViewModelProvider(activity)[RecapViewModel::class.java]
        waitFor("the recap") { viewModel.uiState.value.summary != null && activity.cropRight > 0f }

        viewModel.share(RecapShareDestinationType.MORE)
        var chooser: Intent? = null
        waitFor("the share sheet") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
    }
}
