/*
 * Asks the app to create a group. It then repeatedly drains the main looper and runs a full step
 * sync until the group appears in the local database, and reads the role stored for this user.
 */
package com.daltedex.stepup.groups

import android.os.Looper
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.online
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.utlities.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** A new group reaches the phone with the next step sync, with this user as its admin. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupTest {

    private val server = StubServer.shared()

    @Test
    fun aCreatedGroupArrivesWithTheNextSync() {
        online()
        val me = signInWithGoogle().id!!

        AppUtils.createGroupServerCall(AppModule.getApplicationContext(), "Morning Walkers")
        var role: String? = null
        // Up to 40 rounds of about 50 ms each, because creation finishes asynchronously and only a
        // sync copies the group into the database.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            role = runBlocking {
                StepUpRepository.syncSteps(throw3cond = false, source = "test")
                DBModule.userGroupDao.getAll().firstOrNull { it.userGroup.name == "Morning Walkers" }?.userGroup?.role
            }
            if (role != null) break
        }
        // The user who created the group is stored with the admin role.
        assertEquals("admin", role)
    }
}
