/*
 * One page of grid cells, with hasNext flagging whether another page follows.
 */
package com.daltedex.stepup.chat.klipy.model

data class KlipyPage(
    val items: List<KlipyGridItem>,
    val hasNext: Boolean
)
