package com.daltedex.stepup.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a request immediately with IOException when no active network reports internet capability,
 * so Retrofit delivers it as a failure.
 */
class NetworkMonitorRequestHandler(private val context: Context) : Interceptor {
    /**
     * Checks if the device has an active network connection.
     */
    private val isNetworkAvailable: Boolean
        get() {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            // With no active network the capabilities are null, which counts as offline.
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // The internet capability means the network claims internet access, not that it was
            // validated.
            return (capabilities != null) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        // Check for network availability before proceeding
        if (!isNetworkAvailable) {
            // If no network is available, throw an IOException immediately
            throw IOException("No network available")
        }

        // If there is network connectivity, proceed with the original request
        return chain.proceed(originalRequest)
    }
}
