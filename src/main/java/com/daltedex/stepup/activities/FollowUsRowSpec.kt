/*
 * Describes one follow-us row: analytics type, label string, link, and an icon drawable sized 28
 * by 28 dp unless overridden.
 */
package com.daltedex.stepup.activities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FollowUsRowSpec(
    val analyticsType: String,
    @param:StringRes val labelRes: Int,
    val url: String,
    @param:DrawableRes val iconDrawable: Int,
    val iconWidthDp: Int = 28,
    val iconHeightDp: Int = 28,
)
