/*
 * Reads the install referrer once per install and turns its deep_link parameter into a Uri.
 * getInstallReferrer checks and clears a first_launch flag in private SharedPreferences, so only
 * the first call ever queries the referrer service and later calls return null. The callback-based
 * InstallReferrerClient is wrapped in a cancellable coroutine on the IO dispatcher, and the
 * connection is ended on every path. The raw referrer is then URL-decoded and split into query
 * parameters by parseDeepLinkQuery.
 */
package com.daltedex.stepup.activities.splash

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class InstallReferrerRepo(private val application: Application) {

    private val preferences by lazy {
        application.getSharedPreferences("install_link_repo", Context.MODE_PRIVATE)
    }

    suspend fun getInstallReferrer(): Uri? {
        val isFirstLaunch = preferences.getBoolean("first_launch", true)
        // The flag is cleared before the lookup, so a failed or cancelled lookup on first launch
        // is never retried.
        if (isFirstLaunch) {
            preferences.edit {
                putBoolean("first_launch", false)
            }
        }
        if (!isFirstLaunch) return null

        val installReferrer: String? = withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                val client = InstallReferrerClient.newBuilder(application).build()
                // Cancellation of the waiting coroutine closes the service connection.
                cont.invokeOnCancellation {
                    try { client.endConnection() } catch (_: Exception) {}
                }

                client.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // A callback arriving after cancellation does nothing more.
                        if (!cont.isActive) return
                        var ref: String? = null
                        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                            ref = try {
                                // Any error reading the referrer becomes null rather than failing
                                // the launch.
                                if (client.isReady) client.installReferrer.installReferrer else null
                            } catch (_: Exception) { null }
                        }
                        try { client.endConnection() } catch (_: Exception) {}
                        // The isActive check stops a second resume if a disconnect callback also
                        // fires.
                        if (cont.isActive) cont.resume(ref)
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        try { client.endConnection() } catch (_: Exception) {}
                        if (cont.isActive) cont.resume(null)
                    }
                })
            }
        }
        // A missing or blank referrer ends here with no link.
        if (installReferrer.isNullOrBlank()) return null

        return try {
            val link = parseDeepLinkQuery(installReferrer)["deep_link"] ?: return null
            Uri.parse(link)
        } catch (ce: CancellationException) {
            throw ce
        } catch (_: Exception) {
            null
        }
    }

    private fun parseDeepLinkQuery(query: String): LinkedHashMap<String, String> {
        // Example: "utm_source%3Dx%26deep_link%3Dabc" decodes to "utm_source=x&deep_link=abc",
        // giving {utm_source=x, deep_link=abc}; getQueryParameter decodes each value a second
        // time.
        val decoded = java.net.URLDecoder.decode(query, java.nio.charset.StandardCharsets.UTF_8.name())
        // Parse the decoded referrer as the query string of a placeholder URI
        val tmp = Uri.parse("x://dummy?$decoded")
        val map = LinkedHashMap<String, String>()
        for (k in tmp.queryParameterNames) {
            // Each name appears once, holding its first value; the null fallback stores an empty
            // string.
            map[k] = tmp.getQueryParameter(k) ?: ""
        }
        return map
    }
}
