package com.daltedex.stepup.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Splits a Retrofit reply: a 2xx reply goes to success, any other reply to onFailure(response).
 * A transport error arrives at Retrofit's own onFailure(call, t).
 */
abstract class ApiCallback<T> : Callback<T> {
    abstract fun success(response: Response<T>)

    abstract fun onFailure(response: Response<T>)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) success(response) else onFailure(response)
    }
}
