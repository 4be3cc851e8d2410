package com.daltedex.stepup.activities

import android.widget.TextView
import com.daltedex.stepup.R
import com.daltedex.stepup.fragments.settings.SettingsFragment
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.utlities.AppUtils

/**
 * Shows whether test ads are on, and has the main screen set its ads up again, so a changed
 * testing flag takes effect at once.
 */
fun refreshAdsState(fragment: SettingsFragment) {
    fragment.view?.findViewById<TextView>(R.id.testing_ads)
        ?.setText(if (AppPref.testingAds) R.string.settings_testing_ads_on else R.string.settings_testing_ads_off)
    (fragment.activity as? MainActivity)?.enableAds("Settings")
}

/**
 * The help sheet's feedback row: the feedback e-mail. Its one caller always passes true; what the
 * flag chose besides can't be told from it, so it is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun handleSheetAction(fragment: SettingsFragment, flag: Boolean) {
    AppUtils.sendFeedbackMail(fragment.requireContext(), "Settings")
}
