package com.daltedex.stepup.activities

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper

/**
 * The first-run screen. Its daily-steps button asks for the motion permission that step counting
 * needs.
 */
class FirstRunActivity : AppCompatActivity() {

    @JvmField
    val analyticsHelper: FirebaseAnalyticsHelper = AppModule.firebaseAnalyticsHelper

    fun onDailySteps(view: View) {
        analyticsHelper.logEvent("FREButton1")
        ActivityCompat.requestPermissions(this, arrayOf("android.permission.ACTIVITY_RECOGNITION"), 0)
    }
}
