/*
 * Date range and email address bundled for a group data export request.
 */
package com.daltedex.stepup.stepmodel

data class ExportGroupDataInfo(val startDate : String,
                               val endDate : String,
                               val email : String)
