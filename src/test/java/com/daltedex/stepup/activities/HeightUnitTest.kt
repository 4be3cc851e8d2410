/*
 * Each test clears preferences and opens the profile information screen, either through the
 * settings tab's row or directly. It works the height and weight AlertDialogs through their
 * NumberPickers and unit Spinners, then reads the results back from SharedPreferencesWrapper. The
 * pick helper sets the pickers of the newest dialog and confirms it. feetAndInchesKeptFor seeds a
 * centimetre height before switching the dialog to feet. Heights are kept under heightUnit,
 * heightVal1 and heightVal2, and weight under its own property.
 */
package com.daltedex.stepup.activities

import android.content.DialogInterface
import android.content.Intent
import android.widget.NumberPicker
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import com.daltedex.stepup.R
import com.daltedex.stepup.clearPreferences
import com.daltedex.stepup.navigation.MainTab
import com.daltedex.stepup.stepmodel.HeightUnit
import com.daltedex.stepup.stepmodel.WeightUnit
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * A new user opens the profile information from the settings tab, sets height and weight, and Done
 * closes it with both kept; switching the height to feet converts the stored height and keeps the unit.
 */
@RunWith(RobolectricTestRunner::class)
class HeightUnitTest {

    private val server = StubServer.shared()

    @Test
    fun aNewUserSetsHeightAndWeightAndDoneClosesTheScreen() {
        clearPreferences()
        AppUtils.getInstallationId() // made at the app's first start, before any screen counts an activation
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent().putExtra(MainActivity.TAB_EXTRA, MainTab.PROFILE.key)).setup().get()
        // The tab's views appear only after the main looper has run, so the row is waited for
        // before it is clicked.
        waitFor("the settings tab") { main.findViewById<android.view.View>(R.id.profile_info) != null }
        main.findViewById<android.view.View>(R.id.profile_info)!!.performClick()
        // The screen is built from the intent the settings row started, so it gets exactly what
        // the tab passes.
        val activity = Robolectric.buildActivity(ProfileInformationActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // This click opens the height dialog, which pick then finds as the newest dialog.
        activity.findViewById<android.view.View>(R.id.mainContainer)!!.performClick()
        // Per the assertion below, a new user's height dialog is already in feet: the primary
        // picker holds feet, the secondary inches.
        pick(R.id.height_primary_picker to 5, R.id.height_secondary_picker to 9)
        activity.findViewById<android.view.View>(R.id.wu_edit_info_value)!!.performClick()
        // Whole 150 and decimal 5 are expected to be stored as 150.5.
        pick(R.id.weight_whole_picker to 150, R.id.weight_decimal_picker to 5)
        activity.findViewById<android.view.View>(R.id.btnDone)!!.performClick()

        assertTrue(activity.isFinishing)
        val prefs = SharedPreferencesWrapper.getInstance()
        // heightVal1 holds the feet and heightVal2 the inches, so 5 and 9 are read back as 5 ft 9
        // in.
        assertEquals(listOf(HeightUnit.HEIGHT_UNIT_FEET.toString(), "5", "9"), listOf(prefs.getString("heightUnit"), "${prefs.getInt("heightVal1")}", "${prefs.getInt("heightVal2")}"))
        // The 0.01 tolerance allows for float rounding of 150.5.
        assertEquals(150.5f, prefs.weight, 0.01f)
    }

    /** Sets the pickers of the open dialog and confirms it. */
    private fun pick(vararg values: Pair<Int, Int>) {
        // Takes the most recent dialog, so pick must come straight after the click that opened the
        // intended dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        values.forEach { (id, value) -> dialog.findViewById<NumberPicker>(id)!!.value = value }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for the close keeps this dialog from being taken as the newest by the next pick.
        waitFor("the dialog closed") { !dialog.isShowing }
    }

    @Test
    fun aHeightInCentimetersIsKeptInFeetAndInches() {
        // 178 cm is about 70.08 in, that is 5 ft 10 in with the fraction dropped.
        assertEquals(listOf(5, 10), feetAndInchesKeptFor(178))
    }

    @Test
    fun aHeightOfWholeFeetIsKeptWithNoInches() {
        // 183 cm is about 72.05 in, which must come out as 6 ft 0 in rather than 5 ft 12 in.
        assertEquals(listOf(6, 0), feetAndInchesKeptFor(183))
    }

    /** Stores [centimeters], switches the height dialog to feet and returns the feet and inches kept. */
    private fun feetAndInchesKeptFor(centimeters: Int): List<Int> {
        clearPreferences()
        val prefs = SharedPreferencesWrapper.getInstance()
        prefs.putString("heightUnit", HeightUnit.HEIGHT_UNIT_CENTIMETERS.toString())
        // putInt takes the value first and the key second, the reverse of putString's order above.
        prefs.putInt(centimeters, "heightVal1")

        val activity = Robolectric.buildActivity(ProfileInformationActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.mainContainer)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val spinner = dialog.findViewById<Spinner>(R.id.height_unit_spinner)!!
        // Position 1 of the height unit spinner is feet, as the assertion after confirming shows.
        spinner.setSelection(1)
        // The listener is called directly, so the conversion runs now instead of depending on the
        // Spinner delivering the selection.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the dialog closed") { !dialog.isShowing }

        assertEquals(HeightUnit.HEIGHT_UNIT_FEET.toString(), prefs.getString("heightUnit"))
        // heightVal1 now holds feet and heightVal2 inches; the centimetre value seeded above is
        // not kept.
        return listOf(prefs.getInt("heightVal1"), prefs.getInt("heightVal2"))
    }

    @Test
    fun aWeightKeepsItsTenthsWhenShownAndSwitchedToPoundsAndBack() {
        clearPreferences()
        val prefs = SharedPreferencesWrapper.getInstance()
        // The weight unit is stored under the key "WeightUnit", spelled with a capital W, unlike
        // "heightUnit".
        prefs.putString("WeightUnit", WeightUnit.WEIGHT_UNIT_KILOGRAM.toString())
        prefs.weight = 70.7f

        val activity = Robolectric.buildActivity(ProfileInformationActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.wu_edit_info_value)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val pickers = listOf(R.id.weight_whole_picker, R.id.weight_decimal_picker).map { dialog.findViewById<NumberPicker>(it)!! }
        // 70.7 is split across the pickers as a whole part of 70 and tenths of 7.
        assertEquals(listOf(70, 7), pickers.map { it.value })
        val spinner = dialog.findViewById<Spinner>(R.id.weight_unit_spinner)!!
        // Switches to position 1 and back to position 0; the round trip must land on 70 and 7
        // again, so any loss of the tenths along the way fails the check.
        listOf(1, 0).forEach { spinner.onItemSelectedListener!!.onItemSelected(spinner, null, it, it.toLong()) }
        assertEquals(listOf(70, 7), pickers.map { it.value })
    }
}
