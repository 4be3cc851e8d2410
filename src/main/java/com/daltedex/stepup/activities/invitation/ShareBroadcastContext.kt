/*
 * Carries the chosen target package, an optional source and type, and the triggering intent to the
 * share receivers.
 */
package com.daltedex.stepup.activities.invitation

import android.content.Intent

data class ShareBroadcastContext(
    val packageName: String,
    val source: String?,
    val type: String?,
    val intent: Intent?
)
