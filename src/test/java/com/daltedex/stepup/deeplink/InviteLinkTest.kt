package com.daltedex.stepup.deeplink

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.MainActivity
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** An invite link stored at launch reaches the screen that handles it once the main screen is up. */
@RunWith(RobolectricTestRunner::class)
class InviteLinkTest {

    @Test
    fun anAddFriendLinkAsksToSendAFriendRequest() {
        val prefs = SharedPreferencesWrapper.getInstance(ApplicationProvider.getApplicationContext())
        prefs.putString("DEEPLINK_URI", "https://stepup.example/invite?function=AddFriend&name=Ann&id=u2&type=friend")

        Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val context = dialog.context
        assertEquals(context.getString(R.string.str_send_request), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        assertEquals("", prefs.getString("DEEPLINK_URI"))
    }
}
