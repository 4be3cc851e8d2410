/*
 * Each test starts from the state @Before sets: online, cleared preferences, an install 30 days
 * back, four launches in the past week and no pending request. The tests then set the AppActivates
 * count and ask InAppReviewHelper or RatingManager for a tier. The first test has one tier refused
 * and another accepted at the same count. The second starts a TIER3 request, asks for TIER1 100 ms
 * later and expects TIER3 to stay pending. The third moves the launches from 3 to 4, which changes
 * the tier from TIER0 to TIER3.
 */
package com.daltedex.stepup.rating

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.activities.review.InAppReviewHelper
import com.daltedex.stepup.online
import com.daltedex.stepup.activities.review.ShowInAppReviewPopupRequest
import com.daltedex.stepup.utlities.StorageUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** When the in-app review prompt is asked for, and which tier a user reaches. */
@RunWith(RobolectricTestRunner::class)
class InAppReviewRulesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs = SharedPreferencesWrapper.getInstance(context)

    @Before
    fun onlineInstalledAMonthAgoWithFourLaunchesThisWeek() {
        online()
        // The app's preference objects live as long as the process, here the whole test run.
        prefs.preferences.edit().clear().commit()
        // 30 × 86,400,000 ms is 30 days, and the package manager's shadow lets the test set that
        // install time.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).firstInstallTime =
            System.currentTimeMillis() - 30 * 86_400_000L
        launchesThisWeek(4)
        // The pending request is reset as well, since it lasts across tests like the preferences.
        InAppReviewHelper.requestFlow.value = null
    }

    /**
     * Builds count launch times, 1 to count hours back, all formatted with StorageUtils' time
     * format. For example, 4 gives 1, 2, 3 and 4 hours ago, all within the last seven days.
     */
    private fun launchesThisWeek(count: Int) = prefs.setLastSevenDaysLaunches(ArrayList((1..count).map {
        StorageUtils.getTimeString(Date(System.currentTimeMillis() - it * 3_600_000L), StorageUtils.dateFormatTime)
    }))

    @Test
    fun aTierIsRequestedOnlyOnceItsActivatesAreReached() = runBlocking {
        // At 8 activates, TIER3 is refused and publishes nothing, while TIER1 is accepted and
        // published.
        prefs.putInt(8, "AppActivates")
        val tier3 = ShowInAppReviewPopupRequest(RatingTier.TIER3, "test")
        assertFalse(InAppReviewHelper.triggerInAppPopupRequest(tier3))
        assertNull(InAppReviewHelper.requestFlow.value)

        val tier1 = ShowInAppReviewPopupRequest(RatingTier.TIER1, "test")
        assertTrue(InAppReviewHelper.triggerInAppPopupRequest(tier1))
        assertEquals(tier1, InAppReviewHelper.requestFlow.value)
    }

    @Test
    fun aLowerTierAskedMomentsLaterLeavesTheHigherOnePending() = runBlocking {
        prefs.putInt(24, "AppActivates")
        val tier3 = ShowInAppReviewPopupRequest(RatingTier.TIER3, "test")
        val tier1 = ShowInAppReviewPopupRequest(RatingTier.TIER1, "test")
        // async on runBlocking's single thread starts only when the test suspends in delay, so
        // TIER3's request is under way first.
        val first = async { InAppReviewHelper.triggerInAppPopupRequest(tier3) }
        delay(100)
        // The TIER1 request, made while TIER3's is still running, returns false.
        assertFalse(InAppReviewHelper.triggerInAppPopupRequest(tier1))
        assertTrue(first.await())
        assertEquals(tier3, InAppReviewHelper.requestFlow.value)
    }

    @Test
    fun fewerThanFourLaunchesThisWeekGiveNoTier() {
        launchesThisWeek(3)
        // 30 activates with only 3 launches still give TIER0, and the same count with 4 launches
        // gives TIER3.
        prefs.putInt(30, "AppActivates")
        assertEquals(RatingTier.TIER0, RatingManager.getRatingPromptTier(context))
        launchesThisWeek(4)
        assertEquals(RatingTier.TIER3, RatingManager.getRatingPromptTier(context))
    }
}
