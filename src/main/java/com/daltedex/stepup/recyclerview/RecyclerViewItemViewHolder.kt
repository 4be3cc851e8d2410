/*
 * Wraps a ViewBinding and gives its root view to RecyclerView as the item view.
 */
package com.daltedex.stepup.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class RecyclerViewItemViewHolder(
    val binding: ViewBinding
) : RecyclerView.ViewHolder(binding.root)
