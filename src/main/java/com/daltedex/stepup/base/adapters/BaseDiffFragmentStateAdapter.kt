/*
 * Turns a list of items into ViewPager2 pages, one fragment per item, with page identity taken
 * from computeItemId rather than from position. The items list backs the page count, id lookups,
 * containsItem and fragment creation. submitList replaces that list: it computes a DiffUtil result
 * on Dispatchers.Default, then on Main swaps in a copy of the new list and forwards each range
 * change to the adapter's notify methods. submitGeneration ensures that only the latest submit in
 * flight gets applied.
 */
package com.daltedex.stepup.base.adapters

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.daltedex.stepup.fragments.v2.GroupDetailFragment
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseDiffFragmentStateAdapter<T>(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {

    /**
     * Lateinit, so getItemCount or any lookup made before the first submitList has applied (or
     * before a direct assignment) throws UninitializedPropertyAccessException; submitList replaces
     * the whole list rather than changing it in place.
     */
    lateinit var items: ArrayList<T>

    /**
     * Incremented when submitList is called; a finished diff applies only if its generation is
     * still the newest, so for submits 1 and 2 made in quick succession, the result of 1 arrives
     * with 1 ≠ 2 and is dropped.
     */
    private var submitGeneration = 0

    override fun getItemCount(): Int = items.size

    /**
     * Ids follow the item, not the position, so FragmentStateAdapter keeps the existing fragment
     * of an item that only moved.
     */
    override fun getItemId(position: Int): Long = computeItemId(items[position])

    /**
     * Linear scan over all items, paired with getItemId, which the pager uses to decide whether a
     * kept fragment still belongs to the list.
     */
    override fun containsItem(itemId: Long): Boolean =
        items.any { computeItemId(it) == itemId }

    override fun createFragment(position: Int): Fragment =
        createItemFragment(items[position])

    /**
     * Must be unique and stable across submits, because areItemsTheSame and containsItem both
     * match items by this id alone.
     */
    abstract fun computeItemId(item: T): Long

    abstract fun createItemFragment(item: T): GroupDetailFragment

    /**
     * Diffs [newItems] against the current items off the main thread,
     * then replaces the items and dispatches the changes on the main thread.
     */
    fun submitList(scope: CoroutineScope, newItems: List<T>) {
        val generation = ++submitGeneration
        scope.launch(Dispatchers.Default) {
            // On the first submit the old list is empty, so every new item is reported as an
            // insertion.
            val oldItems: List<T> = if (::items.isInitialized) items else emptyList()
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldItems.size

                override fun getNewListSize(): Int = newItems.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    computeItemId(oldItems[oldItemPosition]) == computeItemId(newItems[newItemPosition])

                // Same id with unequal contents gives onChanged rather than a remove plus an
                // insert, so the page keeps its fragment.
                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldItems[oldItemPosition] == newItems[newItemPosition]
            })
            withContext(Dispatchers.Main) {
                if (generation != submitGeneration) return@withContext
                // Stored as a copy so that later edits to the caller's list cannot change the
                // adapter, and set before dispatch so that the notifications already see the new
                // size.
                items = ArrayList(newItems)
                diffResult.dispatchUpdatesTo(object : ListUpdateCallback {
                    override fun onInserted(position: Int, count: Int) {
                        notifyItemRangeInserted(position, count)
                    }

                    override fun onRemoved(position: Int, count: Int) {
                        notifyItemRangeRemoved(position, count)
                    }

                    override fun onMoved(fromPosition: Int, toPosition: Int) {
                        notifyItemMoved(fromPosition, toPosition)
                    }

                    override fun onChanged(position: Int, count: Int, payload: Any?) {
                        notifyItemRangeChanged(position, count, payload)
                    }
                })
            }
        }
    }
}
