/*
 * Signs in through the Google sign-in API by hand and writes the login flags the app reads, then
 * seeds 5000 server steps two days back. It loads the reset view model's rows, resets, and waits
 * for the result dialog. Finally, it checks that the server's day now matches the phone.
 */
package com.daltedex.stepup.history

import android.content.Intent
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryViewModel
import com.daltedex.stepup.online
import com.daltedex.stepup.waitFor
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.time.LocalDate

/** Resetting the step history replaces the server's days with the phone's (none here: 0 steps). */
@RunWith(RobolectricTestRunner::class)
class ResetStepHistoryTest {

    private val server = StubServer.shared()

    @Test
    fun theServerDaysBecomeThePhones() {
        online()
        GoogleSignIn.getSignedInAccountFromIntent(Intent())
        val me = GoogleSignIn.getLastSignedInAccount(AppModule.getApplicationContext())!!.id!!
        AppModule.stepCounterSharedPreferences.edit().putString("userlogintype", "google")
            .putString("userId", me).putBoolean("userIsLoggedIn", true).commit()
        val day = LocalDate.now().minusDays(2)
        server.putSteps(me, day, 5000)

        val viewModel = ResetStepHistoryViewModel()
        viewModel.load()
        waitFor("the rows") { viewModel.state.value.rows.isNotEmpty() }
        // Row 2 holds the seeded day two days back, so the rows start at today.
        assertEquals(5000, viewModel.state.value.rows[2].serverStep)
        assertEquals(0, viewModel.state.value.rows[2].localStep)

        viewModel.resetSteps(viewModel.state.value)
        waitFor("the result") { viewModel.state.value.composeAlertDialogVo != null }
        assertEquals(AppModule.getApplicationContext().getString(R.string.success_label), viewModel.state.value.composeAlertDialogVo!!.title)
        // The phone has no steps for that day, so after the reset the server holds 0 for it.
        assertEquals(0, server.steps(me, day))
    }
}
