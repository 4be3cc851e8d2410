/*
 * Stops requests when the device reports no internet connection, and turns any exception thrown
 * further down the chain into a synthetic response. Callers therefore get a Response with status
 * 801 (offline) or 800 (failure) instead of an exception.
 */
package com.daltedex.stepup.network

import android.content.Context

import com.daltedex.stepup.R

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class NetworkCheckInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        return if (NetworkModule.isNetworkAvailable()) {
            try {
                chain.proceed(chain.request())
            } catch (e: Exception) {
                // 800 and 801 lie outside the 100–599 HTTP range, so they cannot match a real
                // server status, and both count as unsuccessful.
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(800)
                    .message(context.getString(R.string.error_socket_exception))
                    .body("Error : ${e.message}".toResponseBody())
                    .build()
            }
        } else {

            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(801).message(context.getString(R.string.network_error))
                .body(context.getString(R.string.please_check_your_internet_connection).toResponseBody())
                .build()
        }
    }
}
