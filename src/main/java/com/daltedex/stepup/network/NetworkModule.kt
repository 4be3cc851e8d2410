/*
 * Holds the app's HTTP clients: one plain OkHttpClient and a set of Retrofit service instances,
 * each built by createRetrofitInstance from a base URL, an interceptor list and a service
 * interface. Every instance is created on first access and then reused. The server-facing ones
 * include AuthHeaderInterceptor and the Fitbit ones leave it out. isNetworkAvailable is the
 * connectivity probe that NetworkCheckInterceptor runs before each request.
 */
package com.daltedex.stepup.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.network.thirdparty.ThirdPartyEndPoints

import okhttp3.OkHttpClient
import unnamed.AuthHeaderInterceptor
import java.util.concurrent.TimeUnit

object NetworkModule {

    /**
     * Created eagerly when the object initializes. Each Retrofit instance below builds its own
     * AuthHeaderInterceptor rather than sharing this one.
     */
    val networkScheduler: AuthHeaderInterceptor = AuthHeaderInterceptor()

    /** Plain client (no auth header) for uploads to the storage URLs the server hands out. */
    val okHttpClient: Lazy<OkHttpClient> = lazy {
        // Declared as a Lazy value rather than delegated, so callers read okHttpClient.value,
        // which builds the client on first use. The 60-second write timeout covers large request
        // bodies.
        OkHttpClient.Builder()
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(NetworkCheckInterceptor(context = AppModule.getApplicationContext()))
            .build()
    }

    // Lazy-initialized endpoint properties
    @JvmStatic fun getStepUpEndPoints(): StepUpEndPoints = stepUpEndPoints

    /**
     * Renames the property's JVM getter so it does not clash with the explicit
     * getStepUpEndPoints() function, which would otherwise have the same JVM signature.
     */
    @get:JvmName("stepUpEndPointsValue")
    val stepUpEndPoints: StepUpEndPoints by lazy {
        createRetrofitInstance(
            AppConstants.SERVER_STEP_UP_BASE_URL,
            listOf(AuthHeaderInterceptor(), NetworkCheckInterceptor(context = AppModule.getApplicationContext()), AcceptJsonInterceptor(), RequestHeaderInterceptor()),
            StepUpEndPoints::class.java
        )
    }

    /**
     * Same base URL, interceptors and interface as stepUpEndPoints, but a separate lazy instance
     * with its own interceptor objects.
     */
    val groupEndPoints: StepUpEndPoints by lazy {
        createRetrofitInstance(
            AppConstants.SERVER_STEP_UP_BASE_URL,
            listOf(AuthHeaderInterceptor(), NetworkCheckInterceptor(context = AppModule.getApplicationContext()), AcceptJsonInterceptor(), RequestHeaderInterceptor()),
            StepUpEndPoints::class.java
        )
    }

    val inboxEndPoints: StepUpEndPoints by lazy {
        createRetrofitInstance(
            AppConstants.SERVER_STEP_UP_BASE_URL,
            listOf(AuthHeaderInterceptor(), NetworkCheckInterceptor(context = AppModule.getApplicationContext()), AcceptJsonInterceptor(), RequestHeaderInterceptor()),
            StepUpEndPoints::class.java
        )
    }

    val messagingEndPoints: StepUpEndPoints by lazy {
        createRetrofitInstance(
            AppConstants.SERVER_STEP_UP_BASE_URL,
            listOf(AuthHeaderInterceptor(), NetworkCheckInterceptor(context = AppModule.getApplicationContext()), AcceptJsonInterceptor(), RequestHeaderInterceptor()),
            StepUpEndPoints::class.java
        )
    }

    /**
     * Internal to the module and built without AuthHeaderInterceptor, against the Fitbit domain
     * URL rather than the web API URL used by fitbitEndPoints.
     */
    internal val thirdPartyEndPoints: ThirdPartyEndPoints by lazy {
        createRetrofitInstance(
            AppConstants.FITBIT_DOMAIN_BASE_URL,
            listOf(NetworkCheckInterceptor(context = AppModule.getApplicationContext()), AcceptJsonInterceptor(), RequestHeaderInterceptor()),
            ThirdPartyEndPoints::class.java
        )
    }

    /** Fitbit's web API: StepUpEndPoints' Fitbit calls, on the Fitbit base URL. */
    val fitbitEndPoints: StepUpEndPoints by lazy {
        createRetrofitInstance(
            AppConstants.FITBIT_WEB_API_BASE_URL,
            listOf(NetworkCheckInterceptor(context = AppModule.getApplicationContext()), AcceptJsonInterceptor(), RequestHeaderInterceptor()),
            StepUpEndPoints::class.java
        )
    }

    val settingsEndPoints: StepUpEndPoints by lazy {
        createRetrofitInstance(
            AppConstants.SERVER_STEP_UP_BASE_URL,
            listOf(AuthHeaderInterceptor(), NetworkCheckInterceptor(context = AppModule.getApplicationContext()), AcceptJsonInterceptor(), RequestHeaderInterceptor()),
            StepUpEndPoints::class.java
        )
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean {

        val connectivityManager =
            AppModule.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network, or no capabilities reported for it, the probe answers false
        // before looking at any capability.
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // The two negations cancel, so this returns true exactly when the active network reports
        // NET_CAPABILITY_INTERNET.
        return !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).not()
    }

}
