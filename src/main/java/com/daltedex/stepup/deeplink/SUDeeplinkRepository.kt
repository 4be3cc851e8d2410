/*
 * Asks the backend, through NetworkModule's stepUpEndPoints, to resolve a deeplink sent in its
 * string form. Any failure other than coroutine cancellation becomes a null result, and is
 * reported only when the feature check allows it.
 */
package com.daltedex.stepup.deeplink

import android.net.Uri
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.beans.deeplink.SULinkResponse
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.network.NetworkModule
import java.util.concurrent.CancellationException

object SUDeeplinkRepository {

    suspend fun resolveDeeplink(deeplink: Uri): SULinkResponse? {
        return try {
            val response = NetworkModule.stepUpEndPoints.resolveLink(
                deeplink.toString()
            )
            response
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops; turning it into null
            // would hide a cancelled scope.
            if (e is CancellationException) throw e
            val message = "SUDeeplinkRepository: SU Failed to resolve deeplink: $deeplink"
            if (AppModule.isFeatureEnabled()) {
                recordException(LoggingTag.APP, e, message, true, null)
            }
            null
        }
    }
}
