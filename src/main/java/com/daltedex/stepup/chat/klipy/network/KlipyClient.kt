/*
 * Wraps the Klipy GIF endpoints on NetworkModule.thirdPartyEndPoints for trending, search, recent,
 * categories and share reporting. The three feed calls go through fetchPage, which decides whether
 * ad parameters and the ad user agent are used, then through request. request runs
 * executeNetworkCall and turns an HTTP 429 into KlipyRateLimited. Categories are kept in a
 * volatile field after the first successful fetch. Share reports run on AppModule.coroutineScope
 * and return at once, so callers never see their result.
 */
package com.daltedex.stepup.chat.klipy.network

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.chat.klipy.KlipyConfig
import com.daltedex.stepup.chat.klipy.ads.KlipyAdsManager
import com.daltedex.stepup.chat.klipy.model.KlipyCategory
import com.daltedex.stepup.chat.klipy.model.KlipyPage
import com.daltedex.stepup.core.executeNetworkCall
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.network.beans.ErrorResponse
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AdHelper
import retrofit2.Response
import unnamed.MappingLambda
import unnamed.logWithTag
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.launch

object KlipyClient {

    /**
     * Volatile so a value written from one coroutine is seen by others; it is set only on success,
     * so after a failure it stays null and the next call fetches again.
     */
    @Volatile
    private var cachedCategories: List<KlipyCategory>? = null

    /**
     * SHA-256 over a fixed prefix plus the login token, written as two lowercase hex digits per
     * byte, so the id is always 64 characters and stays the same while the token does.
     */
    private fun customerId(): String {
        val token = UserRepository.shared.getLoginToken()
        val bytes = MessageDigest.getInstance("SHA-256")
            .digest("stepup-klipy:$token".toByteArray())
        return bytes.joinToString("") { "%02x".format(it) }
    }

    suspend fun trending(page: Int): Result<KlipyPage> = fetchPage { ads, userAgent ->
        NetworkModule.thirdPartyEndPoints.fetchTrending(
            appKey = KlipyConfig.APP_KEY,
            userAgent = userAgent,
            query = buildParams(page, ads)
        )
    }

    /**
     * The map plus operator returns a new map, and "q" replaces any "q" already in it.
     */
    suspend fun search(query: String, page: Int): Result<KlipyPage> = fetchPage { ads, userAgent ->
        NetworkModule.thirdPartyEndPoints.searchGifs(
            appKey = KlipyConfig.APP_KEY,
            userAgent = userAgent,
            query = buildParams(page, ads) + ("q" to query)
        )
    }

    /**
     * Unlike buildParams, this query has no content, format or locale filters, and it carries
     * customer_id only when ads are on; the customerId argument is always sent.
     */
    suspend fun recent(page: Int): Result<KlipyPage> = fetchPage { ads, userAgent ->
        NetworkModule.thirdPartyEndPoints.fetchRecent(
            appKey = KlipyConfig.APP_KEY,
            customerId = customerId(),
            userAgent = userAgent,
            query = buildMap {
                put("page", page.toString())
                put("per_page", "24")
                if (ads) {
                    put("customer_id", customerId())
                    putAll(KlipyAdsManager.adParams)
                }
            }
        )
    }

    suspend fun getCategories(): Result<List<KlipyCategory>> {
        // A cached list returns success without a network call.
        cachedCategories?.let { return Result.success(it) }
        val defaultLocale = Locale.getDefault()
        // Empty parts fall back separately: a locale with language "fr" and no country gives
        // "fr_US".
        val language = defaultLocale.language.ifEmpty { "en" }
        val country = defaultLocale.country.ifEmpty { "US" }
        val locale = "${language}_$country"
        val params = mapOf("locale" to locale)
        return request(
            call = {
                NetworkModule.thirdPartyEndPoints.fetchCategories(
                    appKey = KlipyConfig.APP_KEY,
                    userAgent = KlipyAdsManager.userAgent,
                    query = params
                )
            },
            onSuccess = KlipyCategoriesResponse::toCategories
        ).also { result ->
            if (result.isSuccess) { cachedCategories = result.data }
        }
    }

    private fun buildParams(page: Int, ads: Boolean): Map<String, String> = buildMap {
        put("page", page.toString())
        put("per_page", "24")
        put("customer_id", customerId())
        put("content_filter", "medium")
        put("format_filter", "gif,webp,jpg")
        // Only the country is sent, lowercased: Germany gives "de". The key is omitted when the
        // country is empty.
        Locale.getDefault().country.lowercase().takeIf(String::isNotEmpty)?.let {
            put("locale", it)
        }
        // Ad parameters go in last, so any key they share with the ones above takes their value.
        if (ads) putAll(KlipyAdsManager.adParams)
    }

    /**
     * The action goes in the slug argument, and the slug goes in the body as query, with null sent
     * as an empty string.
     */
    fun reportShare(action: String, slug: String?) {
        val body = KlipyShareRequestBody(customerId = customerId(), query = slug.orEmpty())
        AppModule.coroutineScope.launch {
            val result = executeNetworkCall(
                block = {
                    NetworkModule.thirdPartyEndPoints.shareGif(
                        appKey = KlipyConfig.APP_KEY,
                        slug = action,
                        userAgent = KlipyAdsManager.userAgent,
                        body = body
                    )
                },
                onSuccess = { Result.success(true) },
                onError = { t, body, code -> Result.failure(ErrorResponse(ErrorCode.Failed(body.orEmpty(), code), t as? Exception)) },
                refreshOnUnauthorized = false
            )
            // A failure is only logged, and only when the feature flag is on; there is no retry.
            if (result.isFailed) {
                if (AppModule.isFeatureEnabled) {
                    logWithTag("D:", "Klipy share failed: ${result.error.errorCode}", LoggingTag.CHAT)
                }
            }
        }
    }

    private suspend fun fetchPage(
        call: suspend (ads: Boolean, userAgent: String) -> Response<KlipyFeedResponse>
    ): Result<KlipyPage> {
        val ads = AppModule.isFeatureEnabled ||
                FirebaseRemoteConfig.getInstance().getBoolean("klipyAdsEnabled")
        val withAds = ads && AdHelper.areAdsEnabled(AppModule.getApplicationContext())
        // A user agent is loaded only when ads are used; otherwise the stored one is passed.
        val userAgent = if (withAds) KlipyAdsManager.loadUserAgent() else KlipyAdsManager.userAgent
        // The feed body is passed to MappingLambda with 1 and withAds, and the result is cast to
        // KlipyPage.
        return request(call = { call(withAds, userAgent) }, onSuccess = { MappingLambda(1, withAds).invoke(it) as KlipyPage })
    }

    private suspend fun <T : Any, R : Any> request(
        call: suspend () -> Response<T>,
        onSuccess: (T) -> R
    ): Result<R> =
        executeNetworkCall(
            block = call,
            onSuccess = { body -> Result.success(onSuccess(body)) },
            onError = { t, body, code -> Result.failure(ErrorResponse(ErrorCode.Failed(body.orEmpty(), code), t as? Exception)) },
            refreshOnUnauthorized = false
        ).let { result ->
            // HTTP 429 from Klipy is reported as a rate-limit error
            val statusCode = (result.errorOrNull?.errorCode as? com.daltedex.stepup.network.beans.ErrorCode.Failed)?.code
            // Only a Failed error with code 429 is replaced. A 500 passes through as it is, and so
            // does an error of another type, because its code reads as null.
            if (statusCode == 429) Result.failure(ErrorCode.KlipyRateLimited) else result
        }
}
