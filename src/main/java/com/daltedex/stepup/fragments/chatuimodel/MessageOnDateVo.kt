/*
 * Groups a list of ChatMessageVo under date strings, with nullable more; unlike the other chat
 * items, it is not a ChatItemContract.
 */
package com.daltedex.stepup.fragments.chatuimodel

data class MessageOnDateVo(
    val text: String,
    val date: String,
    val dateText: String,
    val chatMessageVos: List<ChatMessageVo>,
    val more: String?
)
