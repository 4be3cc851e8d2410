/*
 * Orders date groups by ascending date, keeping groups with equal dates in their existing order.
 */
package com.daltedex.stepup.fragments

import com.daltedex.stepup.fragments.chatuimodel.MessageOnDateVo

internal fun List<MessageOnDateVo>.sortedByDate(): List<MessageOnDateVo> =
    sortedBy { msg -> msg.date }
