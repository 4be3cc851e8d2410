/*
 * Declares a Retrofit interface for a GIF service: four GET calls read trending, search, recent
 * and category data, and one POST reports a share. Every call puts appKey in the first path
 * segment and sends a User-Agent header chosen by the caller. The GET query strings come only from
 * the passed map. These are suspend functions that return Response, so non-2xx statuses come back
 * in the Response rather than as exceptions.
 */
package com.daltedex.stepup.network.thirdparty

import com.daltedex.stepup.chat.klipy.network.KlipyCategoriesResponse
import com.daltedex.stepup.chat.klipy.network.KlipyFeedResponse
import com.daltedex.stepup.chat.klipy.network.KlipyShareRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

internal interface ThirdPartyEndPoints {

    @GET("{appKey}/gifs/trending")
    suspend fun fetchTrending(
        @Path("appKey") appKey: String,
        @Header("User-Agent") userAgent: String,
        @QueryMap query: Map<String, String>
    ): Response<KlipyFeedResponse>

    @GET("{appKey}/gifs/search")
    suspend fun searchGifs(
        @Path("appKey") appKey: String,
        @Header("User-Agent") userAgent: String,
        @QueryMap query: Map<String, String>
    ): Response<KlipyFeedResponse>

    /**
     * customerId forms a second path segment after "recent", so the recent list is fetched per
     * customer.
     */
    @GET("{appKey}/gifs/recent/{customerId}")
    suspend fun fetchRecent(
        @Path("appKey") appKey: String,
        @Path("customerId") customerId: String,
        @Header("User-Agent") userAgent: String,
        @QueryMap query: Map<String, String>
    ): Response<KlipyFeedResponse>

    @GET("{appKey}/gifs/categories")
    suspend fun fetchCategories(
        @Path("appKey") appKey: String,
        @Header("User-Agent") userAgent: String,
        @QueryMap query: Map<String, String>
    ): Response<KlipyCategoriesResponse>

    /**
     * With Response<Unit>, the caller checks only the status; slug picks the shared GIF in the
     * path.
     */
    @POST("{appKey}/gifs/share/{slug}")
    suspend fun shareGif(
        @Path("appKey") appKey: String,
        @Path("slug") slug: String,
        @Header("User-Agent") userAgent: String,
        @Body body: KlipyShareRequestBody
    ): Response<Unit>
}
