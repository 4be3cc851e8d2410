/*
 * Two streak modes, each mapped to a localized label from string resources.
 */
package com.daltedex.stepup.stepmodel

import android.content.Context
import com.daltedex.stepup.R

enum class StreakMode {
    STRICT, REST;

    fun getDisplayName(context: Context): String = when (this) {
        STRICT -> context.getString(R.string.strict_streak)
        REST -> context.getString(R.string.rest_streak)
    }
}
