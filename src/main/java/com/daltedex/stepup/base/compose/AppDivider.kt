/*
 * Draws a 1dp Material3 divider whose colour comes from a colour resource, so callers pick a
 * different resource or keep the subtle light divider default.
 */
package com.daltedex.stepup.base.compose

import androidx.annotation.ColorRes
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.daltedex.stepup.R

/**
 * Single canonical divider.
 */
@Composable
fun AppDivider(
    modifier: Modifier = Modifier,
    @ColorRes colorRes: Int = R.color.light_divider_subtle,
) {
    Divider(
        modifier = modifier,
        thickness = 1.dp,
        color = colorResource(id = colorRes),
    )
}
