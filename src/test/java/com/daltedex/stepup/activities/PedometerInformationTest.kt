/*
 * Sets up the first-run Google Fit screen, destroys it, then checks that the EventManager's
 * handlers for SERVICES_CONNECTED do not include that activity.
 */
package com.daltedex.stepup.activities

import com.daltedex.stepup.googlefit.GooglePlayConnection
import com.daltedex.stepup.stepeventmanager.EventManager
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The first-run Google Fit screen, once destroyed, is no longer called with the connection result. */
@RunWith(RobolectricTestRunner::class)
class PedometerInformationTest {

    @Test
    fun aDestroyedScreenLeavesTheConnectionEvent() {
        val controller = Robolectric.buildActivity(PedometerInformationActivity::class.java).setup()
        val activity = controller.get()
        controller.destroy()

        // The event may have no entry at all; orEmpty treats that the same as a list without the
        // activity, so both outcomes pass.
        val handlers = EventManager.getEventManager().handlersByEvent[GooglePlayConnection.SERVICES_CONNECTED] as List<*>?
        assertFalse(handlers.orEmpty().contains(activity))
    }
}
