package com.daltedex.stepup.activities

import android.content.DialogInterface
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.R
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.stepmodel.HeightUnit
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Switching the height to feet in the profile converts the stored height and keeps the unit. */
@RunWith(RobolectricTestRunner::class)
class HeightUnitTest {

    @Test
    fun aHeightInCentimetersIsKeptInFeetAndInches() {
        clearPreferences()
        val prefs = SharedPreferencesWrapper.getInstance()
        prefs.putString("heightUnit", HeightUnit.HEIGHT_UNIT_CENTIMETERS.toString())
        prefs.putInt(178, "heightVal1")

        val activity = Robolectric.buildActivity(ProfileInformationActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.mainContainer)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val spinner = dialog.findViewById<Spinner>(R.id.height_unit_spinner)!!
        spinner.setSelection(1)
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the dialog closed") { !dialog.isShowing }

        assertEquals(HeightUnit.HEIGHT_UNIT_FEET.toString(), prefs.getString("heightUnit"))
        assertEquals(5, prefs.getInt("heightVal1"))
        assertEquals(10, prefs.getInt("heightVal2"))
    }
}
