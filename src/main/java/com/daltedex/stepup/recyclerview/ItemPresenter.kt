/*
 * Turns three lambdas into a RecyclerViewRowPresenter: one decides which items it handles, one
 * inflates a ViewBinding, and one fills the holder. The overrides are final, so subclasses can
 * only supply behaviour through these lambdas.
 */
package com.daltedex.stepup.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ItemPresenter(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ViewBinding,
    private val matchesItem: (RecyclerViewItemVo<*>) -> Boolean,
    private val itemBinder: (RecyclerViewItemVo<*>, Int, RecyclerViewItemViewHolder) -> Unit
) : RecyclerViewRowPresenter<String, RecyclerViewItemVo<String>>() {

    final override fun matches(vo: RecyclerViewItemVo<*>): Boolean {
        return matchesItem.invoke(vo)
    }

    final override fun bind(vo: RecyclerViewItemVo<*>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        // The cast holds when the adapter routes this holder back to the presenter that created it
        // through createViewHolder. Payloads are not forwarded to the binder.
        itemBinder.invoke(vo, position, holder as RecyclerViewItemViewHolder)
    }

    final override fun createViewHolder(group: ViewGroup): RecyclerViewItemViewHolder {
        val inflater = LayoutInflater.from(group.context)
        // attachToParent is false because RecyclerView adds item views to the parent itself.
        val binding = bindingInflater.invoke(inflater, group, false)
        return RecyclerViewItemViewHolder(binding)
    }
}
