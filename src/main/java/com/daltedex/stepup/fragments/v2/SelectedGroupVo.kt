/*
 * Pairs a GroupVo with an integer position; both fields are read-only.
 */
package com.daltedex.stepup.fragments.v2

data class SelectedGroupVo(
    val groupVo: GroupVo,
    val position: Int
)
