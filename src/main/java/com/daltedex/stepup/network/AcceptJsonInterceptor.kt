package com.daltedex.stepup.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the Accept: application/json header to every outgoing request.
 */
class AcceptJsonInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Accept value already set on the request, unlike addHeader().
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
