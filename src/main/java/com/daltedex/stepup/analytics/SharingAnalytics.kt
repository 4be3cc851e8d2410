/*
 * Sends sharing events through AppModule.firebaseAnalyticsHelper: a share with its content type,
 * source and optional target, and a tap on a stock image.
 */
package com.daltedex.stepup.analytics

import androidx.core.os.bundleOf
import com.daltedex.stepup.AppModule

object SharingAnalytics {
    val recentShareTargets = LinkedHashSet<String>()
    val recentShareSources = LinkedHashSet<String>()

    fun logShareSent(contentType: String, source: String, target: String?) {
        val bundle = bundleOf(
            "Type" to contentType,
            "Source" to source
        )
        // A null target leaves "Metadata" out of the event.
        if (target != null) {
            bundle.putString("Metadata", target)
        }
        AppModule.firebaseAnalyticsHelper.logEvent(
            "ShareSent_A",
            bundle
        )
    }

    fun logStockImageTap(imageId: String) {
        // The image id is sent under the "Source" key.
        AppModule.firebaseAnalyticsHelper.logEvent(
            "StockImageTap",
            bundleOf("Source" to imageId)
        )
    }
}
