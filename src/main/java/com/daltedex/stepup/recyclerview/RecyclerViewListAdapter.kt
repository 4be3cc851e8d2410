/*
 * A ListAdapter that hands view types, holder creation and binding to presenters stored in a
 * presenter manager and keyed by view type. presenterManager and its presenters array must both be
 * set before the list is shown, or lateinit access throws.
 */
package com.daltedex.stepup.recyclerview

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class RecyclerViewListAdapter<ID, T : RecyclerViewItemVo<ID>>(diffCallback: RecyclerViewItemDiffCallback) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<T>) {

    lateinit var presenterManager: RecyclerViewRowPresenterManager<ID, T>

    override fun getItemViewType(position: Int): Int {
        val itemVo = getItem(position)
        // Presenters are scanned in ascending key order and the first match wins. Because
        // addPresenter keys by insertion count, earlier-added presenters take precedence.
        for (i in 0 until presenterManager.presenters.size()) {
            val presenter: RecyclerViewRowPresenter<*, *> = presenterManager.presenters.valueAt(i)
            if (presenter.matches(itemVo)) {
                return presenterManager.presenters.keyAt(i)
            }
        }
        Timber.e("No presenter found fot this position=$position")
        // The fallback 0 is the key of the first-added presenter, so that presenter then creates
        // and binds the row. With no presenters at all, onCreateViewHolder throws.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemVo: RecyclerViewItemVo<ID>? = getItem(position)
        if (itemVo != null) {
            val payloads = arrayOfNulls<Any>(1)
            // The holder's itemViewType comes from getItemViewType when it was created. A missing
            // presenter is only logged, and the row is left unbound.
            val presenter = presenterManager.presenters[holder.itemViewType]
            if (presenter != null) {
                presenter.bind(itemVo, position, holder, payloads)
            } else {
                val text = StringBuilder()
                Timber.e(
                    text.append("No presenter found for item at position =  ").append(position)
                        .append(" for viewType = ").append(holder.itemViewType).toString()
                )
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val presenter = presenterManager.presenters[viewType]
        if (presenter != null) {
            return presenter.createViewHolder(group)
        }
        // RecyclerView cannot go on without a holder, so a missing presenter fails here.
        throw IllegalStateException("No presenter found fot this viewType=$viewType")
    }

}
