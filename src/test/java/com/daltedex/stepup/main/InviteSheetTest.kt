/*
 * Starts the app from the launcher and taps through Compose, first the invite button by its
 * content description and then the sheet's create-group entry by its text. Each tap is retried
 * inside waitFor after a drawn frame, since Compose lays out only on drawing. The group name is
 * typed into the AlertDialog that follows. The test then syncs until the new group shows up in the
 * local database. NATIVE graphics mode makes Robolectric draw with real graphics for drawFrame.
 */
package com.daltedex.stepup.main

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.InviteUserBottomSheet
import com.daltedex.stepup.R
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.online
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.signInWithGoogle
import com.daltedex.stepup.tapText
import com.daltedex.stepup.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer

/** The leaderboard's invite button opens the invite sheet, and its create-group option makes a group on the server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InviteSheetTest {

    private val server = StubServer.shared()

    @Test
    fun aGroupIsCreatedFromTheInviteSheet() {
        clearPreferences()
        online()
        signInWithGoogle()
        val main = startFromLauncher().get()
        val root = main.window.decorView
        // tapDescribed throws until the node exists, and runCatching turns each throw into another
        // try.
        waitFor("the invite button") { root.drawFrame(); runCatching { root.tapDescribed(main.getString(R.string.invite)) }.isSuccess }
        // Idles the looper so that the sheet's fragment transaction is committed before
        // findFragmentByTag looks for it.
        ShadowLooper.idleMainLooper()

        // The cast throws if no InviteUserBottomSheet holds that tag.
        val sheet = main.supportFragmentManager.findFragmentByTag("InviteUserBottomSheet") as InviteUserBottomSheet
        val createGroup = main.getString(R.string.action_create_group)
        waitFor("the invite sheet") { sheet.dialog!!.root.drawFrame(); runCatching { sheet.dialog!!.root.tapText(createGroup) }.isSuccess }
        ShadowLooper.idleMainLooper()

        // The latest dialog is taken to be the group name prompt that the create-group tap opened.
        val nameDialog = ShadowDialog.getLatestDialog() as AlertDialog
        findEditText(nameDialog).setText("Lunch Walkers")
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the new group") {
            runBlocking {
                // Each waitFor pass syncs again and then reads the local groups, until one is
                // named Lunch Walkers.
                StepUpRepository.syncSteps(throw3cond = false, source = "test")
                DBModule.userGroupDao.getAll().any { it.userGroup.name == "Lunch Walkers" }
            }
        }
    }

    /**
     * Searches the dialog's views depth first and returns the first EditText it meets, and the !!
     * fails if there is none.
     */
    private fun findEditText(dialog: AlertDialog): EditText {
        fun find(v: android.view.View): EditText? = when (v) {
            is EditText -> v
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(dialog.window!!.decorView)!!
    }
}
