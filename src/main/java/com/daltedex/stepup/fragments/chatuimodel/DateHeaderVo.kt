/*
 * Immutable value object with three strings, usable wherever a ChatItemContract is expected.
 */
package com.daltedex.stepup.fragments.chatuimodel

data class DateHeaderVo(
    val dateText: String,
    val date: String,
    val text: String
) : ChatItemContract
