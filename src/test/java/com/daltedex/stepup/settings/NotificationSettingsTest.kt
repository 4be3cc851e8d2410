/*
 * Checks that the notification and messaging switches flipped in their view models reach the stub
 * server, and that the notification screen stays on its retry message when it is offline with
 * nothing cached. Each test starts online and signed in. serverSettings reads the server's copy
 * for this installation, so the assertions compare against what was actually uploaded. Most waits
 * poll with waitFor. The offline case sleeps instead, because it checks that nothing changes.
 */
package com.daltedex.stepup.settings

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsViewModel
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsUIState
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsViewModel
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.waitFor
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/** The notification and messaging switches are sent to the server and read back from it. */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {

    private val server = StubServer.shared()

    /**
     * Blocks on the endpoint call keyed by the installation id. body()!! throws if the response
     * has no body, which fails the test.
     */
    private fun serverSettings() =
        runBlocking { NetworkModule.stepUpEndPoints.getNotificationSettings(AppUtils.getInstallationId()).body()!! }

    @Before
    fun signIn() {
        online()
        signInWithGoogle()
    }

    @Test
    fun turningOffDailyGoalAlertsReachesTheServer() {
        // Without a cached copy the screen shows only what the server sends.
        runBlocking { DBModule.keyValueDao.deleteByKey("notification_settings") }
        // It is created after the cached entry is deleted, so its first load can only come from
        // the server.
        val viewModel = NotificationSettingsViewModel()
        waitFor("the settings") { viewModel.stateFlow.value is NotificationSettingsUIState.Success }

        viewModel.onCategoryToggled(3, false)
        // The state is read right after the toggle, so the assertions on it check what is shown
        // locally, not what the server holds.
        val shown = viewModel.stateFlow.value as NotificationSettingsUIState.Success
        assertEquals(false, shown.toggleData.dailyGoalNotificationsEnabled)
        // This polls because the server's copy changes only after the shown state does.
        waitFor("the server's copy") { serverSettings().dailyGoalNotificationsEnabled == false }
        // Toggling one category leaves the group-message switch as it was.
        assertEquals(true, shown.toggleData.groupMessageNotificationsEnabled)
    }

    @Test
    fun offlineWithNothingCachedTheRetryMessageStays() {
        runBlocking { DBModule.keyValueDao.deleteByKey("notification_settings") }
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        // An empty capabilities object for the active network makes the connection look offline.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val viewModel = NotificationSettingsViewModel()
        // The cache is read on another thread, after the message is shown.
        Thread.sleep(500)
        assertTrue(viewModel.stateFlow.value is NotificationSettingsUIState.ShowMessage)
    }

    @Test
    fun refusingMessageRequestsReachesTheServer() {
        val viewModel = MessagingSettingsViewModel()
        viewModel.load()
        waitFor("the settings") { !viewModel.uiState.value.isLoading }

        viewModel.setAllowRequests(true, false)
        waitFor("the switch to turn off") { !viewModel.uiState.value.allowRequests }
        // Unlike the daily-goal check, this reads the server once, right after the switch shows
        // off, without polling.
        assertEquals(false, serverSettings().directMessageRequestsEnabled)
    }
}
