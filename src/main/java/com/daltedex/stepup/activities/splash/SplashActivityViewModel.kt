/*
 * Chooses the link to resolve at splash time and maps the server's answer to a LinkResultVo.
 * resolveShortLinkIfPresent prefers the install referrer's deep_link, which exists only on first
 * launch. Otherwise it rebuilds a short link from the last non-blank path segment of the
 * activity's intent data. resolveShortLinkAtSU accepts only hosts ending with the short-link
 * domain and asks SUDeeplinkRepository for the target. It sends the user to the store when the
 * server's minimum Android version exceeds the hard-coded current one. A null result means no link
 * to follow.
 */
package com.daltedex.stepup.activities.splash

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.SplashActivity
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.deeplink.SUDeeplinkRepository
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.utlities.AppUtils

class SplashActivityViewModel : ViewModel() {

    suspend fun resolveShortLinkIfPresent(splashActivity: SplashActivity): LinkResultVo? {
        // A fresh repo per call is enough because the first-launch state lives in
        // SharedPreferences.
        val installLinkRepo = InstallReferrerRepo(splashActivity.application)
        val installReferrerShortLink = installLinkRepo.getInstallReferrer()

        val uri = if (installReferrerShortLink != null) {
            logInfo(LoggingTag.APP, "installReferrerShortLink : $installReferrerShortLink")
            installReferrerShortLink
        } else {
            val deepLinkData = splashActivity.intent?.data
            // Blank segments are dropped so a trailing slash cannot make last() return an empty
            // string.
            val filteredSegments = deepLinkData?.pathSegments?.filter { it.isNotBlank() }
            when {
                deepLinkData == null -> {
                    null
                }

                "stepup".equals(
                    deepLinkData.scheme,
                    ignoreCase = true
                ) && "links".equals(
                    deepLinkData.host,
                    ignoreCase = true
                ) && !filteredSegments.isNullOrEmpty() -> {
                    Uri.parse("https://join.walkchallenge.example/" + filteredSegments.last())
                }

                "https".equals(
                    deepLinkData.scheme,
                    ignoreCase = true
                ) && !filteredSegments.isNullOrEmpty() -> {
                    // Any https host is rewritten onto the short-link base URL, so the host check
                    // in resolveShortLinkAtSU only rejects referrer links.
                    Uri.parse("https://join.walkchallenge.example/" + filteredSegments.last())
                }

                else -> {
                    null
                }
            }
        }
        return resolveShortLinkAtSU(uri)
    }

    suspend fun resolveShortLinkAtSU(uri: Uri?): LinkResultVo? {
        uri ?: return null

        // A null host fails the comparison and returns null.
        if (uri.host?.endsWith(
                "walkchallenge.example",
                ignoreCase = true
            ) != true
        ) {
            return null
        }

        logInfo(LoggingTag.APP, "Trying to resolve : $uri")
        val suLinkResponse = SUDeeplinkRepository.resolveDeeplink(uri)
        // A null response or a null link field both lead to the else branch.
        val resolvedLink = suLinkResponse?.link?.run { Uri.parse(this) }

        return if (resolvedLink != null) {
            logInfo(LoggingTag.APP, "Walkchallenge resolved DL : $resolvedLink")
            val minimumVersion = suLinkResponse?.androidMinVersion
            // Example: a minimum of 1000070 exceeds 1000063 and redirects to the store; a minimum
            // of 1000063 or none opens the link.
            if (minimumVersion != null && 1000063 < minimumVersion) {
                logInfo(
                    LoggingTag.APP,
                    "Android min version is $minimumVersion and current version is 1000063 redirecting to playstore"
                )
                LinkResultVo.RedirectToPlaystore
            } else {
                LinkResultVo.RedirectToUrl(resolvedLink)
            }
        } else {
            // The error is reported only when the network is up, so offline failures are not
            // logged; null is returned either way.
            if (NetworkModule.isNetworkAvailable()) {
                logError(
                    LoggingTag.APP,
                    IllegalStateException("SUDeeplinkRepository: SU Server failed to resolve deeplink with null response : $uri")
                )
            }
            null
        }
    }
}
