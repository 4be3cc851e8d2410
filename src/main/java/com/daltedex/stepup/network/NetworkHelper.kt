/*
 * Supplies the HTTP setup of an older Retrofit service: one shared Gson converter with Gson's
 * default settings, a factory for OkHttp clients, and a check of whether the default network
 * offers internet access.
 */
package com.daltedex.stepup.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AuthHeaderInterceptor
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The OkHttp client and Gson converter of ApiManager's older service.
 */
object NetworkHelper {

    @JvmStatic
    val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create()

    /**
     * Each call builds a new client, but every client shares httpCache from RetrofitFactory;
     * interceptors run in the order added, so RequestHeaderInterceptor's platform header is set
     * last.
     */
    @JvmStatic
    fun getOkHttpClient(cacheDir: File, context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .cache(httpCache)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(NetworkCheckInterceptor(context))
            .addInterceptor(AcceptJsonInterceptor())
            .addInterceptor(RequestHeaderInterceptor())
            .build()

    /** True when the default network can reach the internet. */
    @JvmStatic
    fun isNetworkOnline(connectivityManager: ConnectivityManager): Boolean {
        // Having no active network counts as offline, and so do capabilities that can't be read,
        // for example when the network was lost between the two calls.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
