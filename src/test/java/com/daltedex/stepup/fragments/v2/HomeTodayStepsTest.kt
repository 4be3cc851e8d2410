package com.daltedex.stepup.fragments.v2

import androidx.lifecycle.SavedStateHandle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The home tab's today page gets today's steps, as the last sync stored them, with the goal. */
@RunWith(RobolectricTestRunner::class)
class HomeTodayStepsTest {

    private val server = StubServer.shared()

    @Test
    fun todaysStepsComeWithTheGoal() {
        SharedPreferencesWrapper.getInstance().preferences.edit().clear().commit()
        online()
        AppModule.sharedPreferencesWrapper.putInt("goalValue", 10000)
        server.putSteps(AppUtils.getInstallationId(), LocalDate.now(), 6500)
        runBlocking { StepUpRepository.syncSteps(throw3cond = false, source = "test") }

        val change = runBlocking { GroupsHostFragmentViewModel(SavedStateHandle()).getStepChangeListener(flowOf("")).first() }

        assertEquals(6500.0, change.step!!, 0.0)
        assertEquals(10000, change.goal)
    }
}
