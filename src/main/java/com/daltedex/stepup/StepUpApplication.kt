package com.daltedex.stepup

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.chat.klipy.image.KlipyGifFetcher
import com.daltedex.stepup.repositories.FitbitRepository
import com.daltedex.stepup.repositories.PhoneRecordingApiRepository
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.stepmodel.FitbitTokenManager
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import com.daltedex.stepup.network.AppConstants
import com.facebook.FacebookSdk
import com.parse.Parse

/**
 * The app's Application: sets up what AppModule and its callers read before any screen, service or
 * receiver runs, and follows the activities' lifecycle. WorkManager starts on demand from it and the
 * Facebook SDK is initialized here, since the libraries' manifest entries aren't merged into the app's.
 * Parse keeps the installation whose id AppUtils takes over for an install that has none yet.
 */
class StepUpApplication : Application(), Configuration.Provider, ImageLoaderFactory {

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    /** The app's image loader, which also fetches the GIF search's full images. */
    override fun newImageLoader(): ImageLoader =
        ImageLoader.Builder(this).components { add(KlipyGifFetcher.Factory()) }.build()

    override fun onCreate() {
        super.onCreate()
        application = this
        FacebookSdk.sdkInitialize(this)
        Parse.initialize(Parse.Configuration.Builder(this).applicationId(getString(R.string.parse_app_id))
            .server(AppConstants.SERVER_STEP_UP_BASE_URL + "parse/").build())
        AppModule.context = this
        AppModule.application = this
        AppModule.sharedPreferencesWrapper = SharedPreferencesWrapper.getInstance(this)
        AppModule.stepCounterSharedPreferences = getSharedPreferences("step_counter", Context.MODE_PRIVATE)
        AppModule.firebaseAnalyticsHelper = FirebaseAnalyticsHelper.getAppEventsLogger(this)
        StepUpRepository.applicationContext = this
        StepUpRepository.sharedPreferencesWrapper = AppModule.sharedPreferencesWrapper
        PhoneRecordingApiRepository.applicationContext = this
        FitbitRepository.fitbitTokenManager = FitbitTokenManager()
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
