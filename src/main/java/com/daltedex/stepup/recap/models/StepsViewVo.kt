/*
 * Wraps a single footer text string that belongs to the steps view.
 */
package com.daltedex.stepup.recap.models

data class StepsViewVo(
    val footerText: String
)
