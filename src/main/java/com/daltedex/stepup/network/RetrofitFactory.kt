package com.daltedex.stepup.network

import androidx.core.content.ContextCompat
import com.daltedex.stepup.AppModule
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

internal val httpCache: Cache by lazy {
    Cache(File(AppModule.getApplicationContext().cacheDir, "http-cache"), 20L * 1024 * 1024)
}

/**
 * Builds a Retrofit service on baseUrl whose client runs the given interceptors in order, keeps a
 * 20 MiB HTTP cache under the app's cache directory and reads answers with AppModule's lenient Gson;
 * enqueued calls answer on the main thread.
 */
fun <T> createRetrofitInstance(baseUrl: String, interceptors: List<Interceptor>, service: Class<T>): T {
    val client = OkHttpClient.Builder()
        .cache(httpCache)
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .apply { interceptors.forEach { addInterceptor(it) } }
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .callbackExecutor(ContextCompat.getMainExecutor(AppModule.getApplicationContext()))
        .addConverterFactory(GsonConverterFactory.create(AppModule.gsonLenient))
        .build()
        .create(service)
}
