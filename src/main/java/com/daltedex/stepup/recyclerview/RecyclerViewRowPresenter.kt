/*
 * Defines what each row type must provide. The adapter calls matches to pick a view type, then
 * createViewHolder and bind on the presenter registered for that type.
 */
package com.daltedex.stepup.recyclerview

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerViewRowPresenter<ID, T : RecyclerViewItemVo<ID>> {
    abstract fun matches(vo: RecyclerViewItemVo<*>): Boolean
    abstract fun bind(vo: RecyclerViewItemVo<*>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?)
    abstract fun createViewHolder(group: ViewGroup): RecyclerViewItemViewHolder
}
