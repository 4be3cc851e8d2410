package com.daltedex.stepup.activities.chat.group

import com.daltedex.stepup.fragments.chatuimodel.ChatItemContract

/**
 * A chat item together with its original position and creation time, used for sorting
 * before date headers are inserted.
 *
 * @property index The position of the item in the original list.
 * @property item The chat item.
 * @property createdAtEpochMillis The creation time of the item in epoch milliseconds.
 */
data class IndexedItem(
  val index: Int,
  val item: ChatItemContract,
  val createdAtEpochMillis: Long,
)
