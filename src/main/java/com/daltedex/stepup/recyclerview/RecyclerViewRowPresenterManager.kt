/*
 * Holds the adapter's presenters keyed by view type. The presenters array must be assigned before
 * addPresenter is called.
 */
package com.daltedex.stepup.recyclerview

import androidx.collection.SparseArrayCompat

class RecyclerViewRowPresenterManager<ID, T : RecyclerViewItemVo<ID>> {

    lateinit var presenters: SparseArrayCompat<RecyclerViewRowPresenter<*, *>>

    /**
     * Each presenter is keyed by the current size, so presenters get keys 0, 1, 2 in the order
     * they are added.
     */
    fun addPresenter(presenter: ItemPresenter) {
        presenters.put(
            presenters.size(),
            presenter
        )
    }
}
