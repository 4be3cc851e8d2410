package com.daltedex.stepup.recap.ui

import android.content.Context

/**
 * Landmarks the distance page compares the walked distance with. distance is in km; key names the
 * landmark's strings ("recap_dist_<key>_...").
 */
internal object RecapDistanceLandmarks {
    enum class DistanceCategory { SHORT, LONG }

    data class Landmark(
        val key: String,
        val distance: Double,
        val emoji: String,
        val category: DistanceCategory,
        val suffix: String
    )

    /**
     * The string named [name], formatted with [args]; an empty string when there is none.
     */
    fun getString(context: Context, name: String, vararg args: Any): String {
        val resId = context.resources.getIdentifier(name, "string", context.packageName)
        return if (resId != 0) context.getString(resId, *args) else ""
    }
}
