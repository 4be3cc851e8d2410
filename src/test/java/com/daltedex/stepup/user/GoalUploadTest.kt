/*
 * Uploads a daily goal through UserRepository and checks three things: the success callback fires,
 * the stub server records the goal for the account, and the shared preferences hold it under
 * goalValue.
 */
package com.daltedex.stepup.user

import android.os.Looper
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** A new daily goal goes to the server and, once it is accepted, is kept on the phone. */
@RunWith(RobolectricTestRunner::class)
class GoalUploadTest {

    private val server = StubServer.shared()

    @Test
    fun aNewGoalIsUploadedAndKept() {
        online()
        val account = signInWithGoogle()

        var result: String? = null
        UserRepository.uploadGoal("goalScreen", 12000, { result = "saved" }, { result = "failed: $it" })
        // Polls at most 200 times, 25 ms apart (about 5 s), idling the main looper so callbacks
        // posted there can run. If the result is still null after the loop, the assertion below
        // fails.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(25)
        }

        assertEquals("saved", result)
        assertEquals(12000, server.goal(account.id))
        assertEquals(12000, AppModule.sharedPreferencesWrapper.getInt("goalValue"))
    }
}
