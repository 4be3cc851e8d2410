/*
 * Pairs a numeric id with the title shown for one selectable option.
 */
package com.daltedex.stepup.bottomsheet

data class OptionVo(
    val id: Int,
    val title: String
)
