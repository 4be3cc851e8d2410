package com.daltedex.stepup.recyclerview

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.facebook.f

@Suppress("UNCHECKED_CAST")
class RecyclerViewListAdapter<ID, T : RecyclerViewItemVo<ID>>(diffCallback: RecyclerViewItemDiffCallback) :
    ListAdapter<T, RecyclerView.ViewHolder>(diffCallback as DiffUtil.ItemCallback<T>) {

    /**
     * Must be set before the list is first laid out, otherwise access throws.
     */
    lateinit var presenterManager: RecyclerViewRowPresenterManager<ID, T>

    override fun getItemViewType(position: Int): Int {
        val itemVo = getItem(position)
        // Presenters are checked in index order, and the first match decides the view type.
        for (i in 0 until presenterManager.presenters.size()) {
            val presenter: RecyclerViewRowPresenter<*, *> = presenterManager.presenters.valueAt(i)
            if (presenter.matches(itemVo)) {
                return presenterManager.presenters.keyAt(i)
            }
        }
        f.f("No presenter found fot this position=$position")
        // Key 0 belongs to the first presenter added, so unmatched items are handled as that type.
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemVo: RecyclerViewItemVo<ID>? = getItem(position)
        if (itemVo != null) {
            // This is a one-element array holding null, passed as the payload argument.
            val payloads = arrayOfNulls<Any>(1)
            // Looked up by the view type that getItemViewType returned.
            val presenter = presenterManager.presenters[holder.itemViewType]
            if (presenter != null) {
                presenter.bind(itemVo, position, holder, payloads)
            } else {
                val text = StringBuilder()
                f.f(
                    text.append("No presenter found for item at position =  ").append(position)
                        .append(" for viewType = ").append(holder.itemViewType).toString()
                )
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val presenter = presenterManager.presenters[viewType]
        if (presenter != null) {
            return presenter.createViewHolder(group)
        }
        f.f("No presenter found fot this viewType=$viewType")
        return null
    }

}
