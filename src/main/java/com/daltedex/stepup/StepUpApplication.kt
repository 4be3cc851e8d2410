package com.daltedex.stepup

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.facebook.FacebookSdk

/**
 * The app's Application: sets up what AppModule and its callers read before any screen, service or
 * receiver runs, and follows the activities' lifecycle. WorkManager starts on demand from it and the
 * Facebook SDK is initialized here, since the libraries' manifest entries aren't merged into the app's.
 */
class StepUpApplication : Application(), Configuration.Provider {

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        application = this
        FacebookSdk.sdkInitialize(this)
        AppModule.context = this
        AppModule.sharedPreferencesWrapper = SharedPreferencesWrapper.getInstance(this)
        AppModule.stepCounterSharedPreferences = getSharedPreferences("step_counter", Context.MODE_PRIVATE)
        AppModule.firebaseAnalyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(this)
        registerActivityLifecycleCallbacks(ActivityRecycleLifeHandler())
    }

    companion object {
        @JvmField
        var initState = 0

        @JvmField
        var flags = 0

        lateinit var application: StepUpApplication
    }
}
