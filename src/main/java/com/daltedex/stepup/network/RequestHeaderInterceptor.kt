package com.daltedex.stepup.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server which client platform sends the request.
 */
class RequestHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("platform", "android")
            .build()
        return chain.proceed(request)
    }
}
