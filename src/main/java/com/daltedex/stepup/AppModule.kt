package com.daltedex.stepup

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.repositories.IAPPlatformContract
import com.daltedex.stepup.repositories.ReviewPlatformContract
import com.daltedex.stepup.repositories.SULocalDataSource
import com.daltedex.stepup.repositories.UserSelectedTrackerPreference
import com.daltedex.stepup.repositories.leaderboard.LeaderboardRepository
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope

object AppModule {

    /**
     * These lateinit properties must be assigned before any lazy value that reads them is first
     * used, or access throws UninitializedPropertyAccessException.
     */
    lateinit var context: StepUpApplication
    lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper
    lateinit var sharedPreferencesWrapper: SharedPreferencesWrapper
    lateinit var stepCounterSharedPreferences: SharedPreferences

    val dateTimeFormatter: DateTimeFormatter by lazy { getDateTimeFormatter() }
    val gsonLenient: Gson by lazy { getGsonLenient() }
    val gson: Gson by lazy { getGson() }
    val suLocalDataSource: SULocalDataSource by lazy { getSuLocalDataSouce() }
    val leaderboardRepository: LeaderboardRepository by lazy { getLeaderboardRepository() }
    val userSelectedTrackerPreference: UserSelectedTrackerPreference by lazy { getAppSelectedTrackerSerializedObject() }
    val coroutineScope: CoroutineScope by lazy { getCoroutineScope() }

    /**
     * Each thread gets its own buffer of Float.SIZE_BYTES (4) bytes, so callers can reuse it
     * without sharing it across threads.
     */
    val threadLocalBuffer: ThreadLocal<ByteBuffer> =
        ThreadLocal.withInitial { ByteBuffer.allocate(Float.SIZE_BYTES) }

    val iapPlatformContract: IAPPlatformContract by lazy { getIapPlatformContract() }
    val reviewPlatformContract: ReviewPlatformContract by lazy { getReviewPlatformContract() }

    /**
     * Captures stepCounterSharedPreferences on first read, so a later reassignment of the lateinit
     * is not seen here.
     */
    private val lazyStepCounterSharedPreferences = lazy {
        stepCounterSharedPreferences
    }

    private val lazyUserSelectedTrackerPreference = lazy {
        userSelectedTrackerPreference
    }
    private val lazySharedPreferencesWrapper = lazy {
        getAppPreferencesWrapper()
    }
    private val lazySharedPreferences = lazy {
        context.getSharedPreferences("blah", Context.MODE_PRIVATE)
    }
    /**
     * Read once and cached for the life of the object, so later changes to the stored flag are not
     * picked up.
     */
    private val featureEnabled = lazy {
        lazySharedPreferencesWrapper.value.isFeatureEnabled()
    }

    private val simpleDateFormat = lazy {
        SimpleDateFormat("dd/MM/yyyy")
    }

    private val lazyFirebaseAnalyticsHelper = lazy {
        FirebaseAnalyticsHelper(context)
    }

    fun getApplicationContext(): Context {
        return context
    }

    private fun getAppPreferencesWrapper(): SharedPreferencesWrapper {
        return sharedPreferencesWrapper
    }

    fun isFeatureEnabled(): Boolean = featureEnabled.value


}
