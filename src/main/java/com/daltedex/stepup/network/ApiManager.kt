/*
 * Builds a single, lazily created Retrofit client for the StepUp server and offers helpers for
 * connectivity and response status. getService creates the service on first use through init and
 * initService. These combine the base URL, an OkHttp client from NetworkHelper and its Gson
 * converter; later calls reuse the stored instance. The StepUpServices interface declares each
 * endpoint. Callers can pass the responses to checkStatus, which treats a call as passed only when
 * the JSON body carries a "status" of "PASS".
 */
package com.daltedex.stepup.network

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.daltedex.stepup.stepmodel.StepUpResponse
import com.daltedex.stepup.stepmodel.UpdateInformation
import java.io.File
import kotlin.jvm.JvmStatic
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

object ApiManager {
    /**
     * The getter reads the constant on every access instead of caching it.
     */
    private val API_URL: String get() = AppConstants.SERVER_STEP_UP_BASE_URL
    /**
     * Declared lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gson: Gson

    interface StepUpServices {
        /**
         * Every path begins with a slash, so Retrofit resolves it against the host root and drops
         * any path part of the base URL.
         */
        @POST("/build")
        fun checkForUpdates(
            @HeaderMap headers: Map<String, String>, @Body requestBody: RequestBody
        ): Call<UpdateInformation>

        @POST("/login/signin/{installation_id}")
        fun signIn(
            @HeaderMap headers: Map<String, String>,
            @Path("installation_id") installationId: String,
            @Body requestBody: RequestBody
        ): Call<JsonElement>

        @POST("/invite/confirm-friend/{installation_id}")
        fun addFriend(
            @HeaderMap headers: Map<String, String>?,
            @Path("installation_id") installationId: String,
            @Body requestBody: RequestBody
        ): Call<Void>

        @POST("/activity/v2/{installation_id}")
        fun activityLeaderboard(
            @HeaderMap headers: Map<String, String>,
            @Path("installation_id") installationId: String,
            @Query("steps") steps: String,
            @Query("calories") calories: String,
            @Query("distance") distance: String,
            @Query("dateTime") dateTime: String,
            @Query("bg") bg: String,
            @Body requestBody: RequestBody
        ): Call<StepUpResponse>

        /**
         * Same endpoint as activityLeaderboard, with an added groupId query parameter.
         */
        @POST("/activity/v2/{installation_id}")
        fun activityGroupLeaderboard(
            @HeaderMap headers: Map<String, String>?,
            @Path("installation_id") installationId: String,
            @Query("steps") steps: String,
            @Query("calories") calories: String,
            @Query("distance") distance: String,
            @Query("dateTime") dateTime: String,
            @Query("bg") bg: String,
            @Query("groupId") groupId: String,
            @Body requestBody: RequestBody
        ): Call<StepUpResponse>

        @GET("/history/{installation_id}")
        fun getHistory(
            @HeaderMap headers: Map<String, String>?,
            @Path("installation_id") installationId: String,
            @Query("dateTime") dateTime: String
        ): Call<JsonElement>

        @PUT("/groups/members/{groupId}")
        fun joinGroup(
            @HeaderMap headers: Map<String, String>?,
            @Path("groupId") groupId: String,
            @Body requestBody: RequestBody
        ): Call<Void>
    }

    /**
     * Null until the first getService or init call; each later init call replaces it with a new
     * instance.
     */
    private var stepUpServices: StepUpServices? = null
    private fun initService(
        connectivityManager: ConnectivityManager,
        cacheDir: File,
        context: Context
    ) {
        stepUpServices =
            Retrofit.Builder().baseUrl(API_URL).client(
                NetworkHelper.getOkHttpClient(
                    cacheDir,
                    context
                )
            ).addConverterFactory(NetworkHelper.gsonConverterFactory).build()
                .create(
                    StepUpServices::class.java
                )
    }

    @JvmStatic
    fun getService(context: Context): StepUpServices {
        // Builds the service lazily on the first request; the following !! relies on initService
        // always assigning it.
        if (stepUpServices == null) {
            init(context)
        }
        return stepUpServices!!
    }

    fun init(context: Context) {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        initService(connectivityManager, context.cacheDir, context)
    }

    /**
     * Delegates the actual check to NetworkHelper, using the application-level connectivity
     * service.
     */
    fun isNetworkOnline(context: Context): Boolean {
        val connectivityManager =
            context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return NetworkHelper.isNetworkOnline(connectivityManager)
    }

    /**
     * Works on a body that is already parsed; the response is optional and is only passed on to
     * storeCookieString. Returns false for a null body or a missing status, while asJsonObject
     * throws if the body is not a JSON object.
     */
    fun checkStatus(result: JsonElement?, response: Response<*>?): Boolean {
        if (null != response) {
            storeCookieString(response)
        }
        val statusElem = result?.asJsonObject?.getAsJsonPrimitive("status")
        val status = statusElem?.asString
        return "PASS" == status
    }

    fun storeCookieString(response: Response<*>) {
        // Each header destructures to a name/value pair, and only the name is compared,
        // case-sensitively.
        for ((key) in response.headers()) {
            if ("Set-Cookie".equals(key)) {

            }
        }
    }

    /**
     * A non-2xx response returns false without reading the body. A 200 response whose body is
     * {"status":"FAIL"} also gives false.
     */
    fun checkStatus(response: Response<JsonElement>): Boolean {
        if (response.isSuccessful) {
            storeCookieString(response)
            val result = response.body()
            val statusElem = result?.asJsonObject?.getAsJsonPrimitive("status")
            val status = statusElem?.asString
            return "PASS" == status
        } else {
            return false
        }
    }
}
