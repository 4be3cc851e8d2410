/*
 * Holds process-wide services as a single Kotlin object. A few fields are set from outside (the
 * application, the analytics helper and preference objects), and the other services are built
 * lazily on first access. Any accessor that reaches a lateinit field before it is assigned throws
 * UninitializedPropertyAccessException. The fitness, in-app purchase and review services choose a
 * Google or Huawei implementation by checking Play services once, at first access, and keep that
 * choice for the life of the process.
 */
package com.daltedex.stepup

import android.content.Context
import android.content.SharedPreferences
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelper
import com.daltedex.stepup.repositories.FitnessPlatformContract
import com.daltedex.stepup.repositories.GoogleFitnessService
import com.daltedex.stepup.repositories.GoogleIapService
import com.daltedex.stepup.repositories.GoogleReviewService
import com.daltedex.stepup.repositories.HuaweiFitnessService
import com.daltedex.stepup.repositories.HuaweiIapService
import com.daltedex.stepup.repositories.HuaweiReviewService
import com.daltedex.stepup.repositories.IAPPlatformContract
import com.daltedex.stepup.repositories.ReviewPlatformContract
import com.daltedex.stepup.repositories.SULocalDataSource
import com.daltedex.stepup.repositories.StepUpRepository
import com.daltedex.stepup.repositories.UserSelectedTrackerPreference
import com.daltedex.stepup.repositories.leaderboard.LeaderboardRepository
import com.daltedex.stepup.utlities.AdHelper
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.DateTypeAdapter
import com.daltedex.stepup.utlities.DoubleTypeAdapter
import com.daltedex.stepup.utlities.SharedPreferencesWrapper
import java.nio.ByteBuffer
import java.text.BreakIterator
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppModule {

    /**
     * Read by every context accessor below, by isDebugBuild, by requestManager, and by the lazy
     * preferences and analytics helper, so it must be assigned before any of them is used.
     */
    @JvmStatic lateinit var context: StepUpApplication
    /** The same application as [context], under the name its other callers use. */
    @JvmStatic lateinit var application: StepUpApplication
    @JvmStatic lateinit var firebaseAnalyticsHelper: FirebaseAnalyticsHelper
    /**
     * Read only through lazySharedPreferencesWrapper, so the feature flag comes from whichever
     * wrapper is assigned when it is first checked.
     */
    @JvmStatic lateinit var sharedPreferencesWrapper: SharedPreferencesWrapper
    lateinit var stepCounterSharedPreferences: SharedPreferences

    /**
     * Delegates to appLazyF, so this and both Gson date adapters share one formatter instance.
     */
    @JvmStatic val dateTimeFormatter: DateTimeFormatter by lazy { getDateTimeFormatter() }
    /**
     * Both Gson instances come from buildGson with LENIENT strictness. They differ only in the
     * zone given to DateTypeAdapter.
     */
    @JvmStatic val gsonLenient: Gson by lazy { getGsonLenient() }
    @JvmStatic val gson: Gson by lazy { getGson() }
    @JvmStatic val suLocalDataSource: SULocalDataSource by lazy { getSuLocalDataSouce() }
    /**
     * Built over the shared suLocalDataSource, so the repository and direct callers see the same
     * local data source instance.
     */
    @JvmStatic val leaderboardRepository: LeaderboardRepository by lazy { getLeaderboardRepository() }
    @JvmStatic val userSelectedTrackerPreference: UserSelectedTrackerPreference by lazy { getAppSelectedTrackerSerializedObject() }
    /**
     * The SupervisorJob lets one failed child coroutine fail without cancelling its siblings or
     * the scope. Nothing here cancels the scope.
     */
    @JvmStatic val coroutineScope: CoroutineScope by lazy { getCoroutineScope() }
    @JvmStatic val adsHelper: AdHelper by lazy { AdHelper() }

    /**
     * Each thread gets its own 4-byte buffer, one Float wide, so callers can convert a float
     * without allocating and without sharing a buffer across threads.
     */
    val threadLocalBuffer: ThreadLocal<ByteBuffer> =
        ThreadLocal.withInitial { ByteBuffer.allocate(Float.SIZE_BYTES) }

    /**
     * Each thread gets its own character BreakIterator (for the default locale when first used on
     * that thread), so callers can reuse it without sharing it across threads.
     */
    val threadLocalBreakIterator: ThreadLocal<BreakIterator> =
        ThreadLocal.withInitial { BreakIterator.getCharacterInstance(Locale.getDefault()) }

    @JvmStatic val iapPlatformContract: IAPPlatformContract by lazy { getIapPlatformContract() }
    @JvmStatic val reviewPlatformContract: ReviewPlatformContract by lazy { getReviewPlatformContract() }
    /**
     * Decided once, at first access. A later change in Play services availability does not switch
     * the implementation.
     */
    @JvmStatic val fitnessPlatform: FitnessPlatformContract by lazy {
        if (StepUpRepository.isGooglePlayServicesAvailable()) GoogleFitnessService() else HuaweiFitnessService()
    }

    /**
     * Kotlin's default lazy does not cache a thrown exception, so a read before
     * stepCounterSharedPreferences is set throws and a later read tries again.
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
     * Caches the first answer, so later changes to the stored flag are not seen for the rest of
     * the process.
     */
    private val featureEnabled = lazy {
        lazySharedPreferencesWrapper.value.isFeatureEnabled()
    }

    private val simpleDateFormat = lazy {
        SimpleDateFormat("dd/MM/yyyy")
    }

    /**
     * Built from context on first use, separately from the firebaseAnalyticsHelper field.
     */
    private val lazyFirebaseAnalyticsHelper = lazy {
        FirebaseAnalyticsHelper.getAppEventsLogger(context)
    }

    @JvmStatic
    fun getApplicationContext(): Context {
        return context
    }

    private fun getAppPreferencesWrapper(): SharedPreferencesWrapper {
        return sharedPreferencesWrapper
    }

    @JvmStatic
    fun isFeatureEnabled(): Boolean = featureEnabled.value

    /**
     * Not cached: it asks AppUtils on each call.
     */
    @JvmStatic
    fun isDebugBuild(): Boolean = AppUtils.isDebugBuild(context)

    // The application's context and its stored debug-logging flag, under the names their callers use.
    @get:JvmName("appContextValue") val appContext: Context get() = context
    @JvmStatic fun getAppContext(): Context = context
    fun appContext(): Context = context
    fun applicationContext(): Context = context
    fun context(): Context = context
    /**
     * The getter renames prevent JVM signature clashes with same-named functions. For example, the
     * isFeatureEnabled property would otherwise compile to isFeatureEnabled(), as the function
     * above does, and applicationContext would collide with getApplicationContext().
     */
    @get:JvmName("applicationContextValue") val applicationContext: Context get() = context
    @get:JvmName("debugLoggingEnabledValue") val isDebugLoggingEnabled: Boolean get() = isFeatureEnabled()
    @JvmStatic fun isDebugLoggingEnabled(): Boolean = isFeatureEnabled()
    @get:JvmName("loggingEnabledValue") val isLoggingEnabled: Boolean get() = isFeatureEnabled()
    @JvmStatic fun isLoggingEnabled(): Boolean = isFeatureEnabled()
    @get:JvmName("featureEnabledValue") val isFeatureEnabled: Boolean get() = isFeatureEnabled()

    /**
     * Parses yyyy-MM-dd with an optional 'T'HH:mm:ss time and an optional .SSS fraction.
     */
    @JvmStatic
    val appLazyF: Lazy<DateTimeFormatter> = lazy {
        // When formatting, an optional section is printed only if the value has its fields. A
        // LocalDate gives the date alone, while a LocalDateTime adds the time and a three-digit
        // fraction, even when that fraction is zero.
        DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd")
            .optionalStart().appendPattern("'T'HH:mm:ss").optionalEnd()
            .optionalStart().appendPattern(".SSS").optionalEnd()
            .toFormatter()
    }

    @JvmName("createDateTimeFormatter")
    /** The same pattern gsonLenient writes dates with, so what it wrote is read back. */
    private fun getDateTimeFormatter(): DateTimeFormatter = appLazyF.value

    /** Dates are read and written in UTC. */
    @JvmName("createGsonLenient")
    private fun getGsonLenient(): Gson = buildGson(ZoneId.of("UTC"))

    /** Dates are read and written in the device zone at the time of the first use. */
    @JvmName("createGson")
    private fun getGson(): Gson = buildGson(ZoneId.systemDefault())

    /**
     * Both the primitive and the boxed Double are registered because Gson looks up adapters by
     * exact type. Registering only one would leave the other on Gson's default handling.
     */
    private fun buildGson(zoneId: ZoneId): Gson = GsonBuilder()
        .setStrictness(Strictness.LENIENT)
        .registerTypeAdapter(Date::class.java, DateTypeAdapter(appLazyF.value, zoneId))
        .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleTypeAdapter())
        .registerTypeAdapter(Double::class.javaObjectType, DoubleTypeAdapter())
        .create()

    private fun getSuLocalDataSouce(): SULocalDataSource = SULocalDataSource()

    @JvmName("createLeaderboardRepository")
    private fun getLeaderboardRepository(): LeaderboardRepository =
        LeaderboardRepository(suLocalDataSource)

    private fun getAppSelectedTrackerSerializedObject(): UserSelectedTrackerPreference =
        UserSelectedTrackerPreference()

    @JvmName("createCoroutineScope")
    private fun getCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Google's store when Play services are available, Huawei's otherwise. */
    @JvmName("createIapPlatformContract")
    private fun getIapPlatformContract(): IAPPlatformContract =
        if (StepUpRepository.isGooglePlayServicesAvailable()) GoogleIapService() else HuaweiIapService()

    /**
     * Checks Play services on its own at first access, separately from the IAP and fitness
     * choices.
     */
    @JvmName("createReviewPlatformContract")
    private fun getReviewPlatformContract(): ReviewPlatformContract =
        if (StepUpRepository.isGooglePlayServicesAvailable()) GoogleReviewService() else HuaweiReviewService()

    /** Glide's request manager for the application context. */
    @JvmStatic val requestManager: RequestManager get() = Glide.with(context)
}
