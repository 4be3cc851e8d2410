/*
 * Tells DiffUtil how to compare list rows. Identity is the itemId, so a row with the same id is
 * treated as changed rather than removed and re-inserted. Content equality uses equals, so
 * data-class items compare field by field.
 */
package com.daltedex.stepup.recyclerview

import androidx.recyclerview.widget.DiffUtil

class RecyclerViewItemDiffCallback : DiffUtil.ItemCallback<RecyclerViewItemVo<Any>>() {

    override fun areItemsTheSame(oldItem: RecyclerViewItemVo<Any>, newItem: RecyclerViewItemVo<Any>): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: RecyclerViewItemVo<Any>, newItem: RecyclerViewItemVo<Any>): Boolean {
        return oldItem == newItem
    }
}
