/*
 * Each test seeds the stub server with 50 days of steps starting 1 March 2025, then opens the year
 * recap either through the stats tab's icon or by starting RecapActivity directly with an intent
 * for the yearly period 2025. openYearRecap fetches that history into the local database first,
 * while the third test clears the database and leaves the fetching to the recap itself. The tests
 * then read RecapViewModel's uiState to check the summed steps, the page order, paging, and
 * sharing a page as a PNG through a chooser. The first test turns the remote config flag on and
 * resets it in a finally block, so the flag doesn't outlast the test on the shared server
 * instance.
 */
package com.daltedex.stepup.recap

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.clickables
import com.daltedex.stepup.composeTexts
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.recap.models.RecapPageType
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.ui.RecapActivity
import com.daltedex.stepup.recap.viewmodel.RecapShareDestinationType
import com.daltedex.stepup.recap.viewmodel.RecapViewModel
import com.daltedex.stepup.repositories.HistoryRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.online
import com.daltedex.stepup.openTab
import com.daltedex.stepup.waitFor
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The stats tab's recap icon, shown when remote config turns the year recap on, opens it; the year's
 * recap is computed from the days stored on the phone, paged through and shared.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class YearRecapTest {

    private val server = StubServer.shared()

    private fun openYearRecap(): RecapActivity {
        val me = AppUtils.getInstallationId()
        // The 50 days run from 1 March to 19 April 2025, with counts from 6000 up to 10900 in
        // steps of 100.
        repeat(50) { server.putSteps(me, LocalDate.of(2025, 3, 1).plusDays(it.toLong()), 6000 + 100 * it) }
        // The fetch must report success before the activity is built, so the recap reads days that
        // are already stored.
        assertTrue(runBlocking { HistoryRepository().fetchAndStoreHistoryInDB() })
        val intent = RecapActivity.createIntent(ApplicationProvider.getApplicationContext(), "Settings", RecapPeriod.Yearly(2025))
        return Robolectric.buildActivity(RecapActivity::class.java, intent).setup().get()
    }

    @Test
    fun theStatsTabsRecapIconOpensTheYearRecap() {
        online()
        clearPreferences()
        // The flag is set before MainActivity is set up so the stats toolbar can show the recap
        // icon.
        server.putRemoteConfig("featureYearRecap", true)
        try {
            val me = AppUtils.getInstallationId()
            repeat(50) { server.putSteps(me, LocalDate.of(2025, 3, 1).plusDays(it.toLong()), 6000 + 100 * it) }
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.openTab(MainTab.STATS)
            // The stats toolbar's icons, the only clickables without a text: the recap icon, then the aggregation one.
            fun icons(): List<SemanticsNode> {
                val stats = main.supportFragmentManager.findFragmentByTag(MainTab.STATS.fragmentTag)?.view ?: return emptyList()
                // Drawing the decor view into an off-screen bitmap makes the Compose content lay
                // out before its semantics are read; a zero width or height would make
                // createBitmap throw.
                main.window.decorView.let { it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
                // A clickable is kept only if neither it nor any node below it carries a Text
                // property.
                return stats.clickables().filter { node -> node.withDescendants().none { SemanticsProperties.Text in it.config } }
            }
            waitFor("the recap icon") { icons().size == 2 }
            // The recap icon's OnClick action is invoked directly rather than through a touch
            // event.
            icons()[0].config[SemanticsActions.OnClick].action!!()

            // The sign-in screen that the start offers a new user comes first.
            var started: Intent? = null
            waitFor("the recap") {
                started = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == RecapActivity::class.java.name }
                started != null
            }
            // The recap intent carries the period as the extras "yearly" and 2025.
            assertEquals("yearly", started!!.getStringExtra("recap_period_type"))
            assertEquals(2025, started!!.getIntExtra("recap_period_year", 0))
        } finally {
            // The reset runs even when an assertion above fails.
            server.putRemoteConfig("featureYearRecap", null)
        }
    }

    /**
     * The list holds the node itself first, then all its descendants depth-first.
     */
    private fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }

    @Test
    fun theYearRecapSumsTheStoredDaysAndShowsItsPages() {
        online()
        clearPreferences()
        val activity = openYearRecap()
        val viewModel = ViewModelProvider(activity)[RecapViewModel::class.java]
        waitFor("the recap") { viewModel.uiState.value.summary != null }

        val state = viewModel.uiState.value
        // The sum is 50 × 6000 + 100 × (0 + … + 49) = 300000 + 122500 = 422500.
        assertEquals((0 until 50).sumOf { 6000 + 100 * it }, state.summary!!.totalSteps)
        // Only the first three and last two pages are pinned, so the pages between them can vary
        // with the data.
        assertEquals(listOf(RecapPageType.INTRO, RecapPageType.STEPS, RecapPageType.DISTANCE), state.pages.take(3))
        assertEquals(listOf(RecapPageType.PERSONALITY, RecapPageType.SUMMARY_CARD), state.pages.takeLast(2))

        // The intro's texts are kept so that the move to the next page can be detected as a change
        // in the rendered text.
        val intro = activity.window.decorView.composeTexts()
        viewModel.nextPage()
        waitFor("the steps page") { activity.window.decorView.composeTexts() != intro }
        assertEquals(1, viewModel.uiState.value.currentPageIndex)
    }

    @Test
    fun aRecapOpenedBeforeAnyHistoryIsStoredShowsItOnceItsFetchStoresIt() {
        online()
        clearPreferences()
        // With no stored history, the summary can only appear once the recap's own fetch has
        // stored the seeded days.
        runBlocking { DBModule.historyDao.clearAll() }
        val me = AppUtils.getInstallationId()
        repeat(50) { server.putSteps(me, LocalDate.of(2025, 3, 1).plusDays(it.toLong()), 6000 + 100 * it) }
        val intent = RecapActivity.createIntent(ApplicationProvider.getApplicationContext(), "Settings", RecapPeriod.Yearly(2025))
        val activity = Robolectric.buildActivity(RecapActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[RecapViewModel::class.java]
        waitFor("the recap") { viewModel.uiState.value.summary != null }
        assertEquals((0 until 50).sumOf { 6000 + 100 * it }, viewModel.uiState.value.summary!!.totalSteps)
    }

    @Test
    fun sharingAPageHandsItsPictureToTheChosenApp() {
        online()
        clearPreferences()
        val activity = openYearRecap()
        val viewModel = ViewModelProvider(activity)[RecapViewModel::class.java]
        // Sharing starts only after both the summary and a positive cropRight on the activity are
        // in place.
        waitFor("the recap") { viewModel.uiState.value.summary != null && activity.cropRight > 0f }

        viewModel.share(RecapShareDestinationType.MORE)
        var chooser: Intent? = null
        // also captures the first started activity, which must be the chooser.
        waitFor("the share sheet") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }

        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser wraps the send intent, which must carry a PNG as its stream.
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))
    }
}
